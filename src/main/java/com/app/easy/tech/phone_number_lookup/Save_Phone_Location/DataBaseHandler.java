/*
 * Owns one SQLite file, Locationdata.db, with three tables. Trotline holds routes with a start
 * point, destination and distance; SaveLocation holds named points with a note; CachesTable holds
 * catch records with up to ten image strings. Each table has an auto-incrementing integer Id, and
 * every other column is TEXT, so coordinates and measures are stored as the strings callers pass.
 * Insert methods report success as a boolean, query methods return open cursors the caller must
 * close, and delete methods work by Id and show a toast. All methods open the database through
 * getWritableDatabase, even for reads.
 */
package com.app.easy.tech.phone_number_lookup.Save_Phone_Location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class DataBaseHandler extends SQLiteOpenHelper {

    public static final String DATA_BASE_NAME = "Locationdata.db";

    /**
     * Colmn1 to Colmn8 name this table's columns in schema order. SaveLocation reuses Colmn1 to
     * Colmn4 and Colmn8, since its columns carry the same names.
     */
    public static final String Table_Name = "Trotline";

    public static final String Colmn1 = "Id";
    public static final String Colmn2 = "TrotlineName";
    public static final String Colmn3 = "Latitude";
    public static final String Colmn4 = "Longitude";
    public static final String Colmn5 = "DestiLatitude";
    public static final String Colmn6 = "DestiLongitude";
    public static final String Colmn7 = "Distances";
    public static final String Colmn8 = "Note";
//-------------------------Catches Table-----------
public static final String CachesTable = "CachesTable";

    /**
     * Colm4, Colm5 and Colm8 hold the same strings as Colmn3, Colmn4 and Colmn8. ContentValues
     * keys are plain column names, so either set works on any table that has the column.
     */
    public static final String Colm1 = "CatchName";
    public static final String Colm2 = "Dates";
    public static final String Colm3 = "Times";
    public static final String Colm4 = "Latitude";
    public static final String Colm5 = "Longitude";
    public static final String Colm6 = "Length";
    public static final String Colm7 = "Weight";
    public static final String Colm8 = "Note";
    public static final String Colm9 = "ImgOne";
    public static final String Colm10 = "ImgTwo";
    public static final String Colm11 = "ImgThree";
    public static final String Colm12 = "ImgFour";
    public static final String Colm13 = "ImgFive";
    public static final String Colm14 = "ImgSix";
    public static final String Colm15 = "ImgSeven";
    public static final String Colm16 = "ImgEight";
    public static final String Colm17 = "ImgNine";
    public static final String Colm18 = "ImgTen";

    // Save Location Table

    public static final String SaveLocationTable = "SaveLocation";

    public DataBaseHandler(Context context) {
        // This is schema version 1. Raising this number makes SQLiteOpenHelper call onUpgrade on
        // devices that already have the file, while a fresh install calls onCreate.
        super(context, DATA_BASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The CREATE statements spell the column names out instead of using the constants, so
        // renaming a constant would not change the schema and inserts would then name a column
        // that does not exist.
        sqLiteDatabase.execSQL("create table " + Table_Name + "(Id INTEGER PRIMARY KEY AUTOINCREMENT , TrotlineName TEXT , Latitude TEXT , Longitude TEXT, DestiLatitude TEXT , DestiLongitude TEXT, Distances TEXT, Note TEXT )");
        sqLiteDatabase.execSQL("create table " + SaveLocationTable + "(Id INTEGER PRIMARY KEY AUTOINCREMENT , TrotlineName TEXT , Latitude TEXT , Longitude TEXT, Note TEXT )");
        sqLiteDatabase.execSQL("create table " + CachesTable + "(Id INTEGER PRIMARY KEY AUTOINCREMENT , CatchName TEXT , Dates TEXT , Times TEXT, Latitude TEXT , Longitude TEXT, Length TEXT , Weight TEXT, Note TEXT , ImgOne TEXT , ImgTwo TEXT , ImgThree TEXT , ImgFour TEXT , ImgFive TEXT ,ImgSix TEXT , ImgSeven TEXT , ImgEight TEXT , ImgNine TEXT ,ImgTen TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading drops all three tables before recreating them, so every stored row is lost
        // whatever the old and new version numbers are.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Trotline");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SaveLocation");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS CachesTable");
        onCreate(sqLiteDatabase);
    }


    public boolean insertTrotline(String trotline_name, String latitude, String longitude,String desti_latitude, String desti_longitude,String distance,String notes) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Colmn2, trotline_name);
        contentValues.put(Colmn3, latitude);
        contentValues.put(Colmn4, longitude);
        contentValues.put(Colmn5, desti_latitude);
        contentValues.put(Colmn6, desti_longitude);
        contentValues.put(Colmn7, distance);
        contentValues.put(Colmn8, notes);

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and only -1
        // maps to false.
        long result = sqLiteDatabase.insert(Table_Name, null, contentValues);

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    public Cursor getAllTrotline() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // SELECT * returns columns in schema order, so callers read them by index, with 0 as Id.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Trotline", null);
        return cursor;
    }
    public Cursor getSingleTrotline(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Integer.valueOf throws NumberFormatException for null or non-numeric ids, so only an
        // int's digits reach the SQL text. With id "7" the query ends in Id= '7'. The Id column's
        // integer affinity converts '7' to 7 before comparing, so the quoted literal still
        // matches.
        int itemno = Integer.valueOf(id);
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + Table_Name + " WHERE " + Colmn1 + "= " + "'" + itemno + "'", null);
        return cursor;
    }


    public boolean insertSaveLocation(String trotline_name, String latitude, String longitude,String notes) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // SaveLocation has no destination or distance columns, so only name, coordinates and note
        // are set, and Id is assigned by AUTOINCREMENT.
        contentValues.put(Colmn2, trotline_name);
        contentValues.put(Colmn3, latitude);
        contentValues.put(Colmn4, longitude);
        contentValues.put(Colmn8, notes);

        long result = sqLiteDatabase.insert(SaveLocationTable, null, contentValues);

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    public Cursor getAllSaveLocation() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM SaveLocation", null);
        return cursor;
    }
    public Cursor getSingleSaveLocation(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int itemno = Integer.valueOf(id);
        // This is the same lookup as getSingleTrotline, run against SaveLocation, and it returns
        // at most one row because Id is the primary key.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + SaveLocationTable + " WHERE " + Colmn1 + "= " + "'" + itemno + "'", null);
        return cursor;
    }

    //----------------------- Save Caches Table-----------------------------//

    public boolean insertCaches(String Catch_Name,String Dates,String Times, String latitude,
                                String  longitude, String  length,String  weight, String  notes
    ,String  image1,String  image2, String  image3,String  image4,String  image5,
                                String  image6,String  image7,String  image8,String  image9, String  image10 ) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Colm1, Catch_Name);
        contentValues.put(Colm2, Dates);
        contentValues.put(Colm3, Times);
        contentValues.put(Colm4, latitude);
        contentValues.put(Colm5, longitude);
        contentValues.put(Colm6, length);
        contentValues.put(Colm7, weight);
        contentValues.put(Colm8, notes);

        // Each image slot is stored as the given string, and a null argument is stored as SQL
        // NULL.
        contentValues.put(Colm9, image1);
        contentValues.put(Colm10, image2);
        contentValues.put(Colm11, image3);
        contentValues.put(Colm12, image4);
        contentValues.put(Colm13, image5);
        contentValues.put(Colm14, image6);
        contentValues.put(Colm15, image7);
        contentValues.put(Colm16, image8);
        contentValues.put(Colm17, image9);
        contentValues.put(Colm18, image10);


        long result = sqLiteDatabase.insert(CachesTable, null, contentValues);
        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    public Cursor getAllCaches() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM CachesTable", null);
        return cursor;
    }
    public Cursor getSingleCaches(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int itemno = Integer.valueOf(id);
        // Colmn1 is "Id", which is also CachesTable's key column, so the Trotline constant works
        // here.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + CachesTable + " WHERE " + Colmn1 + "= " + "'" + itemno + "'", null);
        return cursor;
    }

    public void deleteSingleCaches(String id, Context mContext) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int itemno = Integer.valueOf(id);
        // execSQL returns nothing, so the toast reports success even when no row had this Id. A
        // non-numeric id throws before anything is deleted.
        sqLiteDatabase.execSQL(" DELETE FROM CachesTable" + " WHERE "  + Colmn1 + "= " + "'" + itemno + "'" );
        Toast.makeText(mContext, "Deleted successfully.", Toast.LENGTH_SHORT).show();
    }

    public void deleteTrotline(String id, Context mContext) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int itemno = Integer.valueOf(id);
        // This follows the same rules as deleteSingleCaches, applied to the Trotline table.
        sqLiteDatabase.execSQL(" DELETE FROM "+Table_Name  +" WHERE "  + Colmn1 + "= " + "'" + itemno + "'" );
        Toast.makeText(mContext, "Deleted successfully.", Toast.LENGTH_SHORT).show();
    }

    public void deleteSingleSaveLocation(String id, Context mContext) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int itemno = Integer.valueOf(id);
        // CheeckSavedLocation_Activity calls this from its delete dialog and then returns to
        // SavedLocation_Activity.
        sqLiteDatabase.execSQL(" DELETE FROM "+SaveLocationTable  +" WHERE "  + Colmn1 + "= " + "'" + itemno + "'" );
        Toast.makeText(mContext, "Deleted successfully.", Toast.LENGTH_SHORT).show();
    }

}
