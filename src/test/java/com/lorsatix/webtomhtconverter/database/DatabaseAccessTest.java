/*
 * Robolectric tests of DatabaseAccess against its bookmark and history tables. Each test opens the
 * shared instance before it runs and closes it after. In between, the tests insert rows, read the
 * lists back and check their order and fields after each update, edit or delete. One test covers
 * bookmarks and the show flag; the other covers history order and deleting one row or all rows.
 */
package com.lorsatix.webtomhtconverter.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsatix.webtomhtconverter.modelclass.historymodel;
import com.lorsatix.webtomhtconverter.modelclass.model;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
    DatabaseAccess databaseAccess;

    @Before
    public void open() {
        // Every test works on one connection from the singleton, closed in close(); the counts and
        // positions asserted below assume empty tables at the start of each test.
        databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
    }

    @After
    public void close() {
        databaseAccess.close();
    }

    @Test
    public void bookmarksAreInsertedHiddenThenUpdatedToggledAndDeleted() {
        databaseAccess.insertBookmark("Title", "link.com");
        databaseAccess.insertBookmark("Other", "other.com");
        // Index 0 is expected to be the first insert, so getBookMarks must keep insertion order.
        model first = databaseAccess.getBookMarks().get(0);
        assertEquals("Title", first.getTitle());
        assertEquals("link.com", first.getLink());
        // New bookmarks start with show "0".
        assertEquals("0", first.getShow());

        // Only the row with that id changes: the second bookmark keeps "0".
        databaseAccess.updateBookmark(first.getId(), "1");
        assertEquals("1", databaseAccess.getBookMarks().get(0).getShow());
        assertEquals("0", databaseAccess.getBookMarks().get(1).getShow());

        // editBookmark rewrites title, link and show together, here also turning show back to "0".
        databaseAccess.editBookmark(first.getId(), "New", "new.com", "0");
        model edited = databaseAccess.getBookMarks().get(0);
        assertEquals("New", edited.getTitle());
        assertEquals("new.com", edited.getLink());
        assertEquals("0", edited.getShow());

        databaseAccess.deleteBookmark(first.getId());
        ArrayList<model> left = databaseAccess.getBookMarks();
        // Deleting by id removes only that row, leaving "Other" as the single row.
        assertEquals(1, left.size());
        assertEquals("Other", left.get(0).getTitle());
    }

    @Test
    public void historyIsNewestFirstAndDeletesOneOrAll() {
        databaseAccess.insertHistory("Old", "old.com");
        databaseAccess.insertHistory("New", "new.com");
        databaseAccess.insertHistory("Newest", "newest.com");
        ArrayList<historymodel> history = databaseAccess.getHistory();
        // getHistory returns newest first: the last insert is at index 0, the first at 2.
        assertEquals("Newest", history.get(0).getTitle());
        assertEquals("Old", history.get(2).getTitle());

        // Index 1 is "New". After it is deleted by id, "Old" moves up from index 2 to 1 and
        // "Newest" stays first.
        databaseAccess.DeleteHistory(history.get(1).getId());
        history = databaseAccess.getHistory();
        assertEquals(2, history.size());
        assertEquals("Old", history.get(1).getTitle());

        // Clears every history row in one call.
        databaseAccess.DeleteAllHistory();
        assertTrue(databaseAccess.getHistory().isEmpty());
    }
}
