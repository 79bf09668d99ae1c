package com.meltelor.com.alcoblewapp.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The table handlers' onUpgrade runs only the ALTER statements whose column the table does not
 * have yet, since SQLite rejects adding a column that is already there.
 */
public class SchemaUpgrade {

    public static boolean addsExistingColumn(SQLiteDatabase db, String table, String statement) {
        Cursor columns = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        try {
            for (String name : columns.getColumnNames()) {
                if (statement.contains(" ADD COLUMN " + name + " ")) {
                    return true;
                }
            }
            return false;
        } finally {
            columns.close();
        }
    }
}
