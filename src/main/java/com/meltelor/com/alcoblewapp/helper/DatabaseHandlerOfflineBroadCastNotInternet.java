/*
 * Keeps records of coordinates, date-time, place names, an integer type and seven GPS text fields
 * in an SQLite table named location, inside the database file historyLocationBro. The helper
 * builds the full sixteen-column table the first time the file is opened, and on a version
 * increase it adds the seven GPS columns to an older table. Callers insert whole records, read
 * them back by id, by type or all together, rewrite only the GPS fields of one row, and delete one
 * row or every row. All methods share the helper's cached database connection; the ones that close
 * it make the next call reopen it.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.BroadCastNotInternetOffline;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerOfflineBroadCastNotInternet extends SQLiteOpenHelper {
    /**
     * Holds seven statements, each adding one TEXT column in the order log_date, day_in, day_out,
     * gps_area, gps_city, gps_state, gps_subarea. It can use the static constants declared further
     * down because those are compile-time constants. Within this class only onUpgrade reads it.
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
    private static final String DATABASE_NAME = "historyLocationBro";
    // Contacts table name
    private static final String TABLE_CONTACTS = "location";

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
     * From here on, the stored column name differs from the constant name: KEY_GPS_LATITUDE is the
     * column log_date, KEY_GPS_LONGITUDE is day_in and KEY_GPS_DATE_TIME is day_out. Any
     * hand-written SQL must use these string values.
     */
    private static final String KEY_GPS_LATITUDE = "log_date";
    private static final String KEY_GPS_LONGITUDE = "day_in";
    private static final String KEY_GPS_DATE_TIME = "day_out";
    private static final String KEY_GPS_AREA = "gps_area";
    private static final String KEY_GPS_CITY = "gps_city";
    private static final String KEY_GPS_STATE = "gps_state";
    private static final String KEY_GPS_SUBAREA = "gps_subarea";

    /**
     * The null cursor factory gives default cursors. The database is opened lazily on the first
     * get*Database call, and DATABASE_VERSION is then compared with the version stored in the file
     * to choose between onCreate and onUpgrade.
     */
    public DatabaseHandlerOfflineBroadCastNotInternet(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fixes the column positions 0 to 15: id, lat, lon, date_time, state, city, area, subarea,
        // type, log_date, day_in, day_out, gps_area, gps_city, gps_state, gps_subarea.
        // getAllLocations reads by these positions, so reordering this statement changes what it
        // returns. INTEGER PRIMARY KEY makes id the rowid, so SQLite assigns it when an insert
        // leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_LATITUDE + " TEXT,"
                + KEY_LONGITUDE + " TEXT, " + KEY_DATE_TIME+ " TEXT, " + KEY_STATE+ " TEXT, "+ KEY_CITY+ " TEXT, "+ KEY_AREA+ " TEXT, "+ KEY_SUBAREA+ " TEXT, "+ KEY_TYPE+ " INTEGER, "+ KEY_GPS_LATITUDE+ " TEXT,"+ KEY_GPS_LONGITUDE+ " TEXT, "+ KEY_GPS_DATE_TIME+ " TEXT, "+KEY_GPS_AREA +" TEXT, "+KEY_GPS_CITY+" TEXT, "+KEY_GPS_STATE+" TEXT, "+KEY_GPS_SUBAREA+" TEXT )";

        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Called only when the version stored in the file is below DATABASE_VERSION. A file created
     * fresh goes through onCreate, which already includes all seven GPS columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds the GPS columns to an existing table
        if(newVersion>oldVersion){
            for(int i=0;i<ALTER_TABLE_ARRAY.length;i++){
                // Each ALTER statement runs unless SchemaUpgrade.addsExistingColumn returns true
                // for it. SQLite rejects an ADD COLUMN for a name the table already has, so a
                // statement that should be skipped but runs anyway would abort the upgrade.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }

        }

    }

    /**
     * Writes all fifteen non-id fields and leaves id out so SQLite assigns the next rowid. The
     * method returns that id, or -1 when SQLiteDatabase.insert fails.
     */
    public long addLocation(BroadCastNotInternetOffline location) {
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
        // Closing here means the next method call makes the helper open a new connection.
        db.close(); // Closing database connection

        return id;
    }

    /**
     * Reads each column through getColumnIndex, so it does not depend on column order. Because id
     * is the primary key, at most one row matches. The result is null when no row matches, for
     * example when id is the -1 returned by a failed insert.
     */
    public BroadCastNotInternetOffline getLocation(long id) {
        // Select the row with the given id
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS +" " + "WHERE "+ KEY_ID + " " + " = "+id;

        // A writable connection is requested even though this only reads, and the connection stays
        // open after the cursor is closed.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null );
        BroadCastNotInternetOffline location = null;
        if (cursor.moveToFirst()) {
            do {
                 location = new BroadCastNotInternetOffline();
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
     * The loop overwrites id on each row, so the value kept comes from the last row the cursor
     * yields. There is no ORDER BY, so that row follows SQLite's scan order. For example, type-2
     * rows yielded with ids 3, 7 and 9 give 9, and a type with no rows gives 0.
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
     * Returns an open cursor over every column of the matching rows, positioned on the first row
     * when there is one. The caller owns the cursor and must close it.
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

    // Getting All Locations
    public List<BroadCastNotInternetOffline> getAllLocations() {
        // Returns an empty list when the table has no rows.
        List<BroadCastNotInternetOffline> locationList = new ArrayList<BroadCastNotInternetOffline>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null );

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BroadCastNotInternetOffline location = new BroadCastNotInternetOffline();
                // The id is parsed from its string form. The index arguments here and below follow
                // the CREATE TABLE order, so index 9 is log_date, read as the GPS latitude, and
                // index 11 is day_out, read as the GPS date-time.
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
        // return location list
        return locationList;
    }



    // Updating the GPS columns of a single row
    public int updateLocation(BroadCastNotInternetOffline location,long id) {
        // Only the seven GPS columns are written; the location, date-time, place and type columns
        // keep their stored values. The return value is the number of rows changed, which is 0
        // when no row has that id. The id is concatenated into the WHERE clause.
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
    public void deleteContact(BroadCastNotInternetOffline contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as the ? argument. A record whose id matches no row deletes nothing and
        // raises no error.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.get_id())});
        db.close();
    }

    /**
     * A null WHERE clause deletes every row but keeps the table and its columns.
     */
    public void deleteDayInDataTable(){
        String tableName = TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, null, null);
        db.close();
    }

    /**
     * Ends in the same state as deleteDayInDataTable, but through raw SQL, which returns no count
     * of deleted rows.
     */
    public void deleteTableRecord(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }


    // Getting row Count
    public int getContactsCount() {
        // Queries every column of every row only to read getCount, which is 0 for an empty table.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;

    }
}
