/*
 * Stores saved parking entries in one SQLite table, location, inside favourites.db at schema
 * version 1. SQLiteOpenHelper calls onCreate the first time the database is opened and onUpgrade
 * when the version constant rises. Every other method opens the writable database on demand and
 * works on that one table. Rows get an autoincrement id and insert_data fills the other three
 * columns; getdata runs caller-supplied SQL and returns its cursor, and the two delete methods
 * remove every row or one row by id.
 */
package com.app.easy.tech.phone_number_lookup.Parking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "favourites.db";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_TITLE = "title";
    public static final String TABLE_LOCATION = "location";
    public static final String COLUMN_ADDRESS = "address";
    public static final int DATABASE_VERSION = 1;

    public DataBaseHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order here (id, date, title, address) is the order SELECT * returns, and callers
        // read the columns by index 0 to 3.
        String create_query = "CREATE TABLE " + TABLE_LOCATION + " ( " + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_DATE + " TEXT," + COLUMN_TITLE + " TEXT," + COLUMN_ADDRESS + " TEXT)";
        sqLiteDatabase.execSQL(create_query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version bump discards all saved rows, because the table is dropped and then rebuilt
        // empty.
        String drop_query = "DROP TABLE IF EXISTS " + TABLE_LOCATION;
        sqLiteDatabase.execSQL(drop_query);

        onCreate(sqLiteDatabase);
    }

    public void insert_data(final String address, final String date, final String title) {

        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ADDRESS, address);
        contentValues.put(COLUMN_DATE, date);
        contentValues.put(COLUMN_TITLE, title);
        database.insert(TABLE_LOCATION, null, contentValues);


    }


    /**
     * The caller owns the returned cursor and must close it; the SQL runs exactly as given, with
     * no bound arguments.
     */
    public Cursor getdata(String query) {

        SQLiteDatabase database = this.getWritableDatabase();
        return database.rawQuery(query, null);
    }



    public void delete_data() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL(" DELETE  FROM "+TABLE_LOCATION);
    }

    public void deleteLocation(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // The string id is bound to the placeholder, and SQLite applies the column's integer
        // affinity, so "3" matches the row with id 3; an id with no match deletes nothing.
        db.delete(TABLE_LOCATION,  COLUMN_ID + "\t= ?", new String[]{String.valueOf(id)});
Log.d("ggg","aaya");
    }

}
