package com.lorsatix.webtomhtconverter.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorsatix.webtomhtconverter.modelclass.historymodel;
import com.lorsatix.webtomhtconverter.modelclass.model;

import java.util.ArrayList;

/**
 * The bookmark and history tables. Callers open it, make their calls and close it again.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final Context context;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        this.context = context;
        openHelper = new SQLiteOpenHelper(context, "webtomht.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT, show TEXT)");
                db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** One instance for the application. */
    public static synchronized DatabaseAccess getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DatabaseAccess(application);
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public ArrayList<model> getBookMarks() {
        ArrayList<model> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT id, title, link, show FROM bookmark ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new model(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return list;
    }

    /** A new bookmark shows on the main screen: show is "0". */
    public void insertBookmark(String title, String link) {
        database.execSQL("INSERT INTO bookmark (title, link, show) VALUES (?, ?, '0')", new Object[]{title, link});
    }

    public void editBookmark(String id, String title, String link, String show) {
        database.execSQL("UPDATE bookmark SET title = ?, link = ?, show = ? WHERE id = ?", new Object[]{title, link, show, id});
    }

    public void updateBookmark(String id, String show) {
        database.execSQL("UPDATE bookmark SET show = ? WHERE id = ?", new Object[]{show, id});
    }

    public void deleteBookmark(String id) {
        database.execSQL("DELETE FROM bookmark WHERE id = ?", new Object[]{id});
    }

    public void insertHistory(String title, String link) {
        database.execSQL("INSERT INTO history (title, link) VALUES (?, ?)", new Object[]{title, link});
    }

    /** Newest first. */
    public ArrayList<historymodel> getHistory() {
        ArrayList<historymodel> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT id, title, link FROM history ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            list.add(new historymodel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public void DeleteHistory(String id) {
        database.execSQL("DELETE FROM history WHERE id = ?", new Object[]{id});
    }

    public void DeleteAllHistory() {
        database.execSQL("DELETE FROM history");
    }
}
