/*
 * Keeps self-visibility records in a local SQLite table and moves them to and from
 * SelfVisibilityListModel objects. The open helper builds the table on first open. Each data
 * method then takes the database from getWritableDatabase or getReadableDatabase, so they all
 * share the helper's cached connection. Writers copy model fields into ContentValues, and readers
 * copy Cursor columns into new models. The model's id lives in product_id, while the integer id
 * column is assigned by SQLite and is the lookup key for getLocation and updateLocation.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.SelfVisibilityListModel;

import java.util.ArrayList;

public class DynamicSelfVisibilityDatabaseHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SelfVisibilityManager";
    private static final String TABLE_CONTACTS = "self_visibility";
    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAYS = "days";
    private static final String KEY_UPLOAD_DATE = "upload_date";
    private static final String KEY_PRODUCT_ID = "product_id";
    /**
     * One ADD COLUMN statement per non-key column, in the order onCreate declares them; onUpgrade
     * runs through it front to back.
     */
    private String[] ALTER_TABLE_ARRAY = {"ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "};

    public DynamicSelfVisibilityDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column positions come from this statement: id 0, route_name 1, zone_id 2, month 3, days
        // 4, upload_date 5, product_id 6. getAllRoutes reads by these numbers, so reordering or
        // inserting a column here changes what it reads.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME + " TEXT, "
                + KEY_ZONE_ID + " TEXT, "
                + KEY_MONTH + " TEXT, "
                + KEY_DAYS + " TEXT, "
                + KEY_UPLOAD_DATE + " TEXT, "
                + KEY_PRODUCT_ID + " TEXT "
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, which is why each statement is
     * checked before execSQL; a column added this way goes at the end of the table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade Tables
        if (newVersion > oldVersion) {
            // Runs only when the stored version is below DATABASE_VERSION, and every statement
            // whose column the table lacks runs in order, whatever the old version was.
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    // Add data
    public long addRoute(SelfVisibilityListModel location) {
        SQLiteDatabase db = this.getWritableDatabase();
        // KEY_ID gets no value, so SQLite assigns a new integer key; the model's own id is stored
        // in product_id.
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, location.getRoute_name());
        values.put(KEY_MONTH, location.getMonth());
        values.put(KEY_ZONE_ID, location.getZone_id());
        values.put(KEY_PRODUCT_ID, location.getId());
        values.put(KEY_DAYS, location.getDays());
        values.put(KEY_UPLOAD_DATE, location.getUpload_date());
        // insert yields the new rowid, or -1 if the row was not written, and that value is both
        // logged and returned.
        long created_rows = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(created_rows));
        // Closing database connection
        db.close();
        return created_rows;
    }

    public SelfVisibilityListModel getLocation(long user_id) {
        SelfVisibilityListModel dynamicDayWork = null;
        // user_id is a long, so only digits are concatenated, e.g. 42 gives WHERE id  = 42; being
        // the primary key, id matches at most one row.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + user_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Each pass replaces the model, so the last row read wins; with no match the method
        // returns null. The table's id column is not copied into the model.
        if (cursor.moveToFirst()) {
            do {
                dynamicDayWork = new SelfVisibilityListModel();
                dynamicDayWork.setId(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                dynamicDayWork.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                dynamicDayWork.setZone_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                dynamicDayWork.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                dynamicDayWork.setDays(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                dynamicDayWork.setUpload_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dynamicDayWork;
    }

    // Getting all rows
    public ArrayList<SelfVisibilityListModel> getAllRoutes() {
        ArrayList<SelfVisibilityListModel> contactList = new ArrayList<SelfVisibilityListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to data
        if (cursor.moveToFirst()) {
            do {
                SelfVisibilityListModel dynamicDayWork = new SelfVisibilityListModel();
                // The later setId from column 6 overwrites this one, so the model's id ends as
                // product_id, as in getLocation: row (7, R1, Z2, Jan, 5, U, P9) yields id P9 and
                // the key 7 is dropped.
                dynamicDayWork.setId(cursor.getString(0));
                dynamicDayWork.setRoute_name(cursor.getString(1));
                dynamicDayWork.setZone_id(cursor.getString(2));
                dynamicDayWork.setMonth(cursor.getString(3));
                dynamicDayWork.setDays(cursor.getString(4));
                dynamicDayWork.setUpload_date(cursor.getString(5));
                dynamicDayWork.setId(cursor.getString(6));
                // Adding row to data
                contactList.add(dynamicDayWork);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    // Updating location data by id
    public int updateLocation(SelfVisibilityListModel location, long user_id) {
        // update returns how many rows have id equal to user_id, so 0 means no such row; all six
        // data columns of that row are rewritten.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, location.getRoute_name());
        values.put(KEY_ZONE_ID, location.getZone_id());
        values.put(KEY_MONTH, location.getMonth());
        values.put(KEY_DAYS, location.getDays());
        values.put(KEY_UPLOAD_DATE, location.getUpload_date());
        values.put(KEY_PRODUCT_ID, location.getId());
        // update row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + user_id, null);
    }

    // Deleting data by id
    public void deleteContact(SelfVisibilityListModel location) {
        // product_id has no unique constraint, so every row sharing the value is removed.
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the model's id value against the product_id column.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?", new String[]{String.valueOf(location.getId())});
        db.close();
    }

    // Deleting entire table rows
    public void deleteDayInDataTable() {
        // A null where clause makes delete clear every row while keeping the table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }

    // delete all rows of the table
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the same rows as deleteDayInDataTable, but through raw SQL, so nothing is
        // returned.
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    // Getting data Count
    public int getContactsCount() {
        // The count is read from a cursor over every row, so an empty table gives 0; a readable
        // database is enough since nothing is written.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
