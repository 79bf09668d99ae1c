/*
 * Keeps trip, vehicle, driver, language, PIN and status values as key-value pairs in a private
 * preferences file named by PREFER_NAME, which is separate from SessionManager's file. The
 * constructor opens the file and one editor that every setter reuses, committing each put at once
 * so the value persists before the setter returns. When nothing was saved, string getters return
 * null, int getters return 0 and the login flag returns false.
 */
package com.meltelor.com.alcoblewapp.SettingPrefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagerDemo {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREFER_NAME = "MyPref";

    // All Shared Preferences Keys
    public static final String KEY_LOGIN_STATUS = "login_status";
    public static final String KEY_TRIP_ID = "trip_id";
    public static final String KEY_VEHICLE_ID= "vehicle_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY__STATUS_UPDATE = "status_update";
    public static final String KEY__SET_PIN = "set_pin";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_DRIVER_ID = "driver_id";
    public static final String KEY_CURRENT_STATUS = "current_status";
    public static final String KEY_CURRENT_ID = "current_id";
    public static final String KEY_SELECT_LANGUAGE = "select_language";

    // Constructor
    public SessionManagerDemo(Context context) {
        this._context = context;
        // Because the file name differs from SessionManager's, keys that share a string with it,
        // such as login_status and user_id, still hold separate values.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    //Key Current Id
    /**
     *
     * Current Id Session<br/>
     */

    public void setCurrentId( int id){
        // Stored as an int, so any reader of current_id must use getInt or SharedPreferences
        // throws ClassCastException.
        editor.putInt(KEY_CURRENT_ID, id);
        editor.commit();
    }



    //mobile language
    public void setLanguage( String language){
        editor.putString(KEY_SELECT_LANGUAGE, language);
        editor.commit();
    }

    public String getLanguage(){

        // Returns null when no language was chosen, so callers need their own fallback.
        return pref.getString(KEY_SELECT_LANGUAGE, null);
    }


    //KEY_USER_NAME
    /**
     *
     * User Name Session<br/>
     */
    public void set_Key_User_Name( String name){
        editor.putString(KEY_USER_NAME, name);
        editor.commit();
    }

    public String get_Key_User_Name(){

        return pref.getString(KEY_USER_NAME, null);
    }

    //Key Trip Id
    /**
     *
     * Trip Id Session<br/>
     */

    public void set_Trip_Id( String trip_Id){
        editor.putString(KEY_TRIP_ID, trip_Id);
        editor.commit();
    }

    public String get_Trip_Id(){
        return pref.getString(KEY_TRIP_ID, null);
    }


    //Key Vehicle ID
    /**
     *
     * Vehicle Id Session<br/>
     */
    public void set_Vehicle_Id(String vihicle_id){
        editor.putString(KEY_VEHICLE_ID, vihicle_id);
        editor.commit();

    }
    public String getVihicleId(){
        // Reads the vehicle_id entry that set_Vehicle_Id writes.
        return pref.getString(KEY_VEHICLE_ID, null);

    }

    //Key User Id
    /**
     *
     * User Id Session<br/>
     */
    public void setKEY_USER_ID( String KEY_user_id){
        editor.putString(KEY_USER_ID, KEY_user_id);
        editor.commit();
    }

    public String getKEY_USER_ID(){

        return pref.getString(KEY_USER_ID, null);
    }

    //key login Status
    /**
     *
     * login Status Session<br/>
     */
    public void set_KEY_LOGIN_STATUS( boolean state){
        editor.putBoolean(KEY_LOGIN_STATUS, state);
        editor.commit();
    }

    public boolean get_KEY_LOGIN_STATUS(){
        // Returns false until set_KEY_LOGIN_STATUS(true) has been committed.
        return pref.getBoolean(KEY_LOGIN_STATUS, false);
    }


    //Key Mobile number
    /**
     *
     * mobile number Session<br/>
     */
    public void setKeyMobileNumber( String mobileNumber){
        editor.putString(KEY_MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    public String getKeyMobileNumber(){
        return pref.getString(KEY_MOBILE_NUMBER, null);
    }


    //Key DRIVER ID
    /**
     *
     * DRIVER ID Session<br/>
     */
    public void setDriverId( String driverId){
        editor.putString(KEY_DRIVER_ID, driverId);
        editor.commit();
    }

    public String getDriverId(){
        return pref.getString(KEY_DRIVER_ID, null);
    }

    //KEY_CURRENT_STATUS
    /**
     *
     * CURRENT STATUS Session<br/>
     */
    public void setCurrentStatus( int currentStatus){
        editor.putInt(KEY_CURRENT_STATUS, currentStatus);
        editor.commit();
    }

    public int getCurrentStatus(){

        // Returns 0 both when unset and when 0 was stored.
        return pref.getInt(KEY_CURRENT_STATUS, 0);
    }

    //KEY__STATUS_UPDATE
    /**
     *
     * STATUS_UPDATE Session<br/>
     */
    public void setStatusUpdate( int statusUpdate){
        editor.putInt(KEY__STATUS_UPDATE, statusUpdate);
        editor.commit();
    }

    public int getStatusUpddate(){

        // Same default as getCurrentStatus: 0 when no status update was saved.
        return pref.getInt(KEY__STATUS_UPDATE, 0);
    }

    //KEY__SET_PIN
    /**
     *
     * SET_PIN Session<br/>
     */
    public void setPin( int statusPin){
        // As an int the PIN keeps no leading zeros, so a PIN whose digits are 0042 comes back from
        // getPin as 42.
        editor.putInt(KEY__SET_PIN, statusPin);
        editor.commit();
    }

    public int getPin(){

        // Returns 0 when no PIN was saved, which cannot be told apart from a stored PIN of 0.
        return pref.getInt(KEY__SET_PIN, 0);
    }


}
