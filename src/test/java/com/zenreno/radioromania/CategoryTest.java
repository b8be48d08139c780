/*
 * Walks the Categories tab into a category and back. The grid keeps its id when it switches
 * between categories and stations, so names() reads whatever the grid holds, skipping the ad cell.
 * The first Back must return to the categories and keep the activity. After a second category, the
 * second Back finishes it.
 */
package com.zenreno.radioromania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** A category's stations in the Categories tab, playing one, and Back. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTestBase {

    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the ad marker.
        for (int i = 1; i < grid.getAdapter().getCount(); i++) {
            names.add(name(grid, i));
        }
        return names;
    }

    @Test
    public void aCategoryShowsItsStationsWhichPlayAndBackReturnsToTheCategories() {
        registerUrl("https://streams.example.org/mures.mp3");
        controller.start().resume().visible();
        activity.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        GridView grid = activity.findViewById(R.id.mainListCategory);
        List<String> categories = names(grid);
        assertEquals(List.of("Dance", "Folk", "News", "Pop", "Rock"), categories);

        // Position 4 is Pop: 0 is the marker, then Dance, Folk, News and Pop.
        cell(grid, 4).performClick();
        assertEquals(List.of("Radio Aurora", "Delta Dance", "Mures Hits", "Radio Campus"), names(grid));
        // Position 3 is Mures Hits, whose URL was registered so the shadow player can prepare it.
        cell(grid, 3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource("https://streams.example.org/mures.mp3"), shadowOf(activity.player).getDataSource());

        activity.onBackPressed();
        assertEquals(categories, names(grid));
        assertFalse(activity.isFinishing());
        // Position 1 is Dance.
        cell(grid, 1).performClick();
        assertEquals(List.of("Delta Dance", "Mures Hits", "Litoral Dance"), names(grid));

        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
