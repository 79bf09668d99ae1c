/*
 * Stores notification feedback records in an SQLite table and maps them to FeedbackListModel
 * objects. The open helper creates the table on the first request for a database, and after that
 * the insert, read, update, delete and count methods all work through the helper's connection.
 * Each model's id is kept in product_id. The integer id column is numbered by SQLite and used only
 * as the lookup key for getUser and updateUsers. addUser and the deletes close the connection
 * after use, and the next get...Database call opens it again.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.FeedbackListModel;

import java.util.ArrayList;

public class NotificationFeedBackDatabase extends SQLiteOpenHelper {
    // All Static variables
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "NotifiFeedBackManager";
    private static final String TABLE_CONTACTS = "notification_feedback";
    private static final String KEY_ID = "id";
    private static final String KEY_PRODUCT_NAME = "route_name";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAYS = "days";
    private static final String KEY_UPLOAD_DATE = "upload_date";
    private static final String KEY_PRODUCT_ID = "product_id";
    /**
     * Six ADD COLUMN statements, one per data column, in onCreate's order; used only by onUpgrade.
     */
    private String[] ALTER_TABLE_ARRAY = {"ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_MONTH + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_DAYS + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_PRODUCT_ID + " TEXT; "};

    /**
     * Nothing is opened here; the database file is created or upgraded when a get...Database
     * method is first called.
     */
    public NotificationFeedBackDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The declared order, id then route_name, zone_id, month, days, upload_date, product_id,
        // gives the indexes 0 to 6 that getAllUsers reads, so the two must change together.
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
     * Each statement is checked before it runs because SQLite throws when ADD COLUMN names a
     * column that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Upgrade Tables
        if (newVersion > oldVersion) {
            // Reached only when DATABASE_VERSION is above the stored version, and every statement
            // whose column the table lacks runs, whatever oldVersion is.
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }


    // Add data
    public long addUser(FeedbackListModel dynamicKyc) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The model's id goes to product_id, and id itself is left unset so SQLite assigns a new
        // integer key.
        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, dynamicKyc.getRoute_name());
        values.put(KEY_MONTH, dynamicKyc.getMonth());
        values.put(KEY_ZONE_ID, dynamicKyc.getZone_id());
        values.put(KEY_PRODUCT_ID, dynamicKyc.getId());
        values.put(KEY_DAYS, dynamicKyc.getDays());
        values.put(KEY_UPLOAD_DATE, dynamicKyc.getUpload_date());

        // Inserting Row
        long created_rows = db.insert(TABLE_CONTACTS, null, values);
        // The logged and returned value is the new rowid, or -1 when insert failed.
        Log.d("Inserted Id", String.valueOf(created_rows));
        db.close(); // Closing database connection

        return created_rows;
    }

    public FeedbackListModel getUser(long user_id) {
        FeedbackListModel dynamicDayWork = null;
        // user_id is a long, so only digits reach the SQL: 9 becomes WHERE id  = 9.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + user_id;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);


        // Found by name, the columns do not depend on table order; since id is the key, at most
        // one row matches, and null is returned when none does.
        if (cursor.moveToFirst()) {
            do {
                dynamicDayWork = new FeedbackListModel();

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
    public ArrayList<FeedbackListModel> getAllUsers() {

        // Stays empty, not null, when the table has no rows.
        ArrayList<FeedbackListModel> contactList = new ArrayList<FeedbackListModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to data
        if (cursor.moveToFirst()) {
            do {
                FeedbackListModel dynamicDayWork = new FeedbackListModel();

                // Column 6 is copied into id again further down, so the key read here is replaced
                // by product_id: row (4, R, Z, Mar, 2, U, F1) ends with id F1.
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


    // Updating a single row by id
    public int updateUsers(FeedbackListModel dynamicKyc, long user_id) {

        // All six data columns are overwritten on the row whose id equals user_id; the returned
        // count is 0 when no row has that key.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_NAME, dynamicKyc.getRoute_name());
        values.put(KEY_ZONE_ID, dynamicKyc.getZone_id());
        values.put(KEY_MONTH, dynamicKyc.getMonth());
        values.put(KEY_DAYS, dynamicKyc.getDays());
        values.put(KEY_UPLOAD_DATE, dynamicKyc.getUpload_date());
        values.put(KEY_PRODUCT_ID, dynamicKyc.getId());

        int updated = db.update(TABLE_CONTACTS, values, KEY_ID + " = " + user_id, null);  // update row
        return updated;
    }


    // Deleting a single row
    public void deleteContact(FeedbackListModel dynamicKyc) {

        // product_id is not unique, so each row holding the model's id is deleted.
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the model's id value against the product_id column.
        db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?", new String[]{String.valueOf(dynamicKyc.getId())});
        db.close();
    }

    /**
     * A null where clause clears every row while the table and its schema remain.
     */
    public void deleteDayInDataTable() {
        //Open the database
        SQLiteDatabase db = this.getWritableDatabase();
        //Delete all rows
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }

    /**
     * Clears the same rows as deleteDayInDataTable, via raw SQL with no count back.
     */
    public void deleteTableRecord() {
        //Open the database
        SQLiteDatabase db = this.getWritableDatabase();
        //Delete all rows
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }


    // Getting data Count
    public int getContactsCount() {
        // Counting pulls all rows into a cursor; an empty table returns 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;   // return count
    }
}
