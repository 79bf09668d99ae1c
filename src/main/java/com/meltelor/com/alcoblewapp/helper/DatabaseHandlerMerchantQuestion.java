/*
 * Keeps question records in a local SQLite database through Android's SQLiteOpenHelper. All
 * records live in one table: an automatic integer id followed by 47 text columns, namely an outlet
 * id, date fields, a flag, a type, 21 sq answers, 13 pq answers and seven GPS fields. addLocation
 * copies a QuestionModel into a new row and returns its id. getLocation and getAllLocations
 * rebuild models from rows, the first by column name and the second by column position.
 * updateLocation rewrites only the GPS fields of one row, and the remaining helpers find rows by
 * type, count rows or delete them. addLocation and the three delete methods close the connection
 * when done; the other methods leave it open, and checkTable hands its open cursor to the caller.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.POJO.QuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Handling merchant questions local database
 */
public class DatabaseHandlerMerchantQuestion extends SQLiteOpenHelper
{

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "QuestionsManager";

    // Questions table name
    private static final String TABLE_CONTACTS = "questions";

    // Questions Table Columns names
    private static final String KEY_ID       = "id";

    private static final String KEY_OUTLET_ID   = "out_id";

    private static final String KEY_DATE      = "date";

    private static final String KEY_DATE_TIME       = "date_time";

    private static final String KEY_JUMP_CALL       = "jump_call";

    private static final String KEY_FLAG       = "flag";

    private static final String KEY_TYPE       = "type";

    /**
     * The 21 sq columns sq1 to sq21 sit at positions 7 to 27 in the table. getAllLocations reads
     * them by those positions.
     */
    private static final String KEY_SQ1  = "sq1";

    private static final String KEY_SQ2  = "sq2";

    private static final String KEY_SQ3  = "sq3";

    private static final String KEY_SQ4  = "sq4";

    private static final String KEY_SQ5  = "sq5";

    private static final String KEY_SQ6  = "sq6";

    private static final String KEY_SQ7  = "sq7";

    private static final String KEY_SQ8  = "sq8";

    private static final String KEY_SQ9  = "sq9";

    private static final String KEY_SQ10  = "sq10";

    private static final String KEY_SQ11  = "sq11";

    private static final String KEY_SQ12  = "sq12";

    private static final String KEY_SQ13  = "sq13";

    private static final String KEY_SQ14  = "sq14";

    private static final String KEY_SQ15  = "sq15";

    private static final String KEY_SQ16  = "sq16";

    private static final String KEY_SQ17  = "sq17";

    private static final String KEY_SQ18  = "sq18";

    private static final String KEY_SQ19  = "sq19";

    private static final String KEY_SQ20  = "sq20";

    private static final String KEY_SQ21  = "sq21";

    /**
     * The 13 pq columns pq1 to pq13 follow at positions 28 to 40.
     */
    private static final String KEY_PQ1  = "pq1";

    private static final String KEY_PQ2  = "pq2";

    private static final String KEY_PQ3  = "pq3";

    private static final String KEY_PQ4  = "pq4";

    private static final String KEY_PQ5  = "pq5";

    private static final String KEY_PQ6  = "pq6";

    private static final String KEY_PQ7  = "pq7";

    private static final String KEY_PQ8  = "pq8";

    private static final String KEY_PQ9  = "pq9";

    private static final String KEY_PQ10  = "pq10";

    private static final String KEY_PQ11  = "pq11";

    private static final String KEY_PQ12  = "pq12";

    private static final String KEY_PQ13  = "pq13";

    /**
     * The seven GPS columns are the last ones in the table, at positions 41 to 47. They appear in
     * both the CREATE statement and ALTER_TABLE_ARRAY, and the two lists use the same order.
     */
    private static final String KEY_GPS_LATITUDE  = "gps_lat";

    private static final String KEY_GPS_LONGITUDE  = "gps_lon";

    private static final String KEY_GPS_DATE_TIME  = "gps_date_time";

    private static final String KEY_GPS_AREA  = "gps_area";

    private static final String KEY_GPS_CITY  = "gps_city";

