/*
 * Reads and updates a prebuilt SQLite article database named data.db in the app's database
 * directory. Each query method first calls openDatabase to get the shared mDatabase handle.
 * getListArticles and the favourite updates close the handle again when they finish. getAllTitles
 * leaves it open for the cursor it returns, and getRandom does too when rows come back. The
 * favourite methods set an is_favourite column and report success as a boolean.
 */
package com.zenvazo.ultimateguide.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvazo.ultimateguide.model.Article;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String KEY_ROWID = "id";

    public static final String KEY_TITLE = "title";

    public static final String KEY_IMG_ID = "img_id";

    public static final String KEY_PART_ONE = "article_part_one";

    public static final String KEY_PART_TWO = "article_part_two";

    public static final String KEY_PART_THREE = "article_part_three";

    public static final String TABLE_NAME = "articles";

    public static final String DBNAME = "data.db";

    public static final String DBLOCATION = "/data/data/{package}/databases/";

    private Context mContext;

    private SQLiteDatabase mDatabase;

    public DatabaseHelper( Context context) {

        // The helper uses version 1 with no cursor factory, and onCreate and onUpgrade are empty,
        // so it never builds or migrates the schema itself.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void openDatabase() {

        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // The current handle is reused while it is open. After closeDatabase the field still holds
        // the closed object, so isOpen decides whether to reopen.
        if (mDatabase == null || !mDatabase.isOpen()) {
            // No create flag is passed, so data.db must already exist at that path or the open
            // throws.
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }

    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    public List<Article> getListArticles() {

        List<Article> articleList = new ArrayList<>();
        openDatabase();

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        cursor.moveToFirst();

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        while (!cursor.isAfterLast()) {
            // Values are read by column position 0 to 5, in table order.
            Article article = new Article(cursor.getInt(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
            articleList.add(article);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();

        return articleList;
    }

    public Cursor getData(String row_id) {
        openDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME + " where "+KEY_ROWID+" =?";
            // row_id is bound as an argument, not concatenated into the SQL.
            Cursor res = mDatabase.rawQuery( sql, new String[] { row_id } );
            if (res != null) {
                res.moveToFirst();
            }
        closeDatabase();

        return res;
    }

    public boolean DeleteFavourites(String articleId) {

        // An id that matches no row still yields true, because execSQL reports no row count.
        String query = "UPDATE " + TABLE_NAME + " SET is_favourite = 0 WHERE  id = ?;";

        boolean result = false;
        try {
            openDatabase();
            mDatabase.execSQL(query, new Object[]{articleId});
            closeDatabase();
            // result becomes true only once both the update and the close finish without throwing.
            result = true;
        } catch (Exception ex) {
            // failure is reported through the result
        }

        return result;
    }

    public boolean AddFavourites(String articleId) {

        String query = "UPDATE " + TABLE_NAME + " SET is_favourite = 1 WHERE  id = ?;";

        boolean result = false;
        try {
            openDatabase();
            mDatabase.execSQL(query, new Object[]{articleId});
            closeDatabase();
            result = true;
        } catch (Exception ex) {
            // failure is reported through the result
        }

        return result;
    }

    public boolean DeleteAllFavourites() {

        String query = "UPDATE " + TABLE_NAME + " SET is_favourite = 0 WHERE  is_favourite = 1 ;";

        boolean result = false;
        try {
            openDatabase();
            mDatabase.execSQL(query);
            closeDatabase();
            result = true;
        } catch (Exception ex) {
            // failure is reported through the result
        }

        return result;
    }

    public Cursor getAllTitles() {
        openDatabase();

        // The database is left open so the returned cursor can still be read.
        return mDatabase.query(TABLE_NAME, new String[]{KEY_ROWID, KEY_TITLE, KEY_IMG_ID, KEY_PART_TWO, KEY_PART_ONE, KEY_PART_THREE}, null, null, null
                , null, null);
    }

    public Cursor getRandom() {

        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY RANDOM() LIMIT 10", null);
        // When rows exist, the database stays open for the returned cursor. When there are none,
        // it is closed and the empty cursor is still returned.
        if (!cursor.moveToFirst()) {
            closeDatabase();
        }

        return cursor;
    }

}
