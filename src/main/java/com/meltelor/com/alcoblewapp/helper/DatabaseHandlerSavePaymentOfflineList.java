/*
 * Keeps payments captured offline in a single SQLite table named payment, inside the
 * PaymentSubmitManager database, with one column per SubmitPaymentOfflineModel field. addPayment
 * inserts a whole row and returns the id that SQLite assigns. updatePayment later uses that id to
 * rewrite only the GPS-related columns. Rows are read back by id, by type value, as an open
 * Cursor, or as a full list read by column position, so the column order set in onCreate is shared
 * by onCreate, the ALTER list and getAllPayments.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.SubmitPaymentOfflineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper opens the file named by DATABASE_NAME, runs onCreate when the file has no
 * tables yet, and calls onUpgrade only when the stored version is lower than DATABASE_VERSION.
 */
public class DatabaseHandlerSavePaymentOfflineList extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "PaymentSubmitManager";
    // Table name
    private static final String TABLE_CONTACTS = "payment";
    // payment table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_LATITUDE = "lat";
    private static final String KEY_LONGITUDE = "lon";
    private  static final String KEY_DATE_TIME = "date_time";
    private  static final String KEY_STATE = "state";
    private  static final String KEY_CITY = "city";
    private  static final String KEY_AREA = "area";
    private  static final String KEY_SUBAREA = "subarea";

    private  static final String KEY_TYPE = "type";

    /**
     * The GPS latitude, longitude and date-time values are stored in columns literally named
     * log_date, day_in and day_out, so any SQL written against this table must use those names.
     */
    private  static final String KEY_GPS_LATITUDE = "log_date";
    private  static final String KEY_GPS_LONGITUDE = "day_in";
    private  static final String KEY_GPS_DATE_TIME = "day_out";

    private  static final String KEY_GPS_AREA = "gps_area";
    private  static final String KEY_GPS_CITY = "gps_city";
    private  static final String KEY_GPS_STATE = "gps_state";
    private  static final String KEY_GPS_SUBAREA = "gps_subarea";



    /**
     * One ALTER statement for each GPS column, in the same order those columns have in onCreate,
     * so a table that held only the first nine columns ends up with the GPS columns at positions 9
     * to 15, where getAllPayments reads them.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_LATITUDE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_LONGITUDE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_DATE_TIME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_AREA + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_CITY + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_STATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_SUBAREA + " TEXT "

    };


    public DatabaseHandlerSavePaymentOfflineList(Context context) {
        // A null CursorFactory selects the default cursor; the name and version passed here decide
        // which file opens and whether onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This order fixes cursor positions: id 0, lat 1, lon 2, date_time 3, state 4, city 5,
        // area 6, subarea 7, type 8, then log_date, day_in, day_out, gps_area, gps_city, gps_state
        // and gps_subarea at 9 to 15.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE +" TEXT, "+ KEY_DATE_TIME + " TEXT, " + KEY_STATE + " TEXT, " +
                KEY_CITY + " TEXT, " + KEY_AREA + " TEXT, " + KEY_SUBAREA  + " TEXT, "  +  KEY_TYPE + " INTEGER, " + KEY_GPS_LATITUDE + " TEXT," +KEY_GPS_LONGITUDE + " TEXT, "+ KEY_GPS_DATE_TIME + " TEXT, "
                + KEY_GPS_AREA + " TEXT, "+ KEY_GPS_CITY + " TEXT, "+ KEY_GPS_STATE + " TEXT, "+ KEY_GPS_SUBAREA + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper already calls onUpgrade only with a higher newVersion, so this check matters
        // only when the method is called directly.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // Each statement runs only when SchemaUpgrade.addsExistingColumn returns false for
                // it; the remaining statements run in array order.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }

    }

    // Adding new payment
    public long addPayment(SubmitPaymentOfflineModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // id is left out of the values, so SQLite assigns it as the INTEGER PRIMARY KEY, for
        // example 1 for the first row in an empty table; insert returns that id, or -1 when the
        // insert fails.
        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, contact.getLatitude());
        values.put(KEY_LONGITUDE, contact.getLongitude());
        values.put(KEY_DATE_TIME, contact.getDate_time());
        values.put(KEY_STATE, contact.getState());
        values.put(KEY_CITY, contact.getCity());
        values.put(KEY_AREA, contact.getArea());
        values.put(KEY_SUBAREA, contact.getSub_area());
        values.put(KEY_TYPE,contact.getType());

        values.put(KEY_GPS_LATITUDE, contact.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, contact.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, contact.getGps_date_time());

        values.put(KEY_GPS_AREA, contact.getGps_area());
        values.put(KEY_GPS_CITY, contact.getGps_city());
        values.put(KEY_GPS_STATE, contact.getGps_state());
        values.put(KEY_GPS_SUBAREA, contact.getGps_sub_area());
        // Inserting Row
        long result = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id", String.valueOf(result));
        // The database is closed before returning, so the returned id is the only handle a caller
        // has to reach the row again through getPayment or updatePayment.
        db.close();
        return result;
    }

    public SubmitPaymentOfflineModel getPayment(long id) {
        // id is concatenated as digits into the SQL; because it is the primary key, at most one
        // row matches, so the loop builds at most one model, and null is returned when nothing
        // matches.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        SubmitPaymentOfflineModel contact = null;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (cursor.moveToFirst()) {
            do {
                contact = new SubmitPaymentOfflineModel();
                // Columns are looked up by name, so this read does not depend on column order; the
                // model's _id is not set here.
                contact.setLatitude(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                contact.setLongitude(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                contact.setDate_time(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                contact.setArea(cursor.getString(cursor.getColumnIndex(KEY_AREA)));
                contact.setSub_area(cursor.getString(cursor.getColumnIndex(KEY_SUBAREA)));
                contact.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
                contact.setState(cursor.getString(cursor.getColumnIndex(KEY_STATE)));
                contact.setType(cursor.getInt(cursor.getColumnIndex(KEY_TYPE)));
                contact.setGps_latitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LATITUDE)));
                contact.setGps_longitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LONGITUDE)));
                contact.setGps_date_time(cursor.getString(cursor.getColumnIndex(KEY_GPS_DATE_TIME)));
                contact.setGps_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_AREA)));
                contact.setGps_sub_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_SUBAREA)));
                contact.setGps_city(cursor.getString(cursor.getColumnIndex(KEY_GPS_CITY)));
                contact.setGps_state(cursor.getString(cursor.getColumnIndex(KEY_GPS_STATE)));

            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database stays open for later calls through this helper.
        cursor.close();
        return contact;
    }

    public int getDayInDayoutLog(int id) {
        // Returns the id of the last row the cursor yields whose type equals the argument, or 0
        // when none match; for example, matching rows returned as ids 3 then 7 give 7.
        String selectQuery = "SELECT "+KEY_ID+" FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + "  = " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int getId=0;
        if (cursor.moveToFirst()) {
            do {
                getId = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return getId;
    }
    /**
     * Returns a cursor already moved to its first row of the given type, or left with no current
     * row when none match; the caller must check its count and close it.
     */
    public Cursor checkTable(int id) {
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + "  = " + id;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public List<SubmitPaymentOfflineModel> getAllPayments() {
        List<SubmitPaymentOfflineModel> contactList = new ArrayList<SubmitPaymentOfflineModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                SubmitPaymentOfflineModel contact = new SubmitPaymentOfflineModel();
                // Values are read by position, in the order fixed in onCreate; the integer id
                // arrives as text and is parsed back, so "12" becomes 12.
                contact.set_id(Integer.parseInt(cursor.getString(0)));
                contact.setLatitude(cursor.getString(1));
                contact.setLongitude(cursor.getString(2));
                contact.setDate_time(cursor.getString(3));
                contact.setState(cursor.getString(4));
                contact.setCity(cursor.getString(5));
                contact.setArea(cursor.getString(6));
                contact.setSub_area(cursor.getString(7));
                contact.setType(cursor.getInt(8));
                contact.setGps_latitude(cursor.getString(9));
                contact.setGps_longitude(cursor.getString(10));
                contact.setGps_date_time(cursor.getString(11));
                contact.setGps_area(cursor.getString(12));
                contact.setGps_city(cursor.getString(13));
                contact.setGps_state(cursor.getString(14));
                contact.setGps_sub_area(cursor.getString(15));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return payment list
        return contactList;
    }

    // Updating single payment
    public int updatePayment(SubmitPaymentOfflineModel contact,long insertedId) {
        // Only the seven GPS columns are written, so location, date_time and type keep the values
        // from addPayment; the return is the number of rows changed, which is 0 when no row has
        // insertedId.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_GPS_LATITUDE, contact.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, contact.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, contact.getGps_date_time());

        values.put(KEY_GPS_AREA, contact.getGps_area());
        values.put(KEY_GPS_CITY, contact.getGps_city());
        values.put(KEY_GPS_STATE, contact.getGps_state());
        values.put(KEY_GPS_SUBAREA, contact.getGps_sub_area());
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + insertedId, null);
    }

    // Deleting single payment
    public void deleteContact(SubmitPaymentOfflineModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on the model's _id, which among the readers here only getAllPayments
        // fills in.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
        db.close();
    }

    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row; deleteTableRecord reaches the same result with a
        // raw DELETE statement.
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
        // Counts rows by running a full SELECT and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
