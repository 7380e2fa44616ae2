/*
 * Tests DatabaseHelper against the shipped database. The tests read single rows by id and check
 * that getAllTitles returns every row with six columns while getRandom returns distinct rows
 * capped at ten. They also set and clear the is_favourite column, and check that the favourite
 * methods return false when the helper is built from the bare application.
 */
package com.zenvazo.ultimateguide.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvazo.ultimateguide.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    // the main screen copies the shipped data.db on its first run
    private DatabaseHelper shippedDatabase() {
        return new DatabaseHelper(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * getColumnIndexOrThrow fails with IllegalArgumentException on a wrong column name instead of
     * returning -1.
     */
    private static String column(Cursor row, String name) {
        return row.getString(row.getColumnIndexOrThrow(name));
    }

    @Test
    public void getDataReturnsThatArticle() {
        // getData takes the id as a string; row 3 is the Sharing article, whose third part is
        // NULL.
        Cursor row = shippedDatabase().getData("3");
        assertEquals(1, row.getCount());
        assertEquals("3", column(row, DatabaseHelper.KEY_ROWID));
        assertEquals("Sharing", column(row, DatabaseHelper.KEY_TITLE));
        assertEquals("Pick any app that can send text.", column(row, DatabaseHelper.KEY_PART_TWO));
        assertTrue(row.isNull(row.getColumnIndexOrThrow(DatabaseHelper.KEY_PART_THREE)));
    }

    @Test
    public void getAllTitlesReturnsEveryRowAndGetRandomAtMostTenOfThem() {
        DatabaseHelper helper = shippedDatabase();
        Cursor all = helper.getAllTitles();
        // The shipped table has four rows.
        assertEquals(4, all.getCount());
        assertEquals(6, all.getColumnCount());
        Set<String> ids = new HashSet<>();
        while (all.moveToNext()) ids.add(column(all, DatabaseHelper.KEY_ROWID));
        Cursor random = helper.getRandom();
        assertEquals(4, random.getCount());
        // The do-while reads a row before calling moveToNext, so it relies on getRandom returning
        // a cursor already on its first row. remove returning false catches an unknown or repeated
        // id.
        do assertTrue(ids.remove(column(random, DatabaseHelper.KEY_ROWID))); while (random.moveToNext());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath(DatabaseHelper.DBNAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Each INSERT ... SELECT doubles the table, so the two statements grow it from 4 rows to 8
        // and then 16; getRandom then returns 10, its cap.
        db.execSQL("INSERT INTO articles (title, img_id) SELECT title, img_id FROM articles");
        db.execSQL("INSERT INTO articles (title, img_id) SELECT title, img_id FROM articles");
        db.close();
        assertEquals(16, helper.getAllTitles().getCount());
        assertEquals(10, helper.getRandom().getCount());
    }

    /**
     * Reads is_favourite as an integer: 1 when set and 0 when cleared, per the asserts below.
     */
    private static int favourite(DatabaseHelper helper, String id) {
        return Integer.parseInt(column(helper.getData(id), "is_favourite"));
    }

    @Test
    public void favouritesAreSetAndClearedInTheDatabase() {
        DatabaseHelper helper = shippedDatabase();
        assertTrue(helper.AddFavourites("1"));
        assertTrue(helper.AddFavourites("2"));
        assertEquals(1, favourite(helper, "1"));
        assertTrue(helper.DeleteFavourites("1"));
        assertEquals(0, favourite(helper, "1"));
        assertEquals(1, favourite(helper, "2"));
        // DeleteAllFavourites also clears the flag still set on row 2.
        assertTrue(helper.DeleteAllFavourites());
        assertEquals(0, favourite(helper, "2"));
    }

    @Test
    public void favouritesReportFailureBeforeTheDatabaseIsCopied() {
        // Built from the application alone, no activity has copied data.db, so each favourite call
        // must return false.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertFalse(helper.AddFavourites("1"));
        assertFalse(helper.DeleteFavourites("1"));
        assertFalse(helper.DeleteAllFavourites());
    }
}
