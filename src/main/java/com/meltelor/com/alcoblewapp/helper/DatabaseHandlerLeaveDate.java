/*
 * Stores leave records offline in one SQLite table, mapping each LeaveOfflineModel to a row of
 * location, date-time and type columns plus a second set of GPS-prefixed columns. The
 * SQLiteOpenHelper base opens the database on demand, calling onCreate on first use and onUpgrade
 * when DATABASE_VERSION is raised, so the column constants are shared by the schema, the writes
 * and the reads. addLocation writes every column and returns the new row id, while updateLocation
 * later rewrites only the GPS columns of the row with a given id. Reads rebuild models, return the
 * last matching id, or hand back an open cursor that the caller must close.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.LeaveOfflineModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerLeaveDate extends SQLiteOpenHelper {
    // All Static variables
    private static final int DATABASE_VERSION = 1;
    /**
     * The database file name and the table name differ, so one file holds the single table named
     * by TABLE_CONTACTS.
     */
    private static final String DATABASE_NAME = "leaveManager";
    private static final String TABLE_CONTACTS = "leave";
    private static final String KEY_ID = "id";
    private static final String KEY_LATITUDE = "lat";
    private static final String KEY_LONGITUDE = "lon";
    private static final String KEY_DATE_TIME = "date_time";
    private static final String KEY_STATE = "state";
    private static final String KEY_CITY = "city";
    private static final String KEY_AREA = "area";
    private static final String KEY_SUBAREA = "subarea";
    private static final String KEY_TYPE = "type";

    /**
     * These three constants name the stored columns log_date, day_in and day_out; every query uses
     * the constants, so a rename here changes the column all methods read and write.
     */
    private static final String KEY_GPS_LATITUDE = "log_date";
    private static final String KEY_GPS_LONGITUDE = "day_in";
    private static final String KEY_GPS_DATE_TIME = "day_out";

    private static final String KEY_GPS_AREA = "gps_area";
    private static final String KEY_GPS_CITY = "gps_city";
    private static final String KEY_GPS_STATE = "gps_state";
    private static final String KEY_GPS_SUBAREA = "gps_subarea";


    /**
     * Adds the same seven columns, in the same order, that onCreate places last, so an upgraded
     * table ends with the same column positions that getAllLocations reads by index.
     */
    private String[] ALTER_TABLE_ARRAY = {"ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_LATITUDE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_LONGITUDE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_DATE_TIME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_AREA + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_CITY + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_STATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_SUBAREA + " TEXT "

    };


    public DatabaseHandlerLeaveDate(Context context) {
        // The null argument keeps the default cursor factory; the version passed here is compared
        // with the stored one to decide whether onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order in this statement fixes the positions 0 to 15 that getAllLocations reads,
        // so inserting a column in the middle would shift every later index there.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE
                + " TEXT, " + KEY_DATE_TIME + " TEXT, " + KEY_STATE + " TEXT, " + KEY_CITY + " TEXT, " + KEY_AREA + " TEXT, " + KEY_SUBAREA + " TEXT, " + KEY_TYPE + " INTEGER, " + KEY_GPS_LATITUDE + " TEXT,"
                + KEY_GPS_LONGITUDE + " TEXT, " + KEY_GPS_DATE_TIME + " TEXT, " + KEY_GPS_AREA + " TEXT, " + KEY_GPS_CITY + " TEXT, " + KEY_GPS_STATE + " TEXT, " + KEY_GPS_SUBAREA + " TEXT )";

        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs every statement whose column is missing once per upgrade call; raising DATABASE_VERSION is what makes the
        // framework call this.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // A statement is skipped when SchemaUpgrade.addsExistingColumn returns true;
                // adding a column that already exists makes SQLite throw and abort the upgrade.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }


    // Adding new location
    public long addLocation(LeaveOfflineModel leaveOfflineModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, leaveOfflineModel.getLatitude());
        values.put(KEY_LONGITUDE, leaveOfflineModel.getLongitude());
        values.put(KEY_DATE_TIME, leaveOfflineModel.getDate_time());
        values.put(KEY_STATE, leaveOfflineModel.getState());
        values.put(KEY_CITY, leaveOfflineModel.getCity());
        values.put(KEY_AREA, leaveOfflineModel.getArea());
        values.put(KEY_SUBAREA, leaveOfflineModel.getSub_area());
        // Type is the only integer column and is what getDayInDayoutLog and checkTable filter on.
        values.put(KEY_TYPE, leaveOfflineModel.getType());
        values.put(KEY_GPS_LATITUDE, leaveOfflineModel.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, leaveOfflineModel.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, leaveOfflineModel.getGps_date_time());
        values.put(KEY_GPS_AREA, leaveOfflineModel.getGps_area());
        values.put(KEY_GPS_CITY, leaveOfflineModel.getGps_city());
        values.put(KEY_GPS_STATE, leaveOfflineModel.getGps_state());
        values.put(KEY_GPS_SUBAREA, leaveOfflineModel.getGps_sub_area());

        // Inserting Row
        long inserted = db.insert(TABLE_CONTACTS, null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be written, so callers get -1
        // rather than an exception and should check for it.
        Log.d("Inserted Id", String.valueOf(inserted));

        // Closing here is allowed because every method calls getWritableDatabase or
        // getReadableDatabase again, which reopens the connection.
        db.close(); // Closing database connection
        return inserted;
    }

    // Getting single location
    public LeaveOfflineModel getLocation(long id) {
        // The id is the primary key, so this query matches at most one row.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + " = " + id;
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        LeaveOfflineModel leaveOfflineModel = null;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // With no matching row the loop body never runs and null is returned; the loop builds a
        // fresh model per row, so with several rows the last would win.
        if (cursor.moveToFirst()) {
            do {
                leaveOfflineModel = new LeaveOfflineModel();
                // Columns are looked up by name here, so this method does not depend on column
                // order, unlike getAllLocations.
                leaveOfflineModel.setLatitude(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                leaveOfflineModel.setLongitude(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                leaveOfflineModel.setDate_time(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                leaveOfflineModel.setArea(cursor.getString(cursor.getColumnIndex(KEY_AREA)));
                leaveOfflineModel.setSub_area(cursor.getString(cursor.getColumnIndex(KEY_SUBAREA)));
                leaveOfflineModel.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
                leaveOfflineModel.setState(cursor.getString(cursor.getColumnIndex(KEY_STATE)));
                leaveOfflineModel.setType(cursor.getInt(cursor.getColumnIndex(KEY_TYPE)));
                leaveOfflineModel.setGps_latitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LATITUDE)));
                leaveOfflineModel.setGps_longitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LONGITUDE)));
                leaveOfflineModel.setGps_date_time(cursor.getString(cursor.getColumnIndex(KEY_GPS_DATE_TIME)));
                leaveOfflineModel.setGps_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_AREA)));
                leaveOfflineModel.setGps_sub_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_SUBAREA)));
                leaveOfflineModel.setGps_city(cursor.getString(cursor.getColumnIndex(KEY_GPS_CITY)));
                leaveOfflineModel.setGps_state(cursor.getString(cursor.getColumnIndex(KEY_GPS_STATE)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return offline Object
        return leaveOfflineModel;
    }

    // Returns the id of the last row with the given type, or 0 if none exists
    public int getDayInDayoutLog(int type) {

        // Stays 0 when no row has the given type, which callers can treat as not found.
        int id = 0;
        String countQuery = "SELECT " + KEY_ID + " FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + " = " + type;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Overwritten on each row, so the result is whatever the cursor yields last; if it
                // yields ids 3 then 7, the method returns 7.
                id = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return id;
    }

    // Check Day in Day out Data in table
    // Returns a cursor over the rows with the given type
    public Cursor checkTable(int type) {
        // Selects every column of the matching rows; the cursor and its open database are handed
        // to the caller, who must close the cursor.
        String countQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + " = " + type;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor != null) {
            // Positions the cursor on its first row; for no matches moveToFirst returns false and
            // the caller receives a cursor with a count of 0.
            cursor.moveToFirst();
        }
        return cursor;
    }

    // Getting all locations
    public List<LeaveOfflineModel> getAllLocations() {
        List<LeaveOfflineModel> contactList = new ArrayList<LeaveOfflineModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LeaveOfflineModel contact = new LeaveOfflineModel();
                // Reads by position in onCreate order, with id at 0 stored as INTEGER and parsed
                // back from its string form; rows are returned in cursor order.
                contact.set_id(Integer.parseInt(cursor.getString(0)));
                contact.setLatitude(cursor.getString(1));
                contact.setLongitude(cursor.getString(2));
                contact.setDate_time(cursor.getString(3));
                contact.setState(cursor.getString(4));
                contact.setCity(cursor.getString(5));
                contact.setArea(cursor.getString(6));
                contact.setSub_area(cursor.getString(7));
                // Index 8 is type, read as an integer; indexes 9 to 15 are the GPS columns in the
                // order they are created.
                contact.setType(cursor.getInt(8));
                contact.setGps_latitude(cursor.getString(9));
                contact.setGps_longitude(cursor.getString(10));
                contact.setGps_date_time(cursor.getString(11));
                contact.setGps_area(cursor.getString(12));
                contact.setGps_city(cursor.getString(13));
                contact.setGps_state(cursor.getString(14));
                contact.setGps_sub_area(cursor.getString(15));

                // Adding row to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return contactList;
    }
    // Updating the GPS columns of a single row
    public int updateLocation(LeaveOfflineModel leaveOfflineModel, long id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // update returns the number of rows changed, so 0 means no row has this id; other columns
        // keep their stored values.
        ContentValues values = new ContentValues();
        values.put(KEY_GPS_LATITUDE, leaveOfflineModel.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, leaveOfflineModel.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, leaveOfflineModel.getGps_date_time());
        values.put(KEY_GPS_AREA, leaveOfflineModel.getGps_area());
        values.put(KEY_GPS_CITY, leaveOfflineModel.getGps_city());
        values.put(KEY_GPS_STATE, leaveOfflineModel.getGps_state());
        values.put(KEY_GPS_SUBAREA, leaveOfflineModel.getGps_sub_area());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id,
                null);
    }

    // Delete a single row by id
    public void deleteContact(LeaveOfflineModel leaveOfflineModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound through the placeholder, so deleting an id with no row removes nothing
        // and raises no error.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(leaveOfflineModel.get_id())});
        db.close();
    }

    // Delete all rows
    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row while keeping the table and its schema.
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }

    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same effect as deleteDayInDataTable, but through raw SQL, which reports no count of
        // removed rows.
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }


    // Getting row count
    public int getContactsCount() {
        // The count comes from a cursor over all rows rather than a COUNT query, and an empty
        // table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }
}
