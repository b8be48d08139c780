/*
 * Hosts the four tab fragments in a pager and keeps, per tab, the station list filled through
 * setRadioObject, so handlers that receive a clicked view can map its tag to a station. onCreate
 * installs the database before the layout and pager exist. selectRadio and stopRadio own the
 * single MediaPlayer, while toggleFavorite and selectCategory go through sqlHelper. onBackPressed
 * reads the Categories list to decide whether Back leaves a category or the activity.
 */
package com.zenreno.radioromania;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import adnetwork.AdNetwork;

/**
 * Four tabs in a ViewPager: Home 0, Categories 1, Favorites 2, Top 3; keeps the station list that
 * each tab shows, ad marker at 0 included.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Indexed by pager position; onCreate adds four empty lists first, since set or get on a
     * missing index would throw.
     */
    private final List<List<RadioObject>> radioObjects = new ArrayList<>();
    ViewPager viewPager;
    /**
     * The one active player, or null when nothing plays; the tests read it directly.
     */
    MediaPlayer player;
    private View playerBar;
    private TextView nowPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and the pager, so the database exists before any tab is
        // built.
        installDatabase();
        for (int i = 0; i < 4; i++) {
            radioObjects.add(new ArrayList<>());
        }
        setContentView(R.layout.activity_main);
        String[] titles = getResources().getStringArray(R.array.tabs);
        viewPager = findViewById(R.id.pager);
        playerBar = findViewById(R.id.playerBar);
        nowPlaying = findViewById(R.id.nowPlaying);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new HomeFragment();
                    case 1: return new CategoryRadioFragment();
                    case 2: return new FavoriteRadioFragment();
                    // Any position past 2 gives the Top tab, while the page count comes from the
                    // titles array, so a fifth title would show a second Top tab.
                    default: return new TopRadioFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    /** Creates datax.db from assets/datax.sql unless it is there already. */
    private void installDatabase() {
        File file = getDatabasePath("datax.db");
        // An existing file is kept as it is, so a changed datax.sql asset only reaches a fresh
        // install.
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try (Scanner script = new Scanner(getAssets().open("datax.sql"), "UTF-8")) {
            // A statement ends at a semicolon followed only by whitespace up to a newline, so a
            // semicolon inside a line does not split it; each chunk goes to execSQL as one
            // statement.
            script.useDelimiter(";\\s*\n");
            while (script.hasNext()) {
                db.execSQL(script.next());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the handle is released even when the asset cannot be read.
            db.close();
        }
    }

    /** true replaces the tab's list with a copy of list; false appends list to it. */
    public void setRadioObject(List<RadioObject> list, int index, boolean replace) {
        if (replace) {
            // The copy keeps later changes to the caller's list out of the tab's list.
            radioObjects.set(index, new ArrayList<>(list));
        } else {
            radioObjects.get(index).addAll(list);
        }
    }

    /** Plays the station at v's position in the current tab's list and shows it in the bar. */
    public void selectRadio(View v) {
        // The view's plain tag is its index in the list of the tab on screen, with the ad marker
        // at 0; on Home, tag 2 picks the second station.
        RadioObject radio = radioObjects.get(viewPager.getCurrentItem()).get((Integer) v.getTag());
        // Releases any earlier player so only one stream plays; this also hides the bar, which the
        // try block shows again.
        stopRadio(v);
        player = new MediaPlayer();
        // prepareAsync returns at once, and playback starts only in this prepared callback.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e("debug", "cannot play " + radio.getUrl() + ", error " + what);
            stopRadio(null);
            // Returning true marks the error as handled, so no completion callback follows the
            // release.
            return true;
        });
        try {
            player.setDataSource(radio.getUrl());
            player.prepareAsync();
            nowPlaying.setText(radio.getName());
            playerBar.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            stopRadio(v);
        }
    }

    /** The Stop button of the now-playing bar. */
    public void stopRadio(View v) {
        // Accepts a null view, as onDestroy and the error listener pass, and leaves the player
        // alone when none is active.
        if (player != null) {
            player.release();
            player = null;
        }
        playerBar.setVisibility(View.GONE);
    }

    /** The heart button of a station cell: adds the station to favorites or removes it. */
    public void toggleFavorite(View v) {
        // The heart carries two keyed tags, the station id and 1 or 0 for its favorite state; both
        // the database and the button flip, so a second tap undoes the first.
        int radioId = (Integer) v.getTag(R.id.radioId);
        sqlHelper sql = new sqlHelper(this);
        if ((Integer) v.getTag(R.id.isFavorite) == 1) {
            sql.removeFromFavorite(radioId);
            ((ImageButton) v).setImageResource(R.drawable.ic_favorite_border);
            v.setTag(R.id.isFavorite, 0);
        } else {
            sql.addToFavorite(radioId);
            ((ImageButton) v).setImageResource(R.drawable.ic_favorite);
            v.setTag(R.id.isFavorite, 1);
        }
    }

    /** A category cell: shows the category's stations in the Categories tab. */
    public void selectCategory(View v) {
        String category = ((TextView) v.findViewById(R.id.name)).getText().toString();
        // Takes page 1 of the category; a marker with the native ad flag goes to index 0 so
        // positions match the other tabs' lists.
        List<RadioObject> radioList = new sqlHelper(this).getRadioByCategory(1, category);
        RadioObject radioObject = new RadioObject();
        radioObject.setNativeAd(1);
        radioList.add(0, radioObject);
        GridView list = findViewById(R.id.mainListCategory);
        list.setAdapter(new ListAdapter(this, radioList, this));
        // Replaces tab 1's list so selectRadio maps cell positions to these stations.
        setRadioObject(radioList, 1, true);
    }

    /** Back from a category's stations returns to the category grid. */
    @Override
    public void onBackPressed() {
        List<RadioObject> categoryTab = radioObjects.get(1);
        // Index 0 is the ad marker, so the filtered flag is read from the first station at index
        // 1; the size check keeps get(1) in range.
        if (viewPager.getCurrentItem() == 1 && categoryTab.size() > 1 && categoryTab.get(1).getIsFiltred()) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CategoryRadioFragment) {
                    ((CategoryRadioFragment) f).goBackToCategoryList(viewPager);
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player so audio stops along with the activity.
        stopRadio(null);
        super.onDestroy();
    }

    /** Loads a native ad and puts it into the ad cell of v's grid when it arrives. */
    public void initNativeAds(View v) {
        AdNetwork.loadNativeAd(ad -> {
            // Looked up when the ad arrives after the load delay; if v holds no ad cell by then,
            // nothing changes.
            TextView adCell = v.findViewById(R.id.nativeAd);
            if (adCell != null) {
                adCell.setText(ad.getHeadline());
            }
        });
    }
}
