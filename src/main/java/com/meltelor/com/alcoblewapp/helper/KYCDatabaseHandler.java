/*
 * Persists KYC outlet records in an SQLite table of their own and maps rows to KycListModel
 * objects. Android's open helper creates the table the first time a database is requested, and
 * inserts, lookups, updates and deletes all go through the connection the helper hands out. The
 * model's id field is written to and read from product_id. The integer id column, filled in by
 * SQLite, is what getLocation and updateLocation match on. Inserts and deletes close that
 * connection when done, while reads and updates leave it open.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.KycListModel;

import java.util.ArrayList;

public class KYCDatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "KycOutletManager";
    private static final String TABLE_CONTACTS = "kyc_outlet";
    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAYS = "days";
    private static final String KEY_UPLOAD_DATE = "upload_date";
    private static final String KEY_PRODUCT_ID = "product_id";
    /**
     * Holds an ADD COLUMN statement for each of the six data columns, in declaration order; only
     * onUpgrade reads it.
     */
    private String[] ALTER_TABLE_ARRAY = {"ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "};

    /**
     * Construction only records name and version; the file is opened, and onCreate or onUpgrade
     * run, when a get...Database method is first called.
     */
    public KYCDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The six columns after id are all TEXT, and their order fixes the indexes 1 to 6 that
        // getAllRoutes uses.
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
     * Checking each column first lets the upgrade run on a table that already has some of them,
     * without SQLite failing on a duplicate column.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade Tables
        if (newVersion > oldVersion) {
            // Called only when DATABASE_VERSION exceeds the stored version, and all statements whose
            // column is missing run, regardless of oldVersion.
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    // Add data
    public long addRoute(KycListModel location) {
        SQLiteDatabase db = this.getWritableDatabase();
        // product_id receives the model's id, and KEY_ID is left out so that SQLite numbers the
        // row itself.
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, location.getRoute_name());
        values.put(KEY_MONTH, location.getMonth());
        values.put(KEY_ZONE_ID, location.getZone_id());
        values.put(KEY_PRODUCT_ID, location.getId());
        values.put(KEY_DAYS, location.getDays());
        values.put(KEY_UPLOAD_DATE, location.getUpload_date());
        // The rowid of the new row comes back, or -1 when insert fails; the log line shows the
        // same number.
        long created_rows = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(created_rows));
        // Closing database connection
        db.close();
        return created_rows;
    }

    public KycListModel getLocation(long user_id) {
        KycListModel dynamicDayWork = null;
        // Concatenating a long only ever adds digits, e.g. user_id 3 gives WHERE id  = 3.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + user_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Columns are found by name here, so this lookup is not tied to column order; when no row
        // matches, null is returned.
        if (cursor.moveToFirst()) {
            do {
                dynamicDayWork = new KycListModel();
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
    public ArrayList<KycListModel> getAllRoutes() {
        // Returned even when the table is empty, in which case no element is added.
        ArrayList<KycListModel> contactList = new ArrayList<KycListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to data
        if (cursor.moveToFirst()) {
            do {
                KycListModel dynamicDayWork = new KycListModel();
                // Column 0 is the key, but setId is called again with column 6, product_id, so the
                // key never reaches the model; e.g. key 12 and product_id K4 give id K4.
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
    public int updateLocation(KycListModel location, long user_id) {
        // Only the row whose id equals user_id is changed, and the returned int is how many rows
        // that was, 0 or 1.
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
    public void deleteContact(KycListModel location) {
        // Rows are matched on product_id, not on the key, so several rows sharing that value are
        // all removed.
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses the model's id value as the match for the product_id column.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?", new String[]{String.valueOf(location.getId())});
        db.close();
    }

    // Deleting entire table rows
    public void deleteTable() {
        // Passing no where clause deletes every row; the table itself stays.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }

    // delete all rows of the table
    public void deleteTableRecord() {
        // Same effect as deleteTable, done with a raw statement that returns nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    // Getting data Count
    public int getContactsCount() {
        // Every row is fetched only to be counted, and a readable connection suffices because
        // nothing changes.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
