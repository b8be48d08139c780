/*
 * Gives each test a MainActivity that is only created, plus helpers to find a tab's grid, read a
 * cell's name, add stations to the installed database and register stream URLs with the shadow
 * player.
 */
package com.zenreno.radioromania;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** Creates MainActivity as the device would start the app; the tests start, resume and show it. */
public abstract class AppTestBase {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void create() {
        // Runs the androidx-startup content provider by its authority, as an installed app would
        // at launch, before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zenreno.radioromania.androidx-startup");
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
    }

    GridView grid(Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // Searched inside the fragment's own view, so the grid of the requested tab is the
                // one returned.
                return f.requireView().findViewById(R.id.mainList);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    static String name(GridView grid, int position) {
        return ((TextView) cell(grid, position).findViewById(R.id.name)).getText().toString();
    }

    void addStations(int count) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("datax.db").getPath(), null, 0);
        for (int i = 1; i <= count; i++) {
            // Every added station is active (status 1) and also listed in popular; max(id) picks
            // the row just inserted.
            db.execSQL("INSERT INTO radio (name, url, status) VALUES (?, ?, 1)", new Object[] {"Extra " + i, "https://streams.example.org/" + i});
            db.execSQL("INSERT INTO popular SELECT max(id) FROM radio");
        }
        db.close();
    }

    static void registerUrl(String url) {
        // The shadow player prepares only URLs it knows; this gives the URL a 60000 ms length and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static View cell(GridView grid, int position) {
        grid.setSelection(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getChildAt counts visible children, so the first visible position is subtracted;
        // position 50 with 45 first visible is child 5.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }
}
