package com.zenreno.radioromania;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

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

/**
 * Four tabs in a ViewPager: Home 0, Categories 1, Favorites 2, Top 3; keeps the station list that
 * each tab shows, ad marker at 0 included.
 */
public class MainActivity extends FragmentActivity {

    private final List<List<RadioObject>> radioObjects = new ArrayList<>();
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installDatabase();
        for (int i = 0; i < 4; i++) {
            radioObjects.add(new ArrayList<>());
        }
        setContentView(R.layout.activity_main);
        String[] titles = getResources().getStringArray(R.array.tabs);
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new HomeFragment();
                    case 1: return new CategoryRadioFragment();
                    case 2: return new FavoriteRadioFragment();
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
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try (Scanner script = new Scanner(getAssets().open("datax.sql"), "UTF-8")) {
            script.useDelimiter(";\\s*\n");
            while (script.hasNext()) {
                db.execSQL(script.next());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /** true replaces the tab's list with a copy of list; false appends list to it. */
    public void setRadioObject(List<RadioObject> list, int index, boolean replace) {
        if (replace) {
            radioObjects.set(index, new ArrayList<>(list));
        } else {
            radioObjects.get(index).addAll(list);
        }
    }

    public void selectRadio(View v) {
    }

    public void initNativeAds(View v) {
    }
}
