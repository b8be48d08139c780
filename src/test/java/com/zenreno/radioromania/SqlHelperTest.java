/*
 * Checks sqlHelper's queries directly on the database that the created activity installed. Pages
 * are numbered from 1 and hold 50 rows. The favorite and popular flags narrow the same list query,
 * and an unknown id gives an empty list.
 */
package com.zenreno.radioromania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** sqlHelper's rules on the datax.db that MainActivity installs. */
@RunWith(RobolectricTestRunner.class)
public class SqlHelperTest extends AppTestBase {

    sqlHelper sql;

    @Before
    public void open() {
        sql = new sqlHelper(activity);
    }

    static List<Integer> ids(List<RadioObject> list) {
        List<Integer> ids = new ArrayList<>();
        for (RadioObject r : list) {
            ids.add(r.getId());
        }
        return ids;
    }

    @Test
    public void pagesHoldFiftyActiveStationsAndLeaveInactiveOut() {
        addStations(60);
        List<RadioObject> page1 = sql.getRadioList(1, false, false);
        List<RadioObject> page2 = sql.getRadioList(2, false, false);
        assertEquals(50, page1.size());
        assertEquals(1, page1.get(0).getId());
        // 60 added plus 11 active seeded stations make 71, split into 50 and 21; ids 1 to 51
        // without inactive 11 fill page one, so page two starts at 52.
        assertEquals(21, page2.size());
        assertEquals(52, page2.get(0).getId());
        assertTrue(sql.getRadioList(3, false, false).isEmpty());
        assertTrue(!ids(page1).contains(11) && !ids(page2).contains(11));
    }

    @Test
    public void favoritesAndPopularFilter() {
        sql.addToFavorite(3);
        // Station 11 is inactive, so marking it favorite does not bring it into the favorites
        // list.
        sql.addToFavorite(11);
        List<RadioObject> favorites = sql.getRadioList(1, true, false);
        assertEquals(List.of(3), ids(favorites));
        assertEquals(1, favorites.get(0).getFavorite());
        assertEquals(0, sql.getRadioList(1, false, false).get(0).getFavorite());
        // Only the stations in popular: 1, 4, 8 and 12.
        assertEquals(List.of(1, 4, 8, 12), ids(sql.getRadioList(1, false, true)));
        sql.removeFromFavorite(3);
        assertTrue(sql.getRadioList(1, true, false).isEmpty());
    }

    @Test
    public void getRadioByIdAndUnknownId() {
        List<RadioObject> radio = sql.getRadio(4);
        assertEquals("Bucovina Rock", radio.get(0).getName());
        assertEquals("https://streams.example.org/bucovina.mp3", radio.get(0).getUrl());
        assertTrue(sql.getRadio(999).isEmpty());
    }

    @Test
    public void categoriesSortedByName() {
        List<RadioObject> categories = sql.getRadioCategory();
        List<String> names = new ArrayList<>();
        for (RadioObject c : categories) {
            names.add(c.getName());
        }
        assertEquals(List.of("Dance", "Folk", "News", "Pop", "Rock"), names);
        // Dance comes first although its id is 5, so the order follows the name; a category row
        // carries isCategory 1.
        assertEquals(5, categories.get(0).getId());
        assertEquals(1, categories.get(0).getIsCategory());
    }
}
