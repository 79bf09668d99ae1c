/*
 * Writes and clears rows of a local SQLite table named "AccoumpaniedWith" (id, user_id, name) and
 * builds the statement that creates it. Each write opens the database through the DatabaseManager
 * singleton and closes it before returning, keeping opens and closes paired.
 */
package com.meltelor.com.alcoblewapp.LocalDatabase;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class AccompaniedWithLocalDatabaseTable {
    public int insert(AccompaniedWithLocalDatabaseModel accompaniedWithLocalDatabaseModel) {
        SQLiteDatabase db =  DatabaseManager.getInstance().openDatabase();
        ContentValues values = new ContentValues();

        values.put("id",accompaniedWithLocalDatabaseModel.getId());
        values.put("user_id",accompaniedWithLocalDatabaseModel.getUser_id());
        values.put("name",accompaniedWithLocalDatabaseModel.getName());

        // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure; it is narrowed
        // to int here.
        int _id = (int) db.insert("AccoumpaniedWith", null, values);
        DatabaseManager.getInstance().closeDatabase();
        return _id;
    }
    public void delete() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Removes every row but keeps the table.
        db.execSQL("delete from " + "AccoumpaniedWith");
        DatabaseManager.getInstance().closeDatabase();
    }
    public static String createTable()
    {
        // The id column has no declared type, so SQLite stores whatever value type the insert
        // supplies.
        String AccoumpaniedWithTable = "CREATE TABLE " + "AccoumpaniedWith" + "("
                + "id"   + "   PRIMARY KEY    ," + "user_id" + " TEXT "  + ", " + "name" + " TEXT "+")";
        return AccoumpaniedWithTable;
    }
}
