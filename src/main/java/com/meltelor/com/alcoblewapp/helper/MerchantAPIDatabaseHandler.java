/*
 * Caches merchant outlet records in a local SQLite table and turns them into MerchantStatusModel
 * objects and back. The open helper creates the table on first use. addOutlet writes a model as a
 * new row, and getLocation and getAllOutlet read rows back. updateLocation rewrites a row by its
 * integer key, and the delete methods remove rows by outlet_id or all at once. The key is assigned
 * by SQLite and never copied into a model.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.MerchantStatusModel;

import java.util.ArrayList;

public class MerchantAPIDatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "MerchantApiManager";
    private static final String TABLE_CONTACTS = "merchant";
    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_NAME = "outlet_name";
    private static final String KEY_ROUTE_ID = "route_id";
    private static final String KEY_ROUTE_NAME = "route_name";
    private static final String KEY_OUTLET_ID = "outlet_id";
    private static final String KEY_DATE = "date";
    /**
     * ADD COLUMN statements for outlet_name, route_id, route_name and outlet_id, run in this order
     * by onUpgrade.
     */
    private String[] ALTER_TABLE_ARRAY = {"ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ROUTE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ROUTE_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_OUTLET_ID + " TEXT; "};
    private String outlet_name, route_id, route_name, outlet_id;

    public MerchantAPIDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The positions fixed here are id 0, outlet_name 1, route_id 2, route_name 3, outlet_id 4
        // and date 5. These are the numbers getAllOutlet reads, so a reorder here must be matched
        // there.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME + " TEXT, "
                + KEY_ROUTE_ID + " TEXT, "
                + KEY_ROUTE_NAME + " TEXT, "
                + KEY_OUTLET_ID + " TEXT, "
                + KEY_DATE + " TEXT "
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * A duplicate ADD COLUMN would throw inside the upgrade, hence the check before each execSQL.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrade Tables
        if (newVersion > oldVersion) {
            // Executes every statement whose column the table lacks, in order, whenever the
            // version rises, whatever oldVersion is.
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    // Add data
    public long addOutlet(MerchantStatusModel location) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Five columns are set and KEY_ID is omitted, so SQLite gives the row a new integer key.
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, location.getOutlet_name());
        values.put(KEY_ROUTE_NAME, location.getRoute_name());
        values.put(KEY_ROUTE_ID, location.getRoute_id());
        values.put(KEY_OUTLET_ID, location.getOutlet_id());
        values.put(KEY_DATE, location.getDate());
        // insert reports the new rowid, or -1 on failure, which is both logged and returned.
        long created_rows = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(created_rows));
        // Closing database connection
        db.close();
        return created_rows;
    }

    public MerchantStatusModel getLocation(long user_id) {
        MerchantStatusModel dynamicDayWork = null;
        // The long user_id becomes digits in the SQL, e.g. 5 gives WHERE id  = 5.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + user_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Reading by column name keeps this independent of column order; the key itself is not
        // copied, and null comes back when no row has that id.
        if (cursor.moveToFirst()) {
            do {
                dynamicDayWork = new MerchantStatusModel();
                dynamicDayWork.setOutlet_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                dynamicDayWork.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_ROUTE_NAME)));
                dynamicDayWork.setRoute_id(cursor.getString(cursor.getColumnIndex(KEY_ROUTE_ID)));
                dynamicDayWork.setOutlet_id(cursor.getString(cursor.getColumnIndex(KEY_OUTLET_ID)));
                dynamicDayWork.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dynamicDayWork;
    }

    // Getting all rows
    public ArrayList<MerchantStatusModel> getAllOutlet() {
        // An empty table yields an empty list, never null.
        ArrayList<MerchantStatusModel> contactList = new ArrayList<MerchantStatusModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to data
        if (cursor.moveToFirst()) {
            do {
                MerchantStatusModel dynamicDayWork = new MerchantStatusModel();
                // This outlet_id from column 0, the key, is overwritten by column 4 below, so the
                // model ends with the stored outlet_id: row (3, Shop, R2, North, O8, D) gives
                // outlet_id O8.
                dynamicDayWork.setOutlet_id(cursor.getString(0));
                dynamicDayWork.setOutlet_name(cursor.getString(1));
                dynamicDayWork.setRoute_id(cursor.getString(2));
                dynamicDayWork.setRoute_name(cursor.getString(3));
                dynamicDayWork.setOutlet_id(cursor.getString(4));
                dynamicDayWork.setDate(cursor.getString(5));
                // Adding row to data
                contactList.add(dynamicDayWork);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    // Updating location data by id
    public int updateLocation(MerchantStatusModel location, long user_id) {
        // The return value is the number of rows whose id equals user_id, so 0 signals that no row
        // was changed.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, location.getOutlet_name());
        values.put(KEY_ROUTE_NAME, location.getRoute_name());
        values.put(KEY_OUTLET_ID, location.getOutlet_id());
        values.put(KEY_ROUTE_ID, location.getRoute_id());
        values.put(KEY_DATE, location.getDate());
        // update row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + user_id, null);
    }

    // Deleting data by id
    public void deleteContact(MerchantStatusModel location) {
        // outlet_id carries no unique constraint, so all rows with the same outlet_id go together.
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the model's outlet_id against the outlet_id column.
        db.delete(TABLE_CONTACTS, KEY_OUTLET_ID + " = ?", new String[]{String.valueOf(location.getOutlet_id())});
        db.close();
    }

    // Deleting entire table rows
    public void deleteDayInDataTable() {
        // A null where clause removes all rows but keeps the table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }

    // delete all rows of the table
    public void deleteTableRecord() {
        // Removes the same rows as deleteDayInDataTable, through a raw statement.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    // Getting data Count
    public int getContactsCount() {
        // A cursor over all rows gives the count, 0 for an empty table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
