/*
 * Stores close-outlet entries built from SendCloseOutletApiModel in one SQLite table,
 * send_close_out, inside the SendCloseOutManager database. Each row holds route name, zone, month,
 * days and upload date, plus a product_id column that is fed from the model's id, while the
 * table's own integer id is assigned on insert. The model's id travels through product_id in both
 * directions: addCloseOutlet and updateCart write it there, getCart and getAllCloseOutlets read it
 * back, and deleteContact matches on it. getCart and updateCart instead address a row by the table
 * id that addCloseOutlet returns.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.SendCloseOutletApiModel;

import java.util.ArrayList;

public class DatabaseHandlerSendCloseOutletStatus extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "SendCloseOutManager";
    // Table name
    private static final String TABLE_CONTACTS = "send_close_out";
    // Table Columns names
    private static final String KEY_ID = "id";
    /**
     * The route name from the model is stored in the column named route_name.
     */
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_DAYS = "days";
    private static final String KEY_MONTH = "month";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_UPLOAD_DATE = "upload_date";

    /**
     * The statements follow the column order of onCreate, so positions 1 to 6 read by
     * getAllCloseOutlets stay the same when every column is added through them.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "

    };


    public DatabaseHandlerSendCloseOutletStatus(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This order fixes cursor positions: id 0, route_name 1, zone_id 2, month 3, days 4,
        // upload_date 5, product_id 6.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME + " TEXT, " + KEY_ZONE_ID + " TEXT, " + KEY_MONTH + " TEXT, " +
                KEY_DAYS + " TEXT, " + KEY_UPLOAD_DATE + " TEXT, " + KEY_PRODUCT_ID  + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // Each statement runs only when SchemaUpgrade.addsExistingColumn returns false for
                // it.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }

    }

    // Adding new close outlet entry
    public long addCloseOutlet(SendCloseOutletApiModel contact) {
        // The table id is left for SQLite to assign; insert returns it, or -1 on failure, and the
        // database is closed before the value is returned.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, contact.getRoute_name());
        values.put(KEY_MONTH, contact.getMonth());
        values.put(KEY_ZONE_ID, contact.getZone_id());
        values.put(KEY_PRODUCT_ID, contact.getId());
        values.put(KEY_DAYS, contact.getDays());
        values.put(KEY_UPLOAD_DATE, contact.getUpload_date());
        // Inserting Row
        long result = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(result));
        db.close();
        return result;
    }

    public SendCloseOutletApiModel getCart(long id) {
        // Because id is the primary key, at most one row matches; null is returned when none does.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        SendCloseOutletApiModel contact = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                contact = new SendCloseOutletApiModel();
                // The model's id is filled from product_id, not from the table's own id.
                contact.setId(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_ID)));
                contact.setRoute_name(cursor.getString(cursor.getColumnIndex(KEY_PRODUCT_NAME)));
                contact.setZone_id(cursor.getString(cursor.getColumnIndex(KEY_ZONE_ID)));
                contact.setMonth(cursor.getString(cursor.getColumnIndex(KEY_MONTH)));
                contact.setDays(cursor.getString(cursor.getColumnIndex(KEY_DAYS)));
                contact.setUpload_date(cursor.getString(cursor.getColumnIndex(KEY_UPLOAD_DATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contact;
    }

    public ArrayList<SendCloseOutletApiModel> getAllCloseOutlets() {
        ArrayList<SendCloseOutletApiModel> contactList = new ArrayList<SendCloseOutletApiModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                SendCloseOutletApiModel contact = new SendCloseOutletApiModel();
                // Position 0 holds the table id, but position 6 (product_id) is set into the same
                // field afterwards, so the returned id matches what getCart returns.
                contact.setId(cursor.getString(0));
                contact.setRoute_name(cursor.getString(1));
                contact.setZone_id(cursor.getString(2));
                contact.setMonth(cursor.getString(3));
                contact.setDays(cursor.getString(4));
                contact.setUpload_date(cursor.getString(5));
                contact.setId(cursor.getString(6));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return contactList;
    }

    // Updating single row
    public int updateCart(SendCloseOutletApiModel contact, long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Every column except the table id is rewritten for the row whose id equals the argument;
        // the return is the count of changed rows, which is 0 when no row matches.
        values.put(KEY_PRODUCT_NAME, contact.getRoute_name());
        values.put(KEY_ZONE_ID, contact.getZone_id());
        values.put(KEY_MONTH, contact.getMonth());
        values.put(KEY_DAYS, contact.getDays());
        values.put(KEY_UPLOAD_DATE, contact.getUpload_date());
        values.put(KEY_PRODUCT_ID, contact.getId());
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    // Deleting single row
    public void deleteContact(SendCloseOutletApiModel contact) {
        // product_id has no unique constraint, so every row sharing that value is removed before
        // the database is closed.
        SQLiteDatabase db = this.getWritableDatabase();
        // The product_id column is matched against the model's id through a bound argument.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(contact.getId())});
        db.close();
    }

    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes all rows, the same outcome as deleteTableRecord.
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }

    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }

    // Getting row count
    public int getContactsCount() {
        // Counts rows by fetching the whole table and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