    private static final String KEY_GPS_STATE  = "gps_state";
    private static final String KEY_GPS_SUBAREA  = "gps_subarea";

    // All Alter statements array
    private String[] ALTER_TABLE_ARRAY    = new String[]{"ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_LATITUDE +" TEXT; ", "ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_LONGITUDE +" TEXT; ", "ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_DATE_TIME +" TEXT; ", "ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_AREA +" TEXT; ", "ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_CITY +" TEXT; ", "ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_STATE +" TEXT; ", "ALTER TABLE "+ TABLE_CONTACTS+ " ADD COLUMN "+ KEY_GPS_SUBAREA +" TEXT "};

    /**
     * The database file is not opened here. The first call to getWritableDatabase or
     * getReadableDatabase opens it and runs onCreate for a new file, or onUpgrade when
     * DATABASE_VERSION is above the stored version. A null cursor factory means the default
     * cursors are used.
     */
    public DatabaseHandlerMerchantQuestion(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The column order in this statement fixes the positions that getAllLocations reads. With
        // id at 0, out_id at 1 and type at 6, gps_subarea ends at 47, for 48 columns in total.
        // Declaring id as INTEGER PRIMARY KEY makes it the rowid alias, so SQLite assigns it when
        // an insert leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_OUTLET_ID + " TEXT,"+ KEY_DATE + " TEXT, "+ KEY_DATE_TIME + " TEXT, "+ KEY_JUMP_CALL + " TEXT, "+ KEY_FLAG + " TEXT, "+ KEY_TYPE + " TEXT, " + KEY_SQ1 + " TEXT, " + KEY_SQ2 + " TEXT, " + KEY_SQ3 + " TEXT, " +KEY_SQ4 + " TEXT, " + KEY_SQ5 + " TEXT, " + KEY_SQ6 + " TEXT, " + KEY_SQ7 + " TEXT, " +KEY_SQ8 + " TEXT, " + KEY_SQ9 + " TEXT, " + KEY_SQ10 + " TEXT, " + KEY_SQ11 + " TEXT, " +KEY_SQ12 + " TEXT, " + KEY_SQ13 + " TEXT, " + KEY_SQ14 + " TEXT, " + KEY_SQ15 + " TEXT, " +KEY_SQ16 + " TEXT, " + KEY_SQ17 + " TEXT, " + KEY_SQ18 + " TEXT, " + KEY_SQ19 + " TEXT, " +KEY_SQ20 + " TEXT, " + KEY_SQ21 + " TEXT, " + KEY_PQ1 + " TEXT, " + KEY_PQ2 + " TEXT, " +KEY_PQ3 + " TEXT, " + KEY_PQ4 + " TEXT, " + KEY_PQ5 + " TEXT, " + KEY_PQ6 + " TEXT, " +KEY_PQ7 + " TEXT, " + KEY_PQ8 + " TEXT, " + KEY_PQ9 + " TEXT, " + KEY_PQ10 + " TEXT, " +KEY_PQ11 + " TEXT, " + KEY_PQ12 + " TEXT, " + KEY_PQ13 + " TEXT, "+ KEY_GPS_LATITUDE + " TEXT,"+ KEY_GPS_LONGITUDE + " TEXT, "+ KEY_GPS_DATE_TIME + " TEXT, "+ KEY_GPS_AREA + " TEXT, " +KEY_GPS_CITY + " TEXT, " + KEY_GPS_STATE + " TEXT, " + KEY_GPS_SUBAREA + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // SQLiteOpenHelper only calls onUpgrade when DATABASE_VERSION is higher than the stored
        // version, which means that with version 1 this never runs. Raising the version runs every
        // ALTER statement whose column the table does not have yet.
        if(newVersion > oldVersion)
        {
            // A database that is several versions behind still gets one pass over all seven
            // statements. Which ones run depends on the existing-column check, not on oldVersion.
            for(int i = 0; i < ALTER_TABLE_ARRAY.length ; i++)
            {
                // Each statement adds one of the seven GPS columns. Columns the table already has
                // are skipped, because SQLite rejects adding a column that is already there.
                if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
                    db.execSQL(ALTER_TABLE_ARRAY[i]);
                }
            }
        }
    }

    // Adding new question record
    public long addLocation(QuestionModel questionModel)
    {
        // Every field of the model is written except the id. Omitting it lets SQLite pick the next
        // rowid, usually one more than the largest present, such as 5 after rows 1 to 4.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_OUTLET_ID, questionModel.getOutlet_id());
        values.put(KEY_DATE, questionModel.getDate());
        values.put(KEY_DATE_TIME, questionModel.getDate_time());
        values.put(KEY_JUMP_CALL, questionModel.getJump_call());
        values.put(KEY_FLAG, questionModel.getFlag());
        values.put(KEY_TYPE, questionModel.getType());
        values.put(KEY_SQ1, questionModel.getS_q1());
        values.put(KEY_SQ2, questionModel.getS_q2());
        values.put(KEY_SQ3, questionModel.getS_q3());
        values.put(KEY_SQ4, questionModel.getS_q4());
        values.put(KEY_SQ5, questionModel.getS_q5());
        values.put(KEY_SQ6, questionModel.getS_q6());
        values.put(KEY_SQ7, questionModel.getS_q7());
        values.put(KEY_SQ8, questionModel.getS_q8());
        values.put(KEY_SQ9, questionModel.getS_q9());
        values.put(KEY_SQ10, questionModel.getS_q10());
        values.put(KEY_SQ11, questionModel.getS_q11());
        values.put(KEY_SQ12, questionModel.getS_q12());
        values.put(KEY_SQ13, questionModel.getS_q13());
        values.put(KEY_SQ14, questionModel.getS_q14());
        values.put(KEY_SQ15, questionModel.getS_q15());
        values.put(KEY_SQ16, questionModel.getS_q16());
        values.put(KEY_SQ17, questionModel.getS_q17());
        values.put(KEY_SQ18, questionModel.getS_q18());
        values.put(KEY_SQ19, questionModel.getS_q19());
        values.put(KEY_SQ20, questionModel.getS_q20());
        values.put(KEY_SQ21, questionModel.getS_q21());
        values.put(KEY_PQ1, questionModel.getP_q1());
        values.put(KEY_PQ2, questionModel.getP_q2());
        values.put(KEY_PQ3, questionModel.getP_q3());
        values.put(KEY_PQ4, questionModel.getP_q4());
        values.put(KEY_PQ5, questionModel.getP_q5());
        values.put(KEY_PQ6, questionModel.getP_q6());
        values.put(KEY_PQ7, questionModel.getP_q7());
        values.put(KEY_PQ8, questionModel.getP_q8());
        values.put(KEY_PQ9, questionModel.getP_q9());
        values.put(KEY_PQ10, questionModel.getP_q10());
        values.put(KEY_PQ11, questionModel.getP_q11());
        values.put(KEY_PQ12, questionModel.getP_q12());
        values.put(KEY_PQ13, questionModel.getP_q13());
        values.put(KEY_GPS_LATITUDE, questionModel.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, questionModel.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, questionModel.getGps_date_time());
        values.put(KEY_GPS_AREA, questionModel.getGps_area());
        values.put(KEY_GPS_CITY, questionModel.getGps_city());
        values.put(KEY_GPS_STATE, questionModel.getGps_state());
        // A null getter value is stored as SQL NULL, and reading that cell back with getString
        // gives null.
        values.put(KEY_GPS_SUBAREA, questionModel.getGps_sub_area());
        // Inserting Row
        long id = db.insert(TABLE_CONTACTS, null, values);

        // On Android, insert returns -1 instead of throwing when the row cannot be written. That
        // -1 is logged here and also returned to the caller.
        Log.d("Inserted Id", String.valueOf(id));
        // The connection is closed on every call, so the next database call opens it again through
        // the helper.
        db.close(); // Closing database connection
        // The caller receives the new row id, which is the key that getLocation and updateLocation
        // take as out_id.
        return id;
    }

    // Getting a single question record by row id
    public QuestionModel getLocation(long out_id)
    {
        // The parameter is named out_id, but it is matched against the id column, not out_id.
        // Because the value is a long that is concatenated into the SQL, only numbers can reach
        // the WHERE clause.
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_ID + "  = " + out_id;
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        // location stays null when no row has this id, so callers must handle a null result.
        QuestionModel location = null;

        // reading the matching row
        if(cursor.moveToFirst())
        {
            // id is the primary key, so this loop body runs at most once. Even if it ran more than
            // once, only the model from the final row would be kept.
            do
            {
                // Values are looked up by column name, so they do not depend on column positions.
                // This reader does not set the model's id or its gps_date_time field, so those
                // keep whatever defaults QuestionModel gives them.
                location = new QuestionModel();
                location.setOutlet_id(cursor.getString(cursor.getColumnIndex(KEY_OUTLET_ID)));
                location.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                location.setDate_time(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                location.setJump_call(cursor.getString(cursor.getColumnIndex(KEY_JUMP_CALL)));
                location.setFlag(cursor.getString(cursor.getColumnIndex(KEY_FLAG)));
                location.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                location.setS_q1(cursor.getString(cursor.getColumnIndex(KEY_SQ1)));
                location.setS_q2(cursor.getString(cursor.getColumnIndex(KEY_SQ2)));
                location.setS_q3(cursor.getString(cursor.getColumnIndex(KEY_SQ3)));
                location.setS_q4(cursor.getString(cursor.getColumnIndex(KEY_SQ4)));
                location.setS_q5(cursor.getString(cursor.getColumnIndex(KEY_SQ5)));
                location.setS_q6(cursor.getString(cursor.getColumnIndex(KEY_SQ6)));
                location.setS_q7(cursor.getString(cursor.getColumnIndex(KEY_SQ7)));
                location.setS_q8(cursor.getString(cursor.getColumnIndex(KEY_SQ8)));
                location.setS_q9(cursor.getString(cursor.getColumnIndex(KEY_SQ9)));
                location.setS_q10(cursor.getString(cursor.getColumnIndex(KEY_SQ10)));
                location.setS_q11(cursor.getString(cursor.getColumnIndex(KEY_SQ11)));
                location.setS_q12(cursor.getString(cursor.getColumnIndex(KEY_SQ12)));
                location.setS_q13(cursor.getString(cursor.getColumnIndex(KEY_SQ13)));
                location.setS_q14(cursor.getString(cursor.getColumnIndex(KEY_SQ14)));
                location.setS_q15(cursor.getString(cursor.getColumnIndex(KEY_SQ15)));
                location.setS_q16(cursor.getString(cursor.getColumnIndex(KEY_SQ16)));
                location.setS_q17(cursor.getString(cursor.getColumnIndex(KEY_SQ17)));
                location.setS_q18(cursor.getString(cursor.getColumnIndex(KEY_SQ18)));
                location.setS_q19(cursor.getString(cursor.getColumnIndex(KEY_SQ19)));
                location.setS_q20(cursor.getString(cursor.getColumnIndex(KEY_SQ20)));
                location.setS_q21(cursor.getString(cursor.getColumnIndex(KEY_SQ21)));
                location.setP_q1(cursor.getString(cursor.getColumnIndex(KEY_PQ1)));
                location.setP_q2(cursor.getString(cursor.getColumnIndex(KEY_PQ2)));
                location.setP_q3(cursor.getString(cursor.getColumnIndex(KEY_PQ3)));
                location.setP_q4(cursor.getString(cursor.getColumnIndex(KEY_PQ4)));
                location.setP_q5(cursor.getString(cursor.getColumnIndex(KEY_PQ5)));
                location.setP_q6(cursor.getString(cursor.getColumnIndex(KEY_PQ6)));
                location.setP_q7(cursor.getString(cursor.getColumnIndex(KEY_PQ7)));
                location.setP_q8(cursor.getString(cursor.getColumnIndex(KEY_PQ8)));
                location.setP_q9(cursor.getString(cursor.getColumnIndex(KEY_PQ9)));
                location.setP_q10(cursor.getString(cursor.getColumnIndex(KEY_PQ10)));
                location.setP_q11(cursor.getString(cursor.getColumnIndex(KEY_PQ11)));
                location.setP_q12(cursor.getString(cursor.getColumnIndex(KEY_PQ12)));
                location.setP_q13(cursor.getString(cursor.getColumnIndex(KEY_PQ13)));
                location.setGps_latitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LATITUDE)));
                location.setGps_longitude(cursor.getString(cursor.getColumnIndex(KEY_GPS_LONGITUDE)));
                location.setGps_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_AREA)));
                location.setGps_sub_area(cursor.getString(cursor.getColumnIndex(KEY_GPS_SUBAREA)));
                location.setGps_city(cursor.getString(cursor.getColumnIndex(KEY_GPS_CITY)));
                location.setGps_state(cursor.getString(cursor.getColumnIndex(KEY_GPS_STATE)));

            } while(cursor.moveToNext());

        }

        // Only the cursor is closed here; the database connection obtained above stays open.
        cursor.close();
        return location;
    }
 // Returns the id of the last row with the given type, or 0 if none
 public int getDayInDayoutLog(int type)
    {
        // The starting 0 is the result when no row has the given type. That is never a real id for
        // a row that insert created.
        int day_in_id=0;
        // type is stored as TEXT while the parameter is an int. SQLite applies the column's TEXT
        // affinity to the literal, so type 2 matches a row whose type is the string "2".
        String selectQuery = "SELECT "+ KEY_ID +" FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + "  = " + type;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows, keeping the last id
        if(cursor.moveToFirst())
        {
            do
            {
                // Each row overwrites day_in_id, so the method returns the id of the final row the
                // cursor visits. The query has no ORDER BY, so that row follows SQLite's scan
                // order. Example: rows 3, 7 and 9 of type 1 return 9 when scanned in id order.
                day_in_id=cursor.getInt(0);
            } while(cursor.moveToNext());

        }
        cursor.close();
        return day_in_id;
    }
 /**
  * The cursor is returned while still open, and the caller must close it. It is not backed by a
  * closed connection, because this method never calls close.
  */
 public Cursor checkTable(int type){
     
     // As in getDayInDayoutLog, the int type is compared against the text column under TEXT
     // affinity, so all columns of the matching rows are returned.
     String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_TYPE + "  = " + type;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if(cursor!=null){
            
            // When there are matching rows, the cursor is left on the first one, ready to read.
            // When there are none, moveToFirst returns false and the cursor has no current row, so
            // callers should check getCount or the moveToFirst result before reading.
            cursor.moveToFirst();
        }
        
        // Because a row is already current, a caller that loops with moveToNext should read the
        // current row before advancing.
        return cursor;
 }
    // Getting All data
    public List<QuestionModel> getAllLocations()
    {
       
        // An empty table yields an empty list, never null.
        List<QuestionModel> shopDataList = new ArrayList<QuestionModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if(cursor.moveToFirst())
        {
            // Unlike getLocation, this reader uses fixed column positions. These stay correct only
            // while the CREATE statement and ALTER_TABLE_ARRAY keep their current order.
            do
            {
               

                QuestionModel location = new QuestionModel();
                // The id is read as text and parsed back to an int. An id larger than
                // Integer.MAX_VALUE would make parseInt throw NumberFormatException.
                location.set_id(Integer.parseInt(cursor.getString(0)));
                location.setOutlet_id(cursor.getString(1));
                location.setDate(cursor.getString(2));
                location.setDate_time(cursor.getString(3));
                location.setJump_call(cursor.getString(4));
                location.setFlag(cursor.getString(5));
                location.setType(cursor.getString(6));
                // Positions 7 to 27 map to sq1 to sq21 one to one. For example, position 7 + 20 =
                // 27 holds sq21.
                location.setS_q1(cursor.getString(7));
                location.setS_q2(cursor.getString(8));
                location.setS_q3(cursor.getString(9));
                location.setS_q4(cursor.getString(10));
                location.setS_q5(cursor.getString(11));
                location.setS_q6(cursor.getString(12));
                location.setS_q7(cursor.getString(13));
                location.setS_q8(cursor.getString(14));
                location.setS_q9(cursor.getString(15));
                location.setS_q10(cursor.getString(16));
                location.setS_q11(cursor.getString(17));
                location.setS_q12(cursor.getString(18));
                location.setS_q13(cursor.getString(19));
                location.setS_q14(cursor.getString(20));
                location.setS_q15(cursor.getString(21));
                location.setS_q16(cursor.getString(22));
                location.setS_q17(cursor.getString(23));
                location.setS_q18(cursor.getString(24));
                location.setS_q19(cursor.getString(25));
                location.setS_q20(cursor.getString(26));
                location.setS_q21(cursor.getString(27));
                // Positions 28 to 40 map to pq1 to pq13. For example, 28 + 12 = 40 holds pq13.
                location.setP_q1(cursor.getString(28));
                location.setP_q2(cursor.getString(29));
                location.setP_q3(cursor.getString(30));
                location.setP_q4(cursor.getString(31));
                location.setP_q5(cursor.getString(32));
                location.setP_q6(cursor.getString(33));
                location.setP_q7(cursor.getString(34));
                location.setP_q8(cursor.getString(35));
                location.setP_q9(cursor.getString(36));
                location.setP_q10(cursor.getString(37));
                location.setP_q11(cursor.getString(38));
                location.setP_q12(cursor.getString(39));
                location.setP_q13(cursor.getString(40));
                // Positions 41 to 47 are the GPS columns. Unlike getLocation, this reader also
                // fills gps_date_time, from position 43.
                location.setGps_latitude(cursor.getString(41));
                location.setGps_longitude(cursor.getString(42));
                location.setGps_date_time(cursor.getString(43));
                location.setGps_area(cursor.getString(44));
                location.setGps_city(cursor.getString(45));
                location.setGps_state(cursor.getString(46));
                location.setGps_sub_area(cursor.getString(47));
                // Adding record to list
                shopDataList.add(location);

            } while(cursor.moveToNext());
        }
        // Only the cursor is closed; the database connection from getWritableDatabase stays open.
        cursor.close();
        return shopDataList;
    }

  

    // Updating GPS data of a single record
    public int updateLocation(QuestionModel outLocation, long out_id)
    {
        // Only the seven GPS columns are written; every other column of the row keeps its stored
        // value.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_GPS_LATITUDE, outLocation.getGps_latitude());
        values.put(KEY_GPS_LONGITUDE, outLocation.getGps_longitude());
        values.put(KEY_GPS_DATE_TIME, outLocation.getGps_date_time());
        values.put(KEY_GPS_AREA, outLocation.getGps_area());
        values.put(KEY_GPS_CITY, outLocation.getGps_city());
        values.put(KEY_GPS_STATE, outLocation.getGps_state());
        // update returns the number of changed rows: 1 when a row with this id exists, or 0 when
        // none does. Because the key is the primary key, it can never be more than 1.
        values.put(KEY_GPS_SUBAREA, outLocation.getGps_sub_area());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = " + out_id, null);
    }

    // Deleting single record
    public void deleteContact(QuestionModel contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The row is chosen by the model's id, so only models that carry a stored id can target a
        // row. getAllLocations fills that id, but getLocation does not. Passing the id as a bound
        // argument keeps it out of the SQL text.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?", new String[] { String.valueOf(contact.get_id()) });
        db.close();
    }

    // Deleting data in table
    public void deleteDayInDataTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null WHERE clause deletes every row but keeps the table and its schema. The number of
        // deleted rows that delete returns is discarded here.
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }
    
    public void deleteTableRecord(){
        SQLiteDatabase db = this.getWritableDatabase();
        // This has the same effect as deleteDayInDataTable, removing every row through raw SQL.
        // The difference is that execSQL gives no count of removed rows.
        db.execSQL("delete from "+ TABLE_CONTACTS);
        db.close();
    }

    // Getting records count
    public int getContactsCount()
    {
        // Every column of every row is selected only to count rows, so the count is the same as
        // the list size from getAllLocations.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // getCount on the cursor gives the total number of rows, which is 0 for an empty table.
        int count = cursor.getCount();
        cursor.close();

        return count;
    }
}
