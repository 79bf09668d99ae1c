/*
 * Keeps offline leave records in a local SQLite table and maps them to and from
 * LeaveApplyOfflineModel. Each record holds a latitude and longitude, a date, address parts, an
 * integer type, and a second group of fields. The model's gps_latitude, gps_longitude and
 * gps_date_time are stored in the columns log_date, day_in and day_out, while its other gps_
 * fields use gps_ columns. A row is first written whole by addLocation, and updateLocation later
 * rewrites only that second group by row id; rows can also be read by id, by type or all at once.
 * The insert and delete methods close the shared connection after use, and the other methods leave
 * it open for the helper to reuse.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.LeaveApplyOfflineModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerApplyLeaveDate extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "leaveApplyManager";
    // Leave table name
    private static final String TABLE_CONTACTS = "leave_apply";
    // Leave Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_DATE_TIME = "date_time";
    private static final String KEY_LATITUDE = "lat";
    private static final String KEY_LONGITUDE = "lon";
    private static final String KEY_STATE = "state";
    private static final String KEY_CITY = "city";
    private static final String KEY_AREA = "area";
    private static final String KEY_SUBAREA = "subarea";
    private static final String KEY_TYPE = "type";
    /**
     * These three constants keep GPS names but point at log_date, day_in and day_out, so every
     * value passed through them is stored under those column names.
     */
    private static final String KEY_GPS_LATITUDE = "log_date";
    private static final String KEY_GPS_LONGITUDE = "day_in";
    private static final String KEY_GPS_STATE = "gps_state";
    private static final String KEY_GPS_CITY = "gps_city";
    private static final String KEY_GPS_AREA = "gps_area";
    private static final String KEY_GPS_SUBAREA = "gps_subarea";
    private static final String KEY_GPS_DATE_TIME = "day_out";
    /**
     * Adds log_date, day_in, day_out and the four gps_ address columns as TEXT in array order;
     * onUpgrade skips a statement when SchemaUpgrade.addsExistingColumn returns true for it.
     */
    private String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE "+TABLE_CONTACTS+" ADD COLUMN "+ KEY_GPS_LATITUDE + " TEXT; " ,
            "ALTER TABLE "+TABLE_CONTACTS+" ADD COLUMN "+ KEY_GPS_LONGITUDE + " TEXT; " ,
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_DATE_TIME + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_AREA + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_CITY + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_STATE + " TEXT; ",
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN " + KEY_GPS_SUBAREA + " TEXT "};


    public DatabaseHandlerApplyLeaveDate(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This order fixes the positions getAllLocations reads by index: 0 id, 1 lat, 2 lon, 3
        // date_time, 4 state, 5 city, 6 area, 7 subarea, 8 type, 9 log_date, 10 day_in, 11
        // day_out, 12 gps_area, 13 gps_city, 14 gps_state, 15 gps_subarea. Reordering the columns
        // here would shift those reads.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID
                + " INTEGER PRIMARY KEY, "+ KEY_LATITUDE + " TEXT,"
                + KEY_LONGITUDE +
                " TEXT, " + KEY_DATE_TIME + " TEXT, " + KEY_STATE + " TEXT, " + KEY_CITY +
                " TEXT, "+KEY_AREA+" TEXT, "+KEY_SUBAREA+" TEXT, "+KEY_TYPE+" INTEGER, "+KEY_GPS_LATITUDE+" TEXT,"
                +KEY_GPS_LONGITUDE+" TEXT, "+KEY_GPS_DATE_TIME+" TEXT, "+KEY_GPS_AREA+" TEXT, "+KEY_GPS_CITY+" TEXT, "+KEY_GPS_STATE+" TEXT, "+KEY_GPS_SUBAREA+" TEXT "+")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
    // Upgrading database: add the columns listed in ALTER_TABLE_ARRAY
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper calls this only when the stored version is below DATABASE_VERSION; each ALTER
        // runs unless SchemaUpgrade.addsExistingColumn returns true for it.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }
    // code to add a new leave row
    public long addLocation(LeaveApplyOfflineModel contact) {
        // Every column except id is written, so SQLite assigns the row id; insert returns that id,
        // or -1 on failure.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, contact.getLatitude());
        values.put(KEY_LONGITUDE, contact.getLongitude());
        values.put(KEY_DATE_TIME, contact.getDate_time());
        values.put(KEY_STATE,contact.getState());
        values.put(KEY_CITY, contact.getCity());
        values.put(KEY_AREA, contact.getArea());
        values.put(KEY_SUBAREA, contact.getSub_area());
        values.put(KEY_TYPE, contact.getType());
        // Through the constants above, gps_latitude lands in log_date, gps_longitude in day_in,
        // and gps_date_time (two lines down) in day_out.
        values.put(KEY_GPS_LATITUDE, contact.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, contact.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, contact.getGps_date_time());
        values.put(KEY_GPS_AREA, contact.getGps_area());
        values.put(KEY_GPS_CITY, contact.getGps_city());
        values.put(KEY_GPS_STATE, contact.getGps_state());
        values.put(KEY_GPS_SUBAREA, contact.getGps_sub_area());
        // Inserting Row
        long insetId = db.insert(TABLE_CONTACTS, null, values);
        Log.d("Inserted Id",""+insetId);
        db.close(); // Closing database connection
        return insetId;
    }
    // code to get the single leave row
    public LeaveApplyOfflineModel getLocation(long id) {
        // The id is a long joined into the SQL as a number; because id is the primary key, at most
        // one row matches, and null is returned when none does.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        LeaveApplyOfflineModel getlocationObject=null;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                getlocationObject = new LeaveApplyOfflineModel();
                getlocationObject.setLatitude(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                getlocationObject.setLongitude(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                getlocationObject.setDate_time(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                getlocationObject.setArea(cursor.getString(cursor.getColumnIndex(KEY_AREA)));
                getlocationObject.setSub_area(cursor.getString(cursor.getColumnIndex(KEY_SUBAREA)));
                getlocationObject.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
                getlocationObject.setState(cursor.getString(cursor.getColumnIndex(KEY_STATE)));
                // type is read with getInt to match its INTEGER column.
                getlocationObject.setType(cursor.getInt(cursor.getColumnIndex(KEY_TYPE)));
                getlocationObject.setGps_latitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LATITUDE)));
                getlocationObject.setGps_longitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LONGITUDE)));
                getlocationObject.setGps_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_AREA)));
                getlocationObject.setGps_sub_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_SUBAREA)));
                getlocationObject.setGps_city(cursor.getString(cursor.getColumnIndex(KEY_GPS_CITY)));
                getlocationObject.setGps_state(cursor.getString(cursor.getColumnIndex(KEY_GPS_STATE)));
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the connection stays open.
        cursor.close();
        return getlocationObject;
    }

    // Returns the id of the last row with the given type, or 0 if there is none
    public int getDayInDayoutLog(int value){
        int returnId=0;
        // value is an int, so the SQL holds only a number. With no ORDER BY, the loop keeps the id
        // of the final row in the order SQLite returns them: for matching ids 2 and then 5 the
        // result is 5, and with no match it stays 0.
        String selectQuery = "SELECT "+KEY_ID+" FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + "  = " + value ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery(selectQuery,null);
        if (cursor.moveToFirst()) {
            do {
                returnId = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return returnId;
    }

    /**
     * Returns the open cursor over rows of this type, already moved to the first row. The caller
     * owns it and must close it, and should check getCount before reading, because on no match the
     * count is 0 and moveToFirst fails.
     */
    public Cursor checkTable(int value){
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + "  = " + value ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery(selectQuery,null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }
    //Getting All Leave rows
    public List<LeaveApplyOfflineModel> getAllLocations() {
        // Stays empty when the table has no rows.
        List<LeaveApplyOfflineModel> contactList = new ArrayList<LeaveApplyOfflineModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                LeaveApplyOfflineModel contact = new LeaveApplyOfflineModel();
                // Columns are read by position in CREATE TABLE order; the id comes back as text
                // and is parsed into an int.
                contact.set_id(Integer.parseInt(cursor.getString(0)));
                contact.setLatitude(cursor.getString(1));
                contact.setLongitude(cursor.getString(2));
                contact.setDate_time(cursor.getString(3));
                contact.setState(cursor.getString(4));
                contact.setCity(cursor.getString(5));
                contact.setArea(cursor.getString(6));
                contact.setSub_area(cursor.getString(7));
                contact.setType(cursor.getInt(8));
                // Positions 9, 10 and 11 are log_date, day_in and day_out, read back into
                // gps_latitude, gps_longitude and gps_date_time.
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
        // return leave list
        return contactList;
    }
    // code to update a single leave row
    public int updateLocation(LeaveApplyOfflineModel location, long locationId) {
        // Writes only log_date, day_in, day_out and the four gps_ address columns of the row whose
        // id equals locationId. Returns the number of rows changed, which is 0 when no row has
        // that id; the connection stays open.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_GPS_LATITUDE, location.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, location.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, location.getGps_date_time());
        values.put(KEY_GPS_AREA, location.getGps_area());
        values.put(KEY_GPS_CITY, location.getGps_city());
        values.put(KEY_GPS_STATE, location.getGps_state());
        values.put(KEY_GPS_SUBAREA, location.getGps_sub_area());
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID+ " = " + locationId,null);
    }
    // Deleting single row
    public void deleteContact(LeaveApplyOfflineModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The row is chosen by the model's get_id, which getAllLocations fills from column 0; the
        // id is bound as an argument rather than joined into the SQL.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.get_id()) });
        db.close();
    }
    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause matches every row, so the table is emptied and the returned count is
        // discarded.
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }
    public void deleteTableRecord(){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        // Same effect as deleteDayInDataTable, but through raw SQL, which returns no row count.
        sqLiteDatabase.execSQL("delete from "+ TABLE_CONTACTS);
        sqLiteDatabase.close();
    }
    // Getting row count
    public int getContactsCount() {
        // Counts rows by loading all of them and reading the cursor size, so the cost grows with
        // the table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
