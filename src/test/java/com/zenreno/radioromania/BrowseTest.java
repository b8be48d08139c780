/*
 * Checks what each tab lists on the seeded database. Every count includes the ad marker at index
 * 0, so 12 on Home means 11 stations. Paging adds the next page once the last cell is reached, and
 * drawing a cell must leave the asset count unchanged.
 */
package com.zenreno.radioromania;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The start, the Home, Top and Favorites tabs, and paging. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestBase {

    @Test
    public void startShowsHomeWithAdCellThenActiveStations() {
        controller.start().resume().visible();
        GridView home = grid(HomeFragment.class);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // The ad marker plus the 11 active seeded stations.
        assertEquals(12, home.getAdapter().getCount());
        assertEquals(R.id.nativeAd, home.getChildAt(0).getId());
        assertEquals("Radio Aurora", name(home, 1));
        assertEquals("Radio Carpati", name(home, 2));
    }

    @Test
    public void topAndFavoritesTabsShowTheirListsWhenMadeCurrent() {
        controller.start().resume().visible();
        // Added before either tab is made current.
        new sqlHelper(activity).addToFavorite(7);
        activity.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        GridView top = grid(TopRadioFragment.class);
        // The marker plus the four popular stations.
        assertEquals(5, top.getAdapter().getCount());
        assertEquals("Bucovina Rock", name(top, 2));
        activity.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        GridView favorites = grid(FavoriteRadioFragment.class);
        // The marker plus station 7, whose name sits at position 1.
        assertEquals(2, favorites.getAdapter().getCount());
        assertEquals("Olt Folk", name(favorites, 1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        addStations(60);
        controller.start().resume().visible();
        GridView home = grid(HomeFragment.class);
        // Page one: the marker plus 50 of the 71 active stations.
        assertEquals(51, home.getAdapter().getCount());
        cell(home, 50);
        // Laying out position 50, the last cell, loads page two, so 51 + 21 = 72.
        assertEquals(72, home.getAdapter().getCount());
    }

    @Test
    public void drawingAStationCellClosesItsIconStream() {
        controller.start().resume().visible();
        GridView home = grid(HomeFragment.class);
        AssetManager assets = activity.getAssets();
        // The AssetManager's private mNumRefs is read before and after building cell 1; equal
        // values mean getView left no asset open.
        int openRefs = ReflectionHelpers.getField(assets, "mNumRefs");
        home.getAdapter().getView(1, null, home);
        assertEquals(openRefs, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
    }
}
