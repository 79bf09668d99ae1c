/*
 * Keeps route records in one SQLite table, managed through SQLiteOpenHelper. Each row has a
 * generated integer id and the text columns route_name, zone_id, month, days, upload_date and
 * product_id. onCreate creates the table, and onUpgrade later adds any missing listed column when
 * the version number is raised. addRoute returns the new row id, which getLocation and
 * updateLocation take back as their key. getAllRoutes reads the whole table into a list, and the
 * delete methods remove rows by product_id or all at once, closing the connection afterwards.
 */
package com.meltelor.com.alcoblewapp.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltelor.com.alcoblewapp.model.RouteListModel;

import java.util.ArrayList;

public class RouteListDatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "RouteManager";

	// Table name
	private static final String TABLE_CONTACTS = "route";

	// Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * KEY_PRODUCT_NAME refers to the "route_name" column, which holds the model's route name.
	 */
	private static final String KEY_PRODUCT_NAME = "route_name";
	private static final String KEY_ZONE_ID = "zone_id";
	private static final String KEY_MONTH = "month";
	private static final String KEY_DAYS = "days";
	/**
	 * The model's getId value is stored in product_id, distinct from the generated id.
	 */
	private static final String KEY_PRODUCT_ID = "product_id";
	private static final String KEY_UPLOAD_DATE = "upload_date";

	/**
	 * The statements follow onCreate's column order so that getAllRoutes' fixed indexes still hold
	 * for columns added through upgrades. Each string hardcodes the table name route.
	 */
	private String[] ALTER_TABLE_ARRAY = {
			"ALTER TABLE route ADD COLUMN " + KEY_PRODUCT_NAME + " TEXT; ",
			"ALTER TABLE route ADD COLUMN " + KEY_ZONE_ID + " TEXT; ",
			"ALTER TABLE route ADD COLUMN " + KEY_MONTH + " TEXT; ",
			"ALTER TABLE route ADD COLUMN " + KEY_DAYS + " TEXT; ",
			"ALTER TABLE route ADD COLUMN " + KEY_UPLOAD_DATE + " TEXT; ",
			"ALTER TABLE route ADD COLUMN "+KEY_PRODUCT_ID+" TEXT; "};

	public RouteListDatabaseHandler(Context context) {
		// Raising DATABASE_VERSION above 1 is what causes onUpgrade to run for an existing
		// "RouteManager" file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The indexes used in getAllRoutes come from this layout: 0 id, 1 route_name, 2 zone_id, 3
		// month, 4 days, 5 upload_date, 6 product_id.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY, " + KEY_PRODUCT_NAME
				+ " TEXT, " + KEY_ZONE_ID + " TEXT, " + KEY_MONTH
				+ " TEXT, " + KEY_DAYS + " TEXT, " + KEY_UPLOAD_DATE
				+ " TEXT, " + KEY_PRODUCT_ID + " TEXT" + " )";
		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This guard skips everything unless the new version number is higher than the old one.
		if (newVersion > oldVersion) {
			for (int i = 0; i < ALTER_TABLE_ARRAY.length; i++) {
				// An ALTER is issued only when SchemaUpgrade.addsExistingColumn returns false for
				// it. SQLite rejects a duplicate column with an exception, and that would halt the
				// upgrade.
				if (!SchemaUpgrade.addsExistingColumn(db, TABLE_CONTACTS, ALTER_TABLE_ARRAY[i])) {
					db.execSQL(ALTER_TABLE_ARRAY[i]);
				}
			}
		}
	}

	/**
	 * All CRUD Operations
	 */

	// Adding new route
	public long addRoute(RouteListModel locationModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Leaving id unset lets SQLite assign the next rowid. For example, after rows 1 and 2, the
		// new row gets 3.
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, locationModel.getRoute_name());
		values.put(KEY_MONTH, locationModel.getMonth());
		values.put(KEY_ZONE_ID, locationModel.getZone_id());
		values.put(KEY_PRODUCT_ID, locationModel.getId());
		values.put(KEY_DAYS, locationModel.getDays());
		values.put(KEY_UPLOAD_DATE, locationModel.getUpload_date());

		// Inserting Row
		long insertedId = db.insert(TABLE_CONTACTS, null, values);
		// The result is the new rowid, or -1 when the insert failed, and it is returned to the
		// caller unchanged.
		Log.d("Inserted Id", String.valueOf(insertedId));
		db.close(); // Closing database connection
		return insertedId;
	}

	// Getting single row by id
	public RouteListModel getLocation(long insertid) {
        RouteListModel routeListModel = null;
		// A long cannot carry anything but a number into this query text.
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE "
				+ KEY_ID + "  = " + insertid;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// At most one row has this primary key, so the loop body runs once or not at all, and a
		// missing id yields null.
		if (cursor.moveToFirst()) {
			do {
                routeListModel = new RouteListModel();
                // The model's id comes from product_id, looked up by name, not from the row id.
                routeListModel.setId(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_ID)));
                routeListModel.setRoute_name(cursor.getString(cursor
						.getColumnIndex(KEY_PRODUCT_NAME)));
                routeListModel.setZone_id(cursor.getString(cursor
						.getColumnIndex(KEY_ZONE_ID)));
                routeListModel.setMonth(cursor.getString(cursor
						.getColumnIndex(KEY_MONTH)));
                routeListModel.setDays(cursor.getString(cursor
						.getColumnIndex(KEY_DAYS)));
                routeListModel.setUpload_date(cursor.getString(cursor
						.getColumnIndex(KEY_UPLOAD_DATE)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return routeListModel;
	}

	// Getting all routes
	public ArrayList<RouteListModel> getAllRoutes() {
		// An empty table produces an empty list.
		ArrayList<RouteListModel> contactList = new ArrayList<RouteListModel>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
                RouteListModel p = new RouteListModel();
				// Values are read by index. setId is called with the row id from column 0 and then
				// with product_id from column 6, so the latter is kept, matching getLocation.
				p.setId(cursor.getString(0));
				p.setRoute_name(cursor.getString(1));
				p.setZone_id(cursor.getString(2));
				p.setMonth(cursor.getString(3));
				p.setDays(cursor.getString(4));
				p.setUpload_date(cursor.getString(5));
				p.setId(cursor.getString(6));
				contactList.add(p);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return route list
		return contactList;
	}

	// Updating Particular Location
	public int updateLocation(RouteListModel locationModelRef, long insertid) {
		// Returns how many rows changed: 1 when a route with this row id exists, otherwise 0.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_PRODUCT_NAME, locationModelRef.getRoute_name());
		values.put(KEY_ZONE_ID, locationModelRef.getZone_id());
		values.put(KEY_MONTH, locationModelRef.getMonth());
		values.put(KEY_DAYS, locationModelRef.getDays());
		values.put(KEY_UPLOAD_DATE, locationModelRef.getUpload_date());
		values.put(KEY_PRODUCT_ID, locationModelRef.getId());

		// Updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID +" = "+insertid, null);
	}

	// Deleting Particular Location
	public void deleteContact(RouteListModel landModel) {
		// Deleting by product_id removes all rows that share that value, not only one row.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_PRODUCT_ID + " = ?",
				new String[] { String.valueOf(landModel.getId()) });
		db.close();
	}

	// Delete Data in Data Table
	public void deleteDayInDataTable() {

		// The null where clause removes every row while the table itself remains.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, null, null);
		db.close();
	}

	public void deleteTableRecord() {
		// Empties the table just as deleteDayInDataTable does, but runs raw SQL, so no count is
		// returned.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_CONTACTS);
		db.close();

	}

	// Getting row count
	public int getContactsCount() {
		// Every row is fetched only to read the cursor's size, so the cost of counting grows with
		// the table.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

}
