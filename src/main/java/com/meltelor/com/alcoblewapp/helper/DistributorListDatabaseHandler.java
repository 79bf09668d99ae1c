/*
 * Stores DistributorListModel entries in the SQLite table distributor_ inside the
 * DistributorManager database. Its layout and methods mirror the close-outlet handler. Route name,
 * zone, month, days and upload date each get a column, and the model's id is kept in product_id,
 * apart from the integer id that SQLite assigns. addUser returns the generated id, which getUser
 * and updateUsers use to address a row. deleteContact and the list reader work through the
 * product_id value instead.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.DistributorListModel;

import java.util.ArrayList;

public class DistributorListDatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "DistributorManager";
    // Table name
    private static final String TABLE_CONTACTS = "distributor_";
    // Table Columns names
    private static final String KEY_ID = "id";
    /**
     * The distributor's route name is stored in the column named route_name.
     */
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_DAYS = "days";
    private static final String KEY_MONTH = "month";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_UPLOAD_DATE = "upload_date";

    /**
     * The ALTER list follows the onCreate column order, so the positional reads in getAllUsers see
     * the same layout when every column is added this way.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "

    };


    public DistributorListDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Positions after creation: id 0, route_name 1, zone_id 2, month 3, days 4, upload_date 5,
        // product_id 6.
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
                // A statement is executed only when SchemaUpgrade.addsExistingColumn returns false
                // for it; the others are skipped.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }

    }

    // Adding new distributor
    public long addUser(DistributorListModel contact) {
        // Without an id value, SQLite assigns the next row id, for example 1 in an empty table;
        // the returned value is that id, or -1 on failure.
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

    public DistributorListModel getUser(long id) {
        // id is concatenated into the query; being the primary key, it matches at most one row,
        // and null is returned when there is none.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        DistributorListModel contact = null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                contact = new DistributorListModel();
                // The model's id comes from product_id, so it equals what addUser stored from
                // getId.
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

    public ArrayList<DistributorListModel> getAllUsers() {
        ArrayList<DistributorListModel> contactList = new ArrayList<DistributorListModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DistributorListModel contact = new DistributorListModel();
                // The table id read at position 0 is replaced by product_id from position 6 a few
                // lines later, so each returned model carries product_id as its id.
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
        // return distributor list
        return contactList;
    }

    // Updating single distributor
    public int updateUsers(DistributorListModel contact, long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // All stored fields except the table id are overwritten for the row matching id; a result
        // of 0 means no row had that id.
        values.put(KEY_PRODUCT_NAME, contact.getRoute_name());
        values.put(KEY_ZONE_ID, contact.getZone_id());
        values.put(KEY_MONTH, contact.getMonth());
        values.put(KEY_DAYS, contact.getDays());
        values.put(KEY_UPLOAD_DATE, contact.getUpload_date());
        values.put(KEY_PRODUCT_ID, contact.getId());
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    // Deleting single distributor
    public void deleteContact(DistributorListModel contact) {
        // Every row whose product_id equals the model's id is removed, since that column is not
        // unique.
        SQLiteDatabase db = this.getWritableDatabase();
        // The model's id is passed as a bound argument against the product_id column.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(contact.getId())});
        db.close();
    }

    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Passing no where clause clears the whole table, as deleteTableRecord also does.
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
        // The count is taken from a cursor over the full table, so every row is fetched to produce
        // it.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
