/*
 * Keeps app settings as strings in a private SharedPreferences file named "sharedpref".
 * getsharedprefInstance lazily creates one shared instance from the first context it is given and
 * returns that instance on later calls. Each setter opens a fresh editor, stores one key and
 * applies it. Each getter reads that key back, returning an empty string when it was never set,
 * and a setter's value is visible to the getter at once. Commit and clearallSharedPrefernce act on
 * the editor created last and write synchronously.
 */
package com.meltelor.com.alcoblewapp.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {
    /**
     * The single instance handed out by getsharedprefInstance; once it exists, later contexts
     * passed there are ignored.
     */
    private static AppSharedPreferences appSharedPrefrence = null;
    Context _context;
    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;

    public AppSharedPreferences(Context context) {
        appSharedPrefs = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    /**
     * Leaves the preferences and editor unset, so setAppSharedPrefs must supply preferences before
     * any getter or setter is used. Commit or clearallSharedPrefernce can run only after a setter
     * has created an editor.
     */
    public AppSharedPreferences() {

    }

    public static AppSharedPreferences getsharedprefInstance(Context appContext) {
        if (appSharedPrefrence == null) {
            appSharedPrefrence = new AppSharedPreferences(appContext);
        }
        return appSharedPrefrence;
    }

    public SharedPreferences getAppSharedPrefs() {
        return appSharedPrefs;
    }

    /**
     * Only the preferences are swapped; prefsEditor keeps editing the old file until the next
     * setter creates a new editor.
     */
    public void setAppSharedPrefs(SharedPreferences appSharedPrefs) {
        this.appSharedPrefs = appSharedPrefs;
    }

    public SharedPreferences.Editor getPrefsEditor() {
        return prefsEditor;
    }

    /**
     * commit writes synchronously on the calling thread, unlike the apply used by the setters,
     * which writes to disk in the background.
     */
    public void Commit() {
        prefsEditor.commit();
    }

    /**
     * Removes every key in the file, including all values stored by the setters here.
     */
    public void clearallSharedPrefernce() {
        prefsEditor.clear();

        prefsEditor.commit();
    }

    public void setTimeSession(String TimeSession) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("TimeSession", TimeSession);
        this.prefsEditor.apply();

    }

    public String getTimeSession() {
        return this.appSharedPrefs.getString("TimeSession", "");
    }
    public void setLatitude(String Latitude) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("Latitude", Latitude);
        this.prefsEditor.apply();

    }

    public String getLatitude() {
        return this.appSharedPrefs.getString("Latitude", "");
    }


    public void setLongitude(String Longitude) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("Longitude", Longitude);
        this.prefsEditor.apply();

    }

    public String getLongitude() {
        return this.appSharedPrefs.getString("Longitude", "");
    }

    public String getUserStatus() {
        return this.appSharedPrefs.getString("userstatus", "");
    }

    public void setUserStatus(String userstatus) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("userstatus", userstatus);
        this.prefsEditor.apply();

    }

    public String getSerciceClose() {
        return this.appSharedPrefs.getString("SerciceClose", "");
    }

    public void setSerciceClose(String ServiceClose) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("SerciceClose", ServiceClose);
        this.prefsEditor.apply();

    }

    public String getServiceTime() {
        return this.appSharedPrefs.getString("ServiceTime", "");
    }

    public void setServiceTime(String ServiceTime) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("ServiceTime", ServiceTime);
        this.prefsEditor.apply();

    }

    public String getServiceTimeDate() {
        return this.appSharedPrefs.getString("ServiceTimeDate", "");
    }

    public void setServiceTimeDate(String ServiceTimedate) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("ServiceTimeDate", ServiceTimedate);
        this.prefsEditor.apply();

    }
    public String getFirstTimeDayIN() {
        return this.appSharedPrefs.getString("ServiceDayIn", "");
    }
    public void setFirstTimeDayIN(String FirstTimeDayIN) {
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("ServiceDayIn", FirstTimeDayIN);
        this.prefsEditor.apply();

    }

    /**
     * Stored under the key "ImageDayIn", separate from "ImageDayIn_" used by the day-in image pair
     * below, while setFirstTimeDayIN uses "ServiceDayIn".
     */
    public String  getBackPage(){
        return this.appSharedPrefs.getString("ImageDayIn","");
    }
    public void setBackPage(String ImageDayIn){
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("ImageDayIn", ImageDayIn);
        this.prefsEditor.apply();
    }

    public String  getDayINImage(){
        return this.appSharedPrefs.getString("ImageDayIn_","");
    }
    public void setDayINImage(String ImageDayIn_){
        this.prefsEditor = this.appSharedPrefs.edit();
        this.prefsEditor.putString("ImageDayIn_", ImageDayIn_);
        this.prefsEditor.apply();
    }
}
