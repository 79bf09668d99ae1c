/*
 * Stores feedback records offline in the feedback table of the FeedBackManager database. Each row
 * holds a location fix (lat, lon, date_time, state, city, area, subarea), an integer type and a
 * second set of GPS columns. addFeedBack writes all fifteen data columns, and updateFeedBack later
 * rewrites only the second set for a given row id. getDayInDayoutLog and checkTable find rows by
 * type. The readers rebuild FeedBackOfflineModel objects, getAllFeedBacks by column position and
 * getFeedBack by column name, so the CREATE order in onCreate matters to getAllFeedBacks alone.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.FeedBackOfflineModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerFeedBackOfflineList extends SQLiteOpenHelper {

    // All Static variables
    // Database Version


    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "FeedBackManager";

    // Table name
    private static final String TABLE_CONTACTS = "feedback";

    // Table column names
    private static final String KEY_ID = "id";
    /**
     * These eight columns plus id make up the base record, which is written once by addFeedBack
     * and never changed by updateFeedBack.
     */
    private static final String KEY_LATITUDE = "lat";
    private static final String KEY_LONGITUDE = "lon";
    private static final String KEY_DATE_TIME = "date_time";
    private static final String KEY_STATE = "state";
    private static final String KEY_CITY = "city";
    private static final String KEY_AREA = "area";
    private static final String KEY_SUBAREA = "subarea";
    private static final String KEY_TYPE = "type";

    /**
     * The first three GPS constants map to the columns log_date, day_in and day_out, while the
     * rest map to gps_ names. Queries always use the constants.
     */
    private static final String KEY_GPS_LATITUDE = "log_date";
    private static final String KEY_GPS_LONGITUDE = "day_in";
    private static final String KEY_GPS_DATE_TIME = "day_out";
    private static final String KEY_GPS_STATE = "gps_state";
    private static final String KEY_GPS_CITY = "gps_city";
    private static final String KEY_GPS_AREA = "gps_area";
    private static final String KEY_GPS_SUBAREA = "gps_subarea";

    /**
     * Holds ADD COLUMN statements for the seven GPS columns only; the base columns are not in this
     * list. onUpgrade applies them to an older table.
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

    /**
     * The database file is opened lazily, on the first call that asks the helper for it.
     */
    public DatabaseHandlerFeedBackOfflineList(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column positions are id 0, lat 1, lon 2, date_time 3, state 4, city 5, area 6,
        // subarea 7, type 8, log_date 9, day_in 10, day_out 11, gps_area 12, gps_city 13,
        // gps_state 14, gps_subarea 15. getAllFeedBacks reads exactly these positions. In the GPS
        // set, area comes before city and state, unlike the base set.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_LATITUDE + " TEXT,"
                + KEY_LONGITUDE + " TEXT, " + KEY_DATE_TIME + " TEXT, " + KEY_STATE + " TEXT, " + KEY_CITY
                + " TEXT, " + KEY_AREA + " TEXT, " + KEY_SUBAREA + " TEXT, " + KEY_TYPE + " INTEGER, "
                + KEY_GPS_LATITUDE + " TEXT," + KEY_GPS_LONGITUDE + " TEXT, " + KEY_GPS_DATE_TIME + " TEXT, "
                + KEY_GPS_AREA + " TEXT, " + KEY_GPS_CITY + " TEXT, " + KEY_GPS_STATE + " TEXT, "
                + KEY_GPS_SUBAREA + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This runs only when SQLiteOpenHelper finds a stored version lower than DATABASE_VERSION,
        // which means after that constant is raised above 1.
        if (newVersion > oldVersion) {
            for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
                // A statement is skipped when SchemaUpgrade.addsExistingColumn returns true for
                // it. A duplicate ADD COLUMN would throw and end the upgrade.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    // Adding new feedback entry
    public long addFeedBack(FeedBackOfflineModel contact) {
        // KEY_ID is not put, so SQLite assigns the row id. That id is the key that updateFeedBack,
        // getFeedBack and deleteContact work with.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, contact.getLatitude());
        values.put(KEY_LONGITUDE, contact.getLongitude());
        values.put(KEY_DATE_TIME, contact.getDate_time());

        values.put(KEY_STATE, contact.getState());
        values.put(KEY_CITY, contact.getCity());
        values.put(KEY_AREA, contact.getArea());
        values.put(KEY_SUBAREA, contact.getSub_area());
        // type goes into an INTEGER column, and getDayInDayoutLog and checkTable filter on it.
        values.put(KEY_TYPE, contact.getType());

        // The GPS set is written here as well, so a later updateFeedBack replaces these values
        // rather than filling empty ones.
        values.put(KEY_GPS_LATITUDE, contact.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, contact.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, contact.getGps_date_time());
        values.put(KEY_GPS_AREA, contact.getGps_area());
        values.put(KEY_GPS_CITY, contact.getGps_city());
        values.put(KEY_GPS_STATE, contact.getGps_state());
        values.put(KEY_GPS_SUBAREA, contact.getGps_sub_area());

        // Inserting Row
        long rowId = db.insert(TABLE_CONTACTS, null, values);
        // The returned id is the new row id, or -1 if insert failed.
        Log.d("Inserted Id", String.valueOf(rowId));

        db.close(); // Closing database connection

        return rowId;

    }

    // Getting single feedback entry
    public FeedBackOfflineModel getFeedBack(long id) {
        // id is the primary key, so at most one row matches; with no match, the method returns
        // null.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE id  = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        FeedBackOfflineModel feedback = null;

        // If TABLE has rows
        if (cursor.moveToFirst()) {
            do {
                // This reader does not fill _id, so a model from getFeedBack carries no row key
                // for deleteContact, which matches on get_id.
                feedback = new FeedBackOfflineModel();
                feedback.setLatitude(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                feedback.setLongitude(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                feedback.setDate_time(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                feedback.setArea(cursor.getString(cursor.getColumnIndex(KEY_AREA)));
                feedback.setSub_area(cursor.getString(cursor.getColumnIndex(KEY_SUBAREA)));
                feedback.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
                feedback.setState(cursor.getString(cursor.getColumnIndex(KEY_STATE)));
                // Reads type with getInt to match the INTEGER column. Every field is looked up by
                // name, so column order does not matter here.
                feedback.setType(cursor.getInt(cursor.getColumnIndex(KEY_TYPE)));

                feedback.setGps_latitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LATITUDE)));
                feedback.setGps_longitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LONGITUDE)));
                feedback.setGps_date_time(cursor.getString(cursor.getColumnIndex(KEY_GPS_DATE_TIME)));
                feedback.setGps_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_AREA)));
                feedback.setGps_sub_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_SUBAREA)));
                feedback.setGps_city(cursor.getString(cursor.getColumnIndex(KEY_GPS_CITY)));
                feedback.setGps_state(cursor.getString(cursor.getColumnIndex(KEY_GPS_STATE)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return feedback;
    }

    // Getting the id of the last row with the given type, or 0 if none
    public int getDayInDayoutLog(int type) {
        // Selects only id, so column 0 of each result row is the row key.
        String selectQuery = "SELECT id FROM " + TABLE_CONTACTS + " WHERE type  = " + type;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        // The value 0 is what the method returns when no row has this type.
        int dayid = 0;

        // If TABLE has rows
        if (cursor.moveToFirst()) {
            do {

                // Each pass overwrites dayid, so the result is the id of the last row the cursor
                // returns. For example, if rows 3 and 7 have type 1, getDayInDayoutLog(1) returns
                // 7.
                dayid = cursor.getInt(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return dayid;
    }


    // Getting a cursor over all rows with the given type
    public Cursor checkTable(int type) {
        // This filters by type just as getDayInDayoutLog does, but returns every column.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE type  = " + type;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst positions the cursor on the first row and returns false, leaving it
        // unpositioned, when no row has this type.
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // The cursor is returned still open, so closing it falls to the caller.
        return cursor;
    }

    // Getting all feedback entries
    public List<FeedBackOfflineModel> getAllFeedBacks() {
        // This reader depends on the column positions set by onCreate.
        List<FeedBackOfflineModel> contactList = new ArrayList<FeedBackOfflineModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FeedBackOfflineModel contact = new FeedBackOfflineModel();
                // Column 0 is the INTEGER PRIMARY KEY, which is never null, so parsing its text
                // gives the row key that deleteContact later deletes by.
                contact.set_id(Integer.parseInt(cursor.getString(0)));
                contact.setLatitude(cursor.getString(1));
                contact.setLongitude(cursor.getString(2));
                contact.setDate_time(cursor.getString(3));
                contact.setState(cursor.getString(4));
                contact.setCity(cursor.getString(5));
                contact.setArea(cursor.getString(6));
                contact.setSub_area(cursor.getString(7));
                // Position 8 is type, the only INTEGER data column, so it is read with getInt.
                contact.setType(cursor.getInt(8));

                // Positions 9 to 15 follow onCreate's GPS order, in which area comes before city
                // and state.
                contact.setGps_latitude(cursor.getString(9));
                contact.setGps_longitude(cursor.getString(10));
                contact.setGps_date_time(cursor.getString(11));
                contact.setGps_area(cursor.getString(12));
                contact.setGps_city(cursor.getString(13));
                contact.setGps_state(cursor.getString(14));
                contact.setGps_sub_area(cursor.getString(15));
                // Adding feedback entry to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();

        // return feedback list
        return contactList;
    }

    // Updating the GPS columns of a single feedback entry
    public int updateFeedBack(FeedBackOfflineModel contact, long id) {
        // Only the seven GPS columns are put, so the base location, date_time and type stay as
        // addFeedBack wrote them. The return value is the number of rows changed, 0 or 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // The three GPS values come from the model's getters but land in the log_date, day_in and
        // day_out columns.
        values.put(KEY_GPS_LATITUDE, contact.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, contact.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, contact.getGps_date_time());
        values.put(KEY_GPS_AREA, contact.getGps_area());
        values.put(KEY_GPS_CITY, contact.getGps_city());
        values.put(KEY_GPS_STATE, contact.getGps_state());
        values.put(KEY_GPS_SUBAREA, contact.getGps_sub_area());



        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id, null);
    }

    public void deleteContact(FeedBackOfflineModel contact) {
        // Deletes by row key through get_id, so the model must carry the id that getAllFeedBacks
        // filled in.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
        db.close();
    }

    /**
     * A null where clause deletes every row in the table.
     */
    public void deleteDayInDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }
    /**
     * Clears the table through a raw statement with the same effect as deleteDayInDataTable, but
     * no count is returned.
     */
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }

    // Getting row count
    public int getContactsCount() {
        // Fetches every row and counts them with Cursor.getCount, which gives 0 for an empty
        // table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }


}
