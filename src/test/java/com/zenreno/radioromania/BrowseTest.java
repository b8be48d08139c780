package com.zenreno.radioromania;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J1–J4: the start, the Home, Top and Favorites tabs, and paging. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void create() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zenreno.radioromania.androidx-startup");
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    static GridView grid(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.requireView().findViewById(R.id.mainList);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.name)).getText().toString();
    }

    static void addStations(MainActivity activity, int count) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("datax.db").getPath(), null, 0);
        for (int i = 1; i <= count; i++) {
            db.execSQL("INSERT INTO radio (name, url, status) VALUES (?, ?, 1)", new Object[] {"Extra " + i, "https://streams.example.org/" + i});
            db.execSQL("INSERT INTO popular SELECT max(id) FROM radio");
        }
        db.close();
    }

    @Test
    public void startShowsHomeWithAdCellThenActiveStations() {
        controller.start().resume().visible();
        GridView home = grid(activity, HomeFragment.class);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(12, home.getAdapter().getCount());
        assertEquals(R.id.nativeAd, home.getChildAt(0).getId());
        assertEquals("Radio Aurora", name(home, 1));
        assertEquals("Radio Carpati", name(home, 2));
    }

    @Test
    public void topAndFavoritesTabsShowTheirListsWhenMadeCurrent() {
        controller.start().resume().visible();
        new sqlHelper(activity).addToFavorite(7);
        activity.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        GridView top = grid(activity, TopRadioFragment.class);
        assertEquals(5, top.getAdapter().getCount());
        assertEquals("Bucovina Rock", name(top, 2));
        activity.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        GridView favorites = grid(activity, FavoriteRadioFragment.class);
        assertEquals(2, favorites.getAdapter().getCount());
        assertEquals("Olt Folk", name(favorites, 1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        addStations(activity, 60);
        controller.start().resume().visible();
        GridView home = grid(activity, HomeFragment.class);
        assertEquals(51, home.getAdapter().getCount());
        home.setSelection(50);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(72, home.getAdapter().getCount());
    }
}
