/*
 * Drives playback and favorites through the same handlers that clicks reach. Every played URL is
 * registered first so the shadow MediaPlayer can prepare it, and the looper is idled so the
 * prepared callback starts playback. The paging test checks that a cell on a page loaded by
 * scrolling maps to the station at that index of the Top list.
 */
package com.zenreno.radioromania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

/** Tapping a station plays it; the heart adds it to favorites and removes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends AppTestBase {

    @Test
    public void tappingAStationPlaysItAndStopStopsIt() {
        registerUrl("https://streams.example.org/carpati.mp3");
        controller.start().resume().visible();
        // Position 2 on Home is Radio Carpati, index 0 being the ad marker.
        cell(grid(HomeFragment.class), 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource("https://streams.example.org/carpati.mp3"), shadowOf(activity.player).getDataSource());
        assertTrue(activity.player.isPlaying());
        assertEquals("Radio Carpati", ((TextView) activity.findViewById(R.id.nowPlaying)).getText().toString());
        View bar = activity.findViewById(R.id.playerBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // stopRadio releases the player and sets the field to null, which the next line relies on.
        activity.findViewById(R.id.stop).performClick();
        assertNull(activity.player);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aStationOfTheSecondPageOfTopIsTheOneThatPlays() {
        addStations(60);
        registerUrl("https://streams.example.org/56");
        controller.start().resume().visible();
        activity.viewPager.setCurrentItem(3);
        GridView top = grid(TopRadioFragment.class);
        cell(top, 50);
        // Page one holds the marker and 50 of the 64 popular stations (4 seeded and 60 added);
        // reaching cell 50 adds the other 14, so 51 + 14 = 65.
        assertEquals(65, top.getAdapter().getCount());
        // Positions 1 to 4 are the seeded popular stations, so position 60 is the 56th added one.
        cell(top, 60).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource("https://streams.example.org/56"), shadowOf(activity.player).getDataSource());
    }

    @Test
    public void theHeartAddsAFavoriteAndASecondTapRemovesIt() {
        controller.start().resume().visible();
        ImageButton heart = cell(grid(HomeFragment.class), 1).findViewById(R.id.imageButton);
        heart.performClick();
        assertEquals(1, heart.getTag(R.id.isFavorite));
        // The drawable's source resource shows that the heart switched to the filled icon.
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.getDrawable()).getCreatedFromResId());
        activity.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // Radio Aurora, the station behind cell 1, is now the first favorite after the marker.
        assertEquals("Radio Aurora", name(grid(FavoriteRadioFragment.class), 1));
        heart.performClick();
        assertEquals(0, heart.getTag(R.id.isFavorite));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // The removal reached the database, not just the button's tag and icon.
        assertTrue(new sqlHelper(activity).getRadioList(1, true, false).isEmpty());
    }
}
