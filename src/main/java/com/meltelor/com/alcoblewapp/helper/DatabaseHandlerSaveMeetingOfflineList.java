/*
 * Stores records of coordinates, date-time, state, city, area, subarea, an integer type and seven
 * GPS text fields as rows of the table meeting, in the database file MeetingSubmitManager, and
 * maps them to and from SubmitMeetingOfflineModel objects. The table is created whole on first
 * open, and a version increase adds the GPS columns to an older table. Records are inserted in
 * full, read by id, by type or all at once, have just their GPS fields rewritten, and are deleted
 * singly or all together. The helper's cached connection is shared by every method, and methods
 * that close it leave the next call to reopen it.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.SubmitMeetingOfflineModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerSaveMeetingOfflineList extends SQLiteOpenHelper {
    /**
     * Seven ADD COLUMN statements, one per GPS field, each of type TEXT and applied in array
     * order. Referencing constants declared later works because they are compile-time constants.
     * onUpgrade is the only reader of this array in this class.
     */
    private  String[] ALTER_TABLE_ARRAY = {
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_LATITUDE + " TEXT; ",//1
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_LONGITUDE + " TEXT; ",//2
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_DATE_TIME + " TEXT; ",//3
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_AREA + " TEXT; ",//4
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_CITY + " TEXT; ",//5
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_STATE + " TEXT; ",//6
            "ALTER TABLE " + TABLE_CONTACTS + " ADD COLUMN "
                    + KEY_GPS_SUBAREA + " TEXT " ,//7

    };

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "MeetingSubmitManager";
    // Contacts table name
    private static final String TABLE_CONTACTS = "meeting";

    // Contacts Table Columns names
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
     * The first three GPS constants are stored under the column names log_date, day_in and
     * day_out, not under names matching the constants. Raw SQL written elsewhere has to use these
     * strings.
     */
    private static final String KEY_GPS_LATITUDE = "log_date";
    private static final String KEY_GPS_LONGITUDE = "day_in";
    private static final String KEY_GPS_DATE_TIME = "day_out";
    private static final String KEY_GPS_AREA = "gps_area";
    private static final String KEY_GPS_CITY = "gps_city";
    private static final String KEY_GPS_STATE = "gps_state";
    private static final String KEY_GPS_SUBAREA = "gps_subarea";

    /**
     * Opening is deferred to the first get*Database call, where the stored schema version is
     * checked against DATABASE_VERSION to decide whether onCreate or onUpgrade runs. The null
     * factory gives default cursors.
     */
    public DatabaseHandlerSaveMeetingOfflineList(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column positions run from 0 for id to 15 for gps_subarea, with type at 8 and log_date at
        // 9. getAllLocations depends on exactly this order. id is an INTEGER PRIMARY KEY, so it is
        // the rowid and is filled in automatically on insert.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_LATITUDE + " TEXT,"
                + KEY_LONGITUDE + " TEXT, " + KEY_DATE_TIME+ " TEXT, " + KEY_STATE+ " TEXT, "+ KEY_CITY+ " TEXT, "+ KEY_AREA+ " TEXT, "+ KEY_SUBAREA+ " TEXT, "+ KEY_TYPE+ " INTEGER, "+ KEY_GPS_LATITUDE+ " TEXT,"+ KEY_GPS_LONGITUDE+ " TEXT, "+ KEY_GPS_DATE_TIME+ " TEXT, "+KEY_GPS_AREA +" TEXT, "+KEY_GPS_CITY+" TEXT, "+KEY_GPS_STATE+" TEXT, "+KEY_GPS_SUBAREA+" TEXT )";

        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Runs only when the file's stored version is lower than DATABASE_VERSION. A newly created
     * file already gets every GPS column from onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds the GPS columns to an existing table
        if(newVersion>oldVersion){
            for(int i=0;i<ALTER_TABLE_ARRAY.length;i++){
                // A statement is executed only when SchemaUpgrade.addsExistingColumn returns false
                // for it. Adding a column name the table already has is an SQLite error that would
                // stop the upgrade partway.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }

        }

    }

    /**
     * Puts every field except id, so SQLite assigns a fresh rowid. The return value is that rowid,
     * or -1 if SQLiteDatabase.insert fails.
     */
    public long addLocation(SubmitMeetingOfflineModel location) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, location.getLatitude());
        values.put(KEY_LONGITUDE, location.getLongitude());
        values.put(KEY_DATE_TIME, location.getDate_time());
        values.put(KEY_STATE, location.getState());
        values.put(KEY_CITY, location.getCity());
        values.put(KEY_AREA, location.getArea());
        values.put(KEY_SUBAREA, location.getSub_area());
        values.put(KEY_TYPE, location.getType());
        values.put(KEY_GPS_LATITUDE, location.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, location.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, location.getGps_date_time());
        values.put(KEY_GPS_AREA, location.getGps_area());
        values.put(KEY_GPS_CITY, location.getGps_city());
        values.put(KEY_GPS_STATE, location.getGps_state());
        values.put(KEY_GPS_SUBAREA, location.getGps_sub_area());

        // Inserting Row
        long id = db.insert(TABLE_CONTACTS,null, values);
        Log.d("Inserted Id", String.valueOf(id));
        // After this close, the helper opens a new connection on the next get*Database call.
        db.close(); // Closing database connection

        return id;
    }

    /**
     * Looks up columns by name, so the result is unaffected by column order. id is unique, so the
     * loop body runs at most once. The method returns null when nothing matches, for example when
     * id is the -1 returned by a failed insert.
     */
    public SubmitMeetingOfflineModel getLocation(long id) {
        // Select the row with the given id
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS +" " + "WHERE "+ KEY_ID + " " + " = "+id;

        // The connection is opened writable even though this only reads, and it is not closed
        // here.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null );
        SubmitMeetingOfflineModel location = null;
        if (cursor.moveToFirst()) {
            do {
                location = new SubmitMeetingOfflineModel();
                location.setLatitude(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE)));
                location.setLongitude(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)));
                location.setDate_time(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                location.setArea(cursor.getString(cursor.getColumnIndex(KEY_AREA)));
                location.setSub_area(cursor.getString(cursor.getColumnIndex(KEY_SUBAREA)));
                location.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
                location.setState(cursor.getString(cursor.getColumnIndex(KEY_STATE)));
                location.setType(cursor.getInt(cursor.getColumnIndex(KEY_TYPE)));
                location.setGps_latitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LATITUDE)));
                location.setGps_longitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LONGITUDE)));
                location.setGps_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_AREA)));
                location.setGps_sub_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_SUBAREA)));
                location.setGps_city(cursor.getString(cursor.getColumnIndex(KEY_GPS_CITY)));
                location.setGps_state(cursor.getString(cursor.getColumnIndex(KEY_GPS_STATE)));
                location.setGps_date_time(cursor.getString(cursor.getColumnIndex(KEY_GPS_DATE_TIME)));
                location.set_id(cursor.getInt(cursor.getColumnIndex(KEY_ID)));

           } while (cursor.moveToNext());
        }
        cursor.close();
        return location;
    }

    /**
     * id is overwritten for each row, so the result is the id of the final row the cursor yields,
     * in SQLite's scan order since there is no ORDER BY. Rows of type 1 yielded with ids 2, 5 and
     * 8 give 8, and no rows give 0.
     */
    public int getDayInDayoutLog(int type) {
        int id =0;
        // Id of the last row with the given type, 0 if none
        String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_CONTACTS +" " + "WHERE "+ KEY_TYPE + " " + " = "+type;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null );

        if (cursor.moveToFirst()){
            do   {

                id =cursor.getInt(0);



            } while (cursor.moveToNext());
        }
        cursor.close();


        return id;
    }

    /**
     * The returned cursor is open and sits on the first row if any exist. The caller must close it
     * when done.
     */
    public Cursor checkTable(int type) {
        // Select all rows with the given type
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS +" " + "WHERE "+ KEY_TYPE + " " + " = "+type;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null );
        if (cursor != null)
            cursor.moveToFirst();

        return cursor;

    }

    // Getting All Meetings
    public List<SubmitMeetingOfflineModel> getAllLocations() {
        // An empty table yields an empty list.
        List<SubmitMeetingOfflineModel> locationList = new ArrayList<SubmitMeetingOfflineModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null );

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SubmitMeetingOfflineModel location = new SubmitMeetingOfflineModel();
                // The id is parsed from its text form. The positional reads here and below match
                // the CREATE TABLE order, so index 10 is day_in, read as the GPS longitude, and
                // index 15 is gps_subarea.
                location.set_id(Integer.parseInt(cursor.getString(0)));
                location.setLatitude(cursor.getString(1));
                location.setLongitude(cursor.getString(2));
                location.setDate_time(cursor.getString(3));
                location.setState(cursor.getString(4));
                location.setCity(cursor.getString(5));
                location.setArea(cursor.getString(6));
                location.setSub_area(cursor.getString(7));
                location.setType(cursor.getInt(8));
                location.setGps_latitude(cursor.getString(9));
                location.setGps_longitude(cursor.getString(10));
                location.setGps_date_time(cursor.getString(11));
                location.setGps_area(cursor.getString(12));
                location.setGps_city(cursor.getString(13));
                location.setGps_state(cursor.getString(14));
                location.setGps_sub_area(cursor.getString(15));
                locationList.add(location);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return meeting list
        return locationList;
    }



    // Updating the GPS columns of a single row
    public int updateLocation(SubmitMeetingOfflineModel location,long id) {
        // Writes only the seven GPS columns and leaves the other columns unchanged. The result is
        // the number of rows affected, which is 0 for an unknown id. The id is concatenated into
        // the WHERE clause.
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
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + id,
                null);
    }



    // Deleting single row
    public void deleteContact(SubmitMeetingOfflineModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as a ? argument. A missing row means nothing is deleted and no error is
        // raised.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
        db.close();
    }

    /**
     * Passing null as the WHERE clause removes all rows while the table itself remains.
     */
    public void deleteDayInDataTable(){
        String tableName = TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, null, null);
        db.close();
    }

    /**
     * Has the same effect as deleteDayInDataTable, but through raw SQL, so no count of removed
     * rows is available.
     */
    public void deleteTableRecord(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }


    // Getting row Count
    public int getContactsCount() {
        // Loads all rows only to count them with getCount, which gives 0 for an empty table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;

    }
}
