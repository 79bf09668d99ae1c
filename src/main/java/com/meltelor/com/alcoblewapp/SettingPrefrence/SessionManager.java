/*
 * Keeps the app's session and workflow state as key-value pairs in the private preferences file
 * named by PREFER_NAME, through pairs of setters and getters. The constructor opens the file and
 * creates one editor that every setter reuses. Each setter puts one value and commits it at once,
 * so the value is on disk before the setter returns and any later getter sees it. Getters read
 * straight from the preferences and fall back to null for strings, 0 for ints and false for
 * booleans when a key was never written. No call order is needed beyond building the instance
 * before use.
 */
package com.meltelor.com.alcoblewapp.SettingPrefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREFER_NAME = "Naturence";

    // All Shared Preferences Keys
    public static final String KEY_LOGIN_STATUS = "login_status";
    /**
     * Each key names one entry in the file and must always be read with the type it was written
     * with. SharedPreferences throws ClassCastException if, for example, an int entry is read with
     * getString.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_ACCESS_TOKEN= "access_token";
    public static final String KEY_USER_STATE= "user_state";

    public static final String KEY_ACCOMPLISHED_WITH= "accomplished_with";
    public static final String KEY_ACCOMPLISHED_ID= "accomplished_id";
    public static final String KEY_ACCOMPLISH_ID= "store_id";
    public static final String KEY_STORE_ID= "store_id";
    public static final String KEY_CHECK_STORE_ID= "check_store_id";
    public static final String KEY_STORE_NAME= "store_name";
    public static final String KEY_CHECK_STORE_NAME= "check_store_name";
    public static final String KEY_CHECK_STORE_ADDRESS= "check_store_address";
    public static final String KEY_STORE_ADDRESS= "store_address";
    public static final String KEY_STORE_FULL_ADDRESS= "store_full_address";
    public static final String KEY_DISPLAY_NAME= "display_name";
    public static final String KEY_PROFILE_IMAGE_URL= "profile_image_url";
    public static final String KEY_HQ_ID= "hq_id";
    public static final String KEY_HQ_NAME= "hq_name";
    public static final String KEY_HQ_DROP_DOWN= "hq_drop_down";
    /**
     * These strings are the keys on disk, spelling included. Editing one leaves any value already
     * saved under the old string out of reach of the getters.
     */
    public static final String KEY_DAY_IN_STATUS= "day_in_satus";
    public static final String KEY_SAVE_DATE= "save_date";
    public static final String KEY_SAVE_DATE_OFFLINE= "save_date_offline";
    public static final String KEY_DAY_IN_FLAG= "day_in_flag";
    /**
     * This constant holds the string company_id, so the category order id is stored on disk under
     * that name.
     */
    public static final String KEY_CATAGORY_ORDER_ID= "company_id";
    public static final String KEY_ORDER_TYPE= "order_type_leaderBoard";
    public static final String KEY_SETTING_TYPE= "setting_type";
    public static final String KEY_PRODUCT_PARTNER_ID= "product_partner";
    public static final String KEY_ROUTE_OUTLET_ID= "Route_outlet_id";
    public static final String KEY_PRODUCT_JUMP_CALL= "jump_call";
    public static final String KEY_PRODUCT_CATAGORY_ID= "product_catagory";
    public static final String KEY_LAST_DAYIN_TIME= "last_day_in_time";

    public static final String KEY_DAYIN_NAME= "dayin_name";
    public static final String KEY_DAYIN_MESSAGE= "dayin_message";
    public static final String KEY_DAYOUT_MESSAGE= "dayout_message";
    public static final String KEY_TOTAL_PRICE= "total_price";


    public static final String KEY_MEETING_OFFLINE_STATUS= "meeting_offline_satus";
    public static final String KEY_PAYMENT_OFFLINE_STATUS= "payment_offline_satus";
    public static final String KEY_FEEDBACK_OFFLINE_STATUS= "FeedBack_offline_satus";
    public static final String KEY_MERCHANT_OFFLINE_STATUS="merchant_offline_satus";
    public static final String KEY_SUBMIT_OFFLINE_DAYOUT_STATUS= "submit_offline_dayout_satus";
    public static final String KEY_SUBMIT_OFFLINE_LOCATION_STATUS= "submit_offline_location_satus";

    public static final String KEY_PRODUCT_CATAGORY_DISCOUNT= "catagoty_discount";
    public static final String KEY_PRODUCT_STANDARD_DISCOUNT= "standard_discount";
    public static final String KEY_PRODUCT_PARTNER_DISCOUNT= "partner_discount";
    public static final String KEY_PRODUCT_SCHEME_DISCOUNT= "scheme_discount";
    public static final String KEY_PRODUCT_PRICE_STATUS= "product_price_status";

    public static final String KEY_DAY_IN_COUNT= "day_in_count";
    public static final String KEY_DAY_OUT_COUNT= "day_out_count";

    public static final String KEY_CHECKIN_STATUS= "checkin_status";
    public static final String KEY_CHECKOUT_STATUS= "checkout_status";
    public static final String KEY_VIEW_REPORT_STATUS= "view_report_status";
    public static final String KEY_IMAGE1= "image1";
    public static final String KEY_IMAGE2= "image2";
    public static final String KEY_IMAGE3= "image3";
    public static final String KEY_IMAGE4= "image4";

    public static final String KEY_MARCHANT_OUTLET= "mar_outlet_id";
    public static final String KEY_JUMP_OUTLET= "mar_jump_call";
    public static final String KEY_DATE_OUTLET= "mar_date";

    public static final String KEY_STOCK_OUTLET= "stock_outlet_id";
    public static final String KEY_JUMP_Stock= "stock_jump_call";
    public static final String KEY_DATE_STOCK= "Stock_date";
    public static final String KEY_STOCK_STATUS= "stock_status";




    public static final String KEY_BACKGROUND_SERVICE_STATUS= "background_service_status";



    /**
     * Opens the preferences file once and keeps one editor for the life of the instance. Every
     * accessor below depends on pref and editor, and the constructor sets both before any accessor
     * can run.
     */
    public SessionManager(Context context) {
        this._context = context;
        // PRIVATE_MODE is 0, the value of Context.MODE_PRIVATE, so the file is private to this
        // app. Any instance built with the same name works on the same stored entries.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // One editor serves all setters. Each setter commits right after its put, so no change
        // stays staged between calls.
        editor = pref.edit();
    }

    /**
     * commit writes synchronously and blocks the calling thread until the file is written, so
     * every setter call does disk I/O on whatever thread calls it.
     */
    public void setAccomplishedName(String name){
        editor.putString(KEY_ACCOMPLISHED_WITH, name);
        editor.commit();
    }
    public String getAccomplishedName(){
        // Returns null until setAccomplishedName has been called, so callers must allow for a
        // missing name.
        String accomplishedWith = pref.getString(KEY_ACCOMPLISHED_WITH, null);
        return accomplishedWith;
    }

    public String getAccomplishedId(){
        String accomplishedId = pref.getString(KEY_ACCOMPLISHED_ID, null);
        return accomplishedId;
    }

    public void setAccomplishedId(String accomplishedId){
        editor.putString(KEY_ACCOMPLISHED_ID, accomplishedId);
        editor.commit();
    }


    /**
     * Returns 0 when no store id was saved, so a stored 0 cannot be told apart from an unset id.
     * For example, a fresh install gives 0.
     */
    public int getStoreId(){
        int store = pref.getInt(KEY_STORE_ID, 0);
        return store;
    }

    /**
     * Stored as an int, so this entry must be read back with getInt, as getStoreId does.
     */
    public void setStoreId(int store){
        editor.putInt(KEY_STORE_ID, store);
        editor.commit();
    }


    /**
     * Kept under its own key, apart from store_id, so setting the check store id never changes the
     * store id and the reverse.
     */
    public int getCheckStoreId(){
        int store = pref.getInt(KEY_CHECK_STORE_ID, 0);
        return store;
    }

    public void setCheckStoreId(int store){
        editor.putInt(KEY_CHECK_STORE_ID, store);
        editor.commit();
    }

    public String getStoreName(){
        String accomplishedWith = pref.getString(KEY_STORE_NAME, null);
        return accomplishedWith;
    }

    public void setStoreName(String storeName){
        editor.putString(KEY_STORE_NAME, storeName);
        editor.commit();
    }

    /**
     * Null until setCheckStoreName is called. It is separate from the store name entry, so the two
     * names can differ.
     */
    public String getCheckStoreName(){
        String checkStoreName = pref.getString(KEY_CHECK_STORE_NAME, null);
        return checkStoreName;
    }

    public void setCheckStoreName(String checkstoreName){
        editor.putString(KEY_CHECK_STORE_NAME, checkstoreName);
        editor.commit();
    }

    /**
     * Null when unset. It is independent of the store address key, even though both hold address
     * text.
     */
    public String getCheckStoreAddress(){
        String CheckstoreAddress = pref.getString(KEY_CHECK_STORE_ADDRESS, null);
        return CheckstoreAddress;
    }

    public void setCheckStoreAddress(String checkstoreAddress){
        editor.putString(KEY_CHECK_STORE_ADDRESS, checkstoreAddress);
        editor.commit();
    }

    public String getStoreAddress(){
        String storeAddress = pref.getString(KEY_STORE_ADDRESS, null);
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress){
        editor.putString(KEY_STORE_ADDRESS, storeAddress);
        editor.commit();
    }

    /**
     * The full address has its own key separate from store_address, so updating one leaves the
     * other as it was.
     */
    public String getStoreFullAddress(){
        String storeFullAddress = pref.getString(KEY_STORE_FULL_ADDRESS, null);
        return storeFullAddress;
    }

    public void setStoreFullAddress(String storeFullAddress){
        editor.putString(KEY_STORE_FULL_ADDRESS, storeFullAddress);
        editor.commit();
    }

    /**
     * Null until a display name has been saved.
     */
    public String getDisplayName(){
        String displayName = pref.getString(KEY_DISPLAY_NAME, null);
        return displayName;
    }

    public void setDisplayName(String displayName){
        editor.putString(KEY_DISPLAY_NAME, displayName);
        editor.commit();
    }


    /**
     * Returns the stored URL string unchanged, or null when none was saved. No check is made that
     * it is a valid URL.
     */
    public String getProfileImageUrl(){
        String profileImage = pref.getString(KEY_PROFILE_IMAGE_URL, null);
        return profileImage;
    }

    public void setProfileImageUrl(String profileImageUrl){
        editor.putString(KEY_PROFILE_IMAGE_URL, profileImageUrl);
        editor.commit();
    }

    /**
     * Defaults to 0 when no HQ id was stored, the same default getStoreId uses.
     */
    public int getHQId(){
        int hQId = pref.getInt(KEY_HQ_ID, 0);
        return hQId;
    }

    public void setHQId(int hQId){
        editor.putInt(KEY_HQ_ID, hQId);
        editor.commit();
    }

    public String getHQName(){
        String hQName = pref.getString(KEY_HQ_NAME, null);
        return hQName;
    }

    public void setHQName(String hQName){
        editor.putString(KEY_HQ_NAME, hQName);
        editor.commit();
    }

    //set dropdown status
    public void setKeyHqDropDown(boolean status){
        // Stores the drop-down flag as a boolean. getHqDropDown returns false until this is first
        // called with true.
        editor.putBoolean(KEY_HQ_DROP_DOWN, status);
        editor.commit();
    }

    public boolean getHqDropDown(){
        boolean dropdown = pref.getBoolean(KEY_HQ_DROP_DOWN, false);
        return dropdown;
    }

    //set day_in_satus
    public void setDayInStatus(boolean status){
        // Writes the same entry that setDayInFlag writes, so the two setters overwrite each
        // other's value.
        editor.putBoolean(KEY_DAY_IN_STATUS, status);
        editor.commit();
    }

    /**
     * Returns whichever of setDayInStatus or setDayInFlag committed last, or false if neither has
     * run.
     */
    public boolean getDayInStatus(){
        boolean dayInSatus = pref.getBoolean(KEY_DAY_IN_STATUS, false);
        return dayInSatus;
    }

    /**
     * The date string is stored verbatim with no parsing, so getSaveDate returns exactly the
     * format the caller passed in.
     */
    public void setSaveDate(String saveDate){
        editor.putString(KEY_SAVE_DATE, saveDate);
        editor.commit();
    }

    public String getSaveDate(){
        String saveDate = pref.getString(KEY_SAVE_DATE, null);
        return saveDate;
    }

    /**
     * The offline save date is a separate key from save_date, so online and offline dates can be
     * tracked independently.
     */
    public void setSaveDateOffline(String saveDateOffline){
        editor.putString(KEY_SAVE_DATE_OFFLINE, saveDateOffline);
        editor.commit();
    }

    public String getSaveDateOffline(){
        String saveDateOffline = pref.getString(KEY_SAVE_DATE_OFFLINE, null);
        return saveDateOffline;
    }


    //set dayin flag (stored under the day_in_satus key)
    public void setDayInFlag(boolean dayinFlag){
        editor.putBoolean(KEY_DAY_IN_STATUS, dayinFlag);
        editor.commit();
    }

    /**
     * Reads the same entry as getDayInStatus, so the two getters always agree. For example,
     * setDayInStatus(true) followed by getDayinFlag() returns true.
     */
    public boolean getDayinFlag(){
        boolean dayinFlag = pref.getBoolean(KEY_DAY_IN_STATUS, false);
        return dayinFlag;
    }

    public void setCatagoryOrderId(String companyId){
        editor.putString(KEY_CATAGORY_ORDER_ID, companyId);
        editor.commit();
    }

    public String getCatagoryOrderId(){
        String catagoryOrderId = pref.getString(KEY_CATAGORY_ORDER_ID, null);
        return catagoryOrderId;
    }

    /**
     * Stored under the key order_type_leaderBoard. getOrderTypeLeaderBoard returns null until this
     * is set.
     */
    public void setOrderTypeLeaderBoard(String orderType){
        editor.putString(KEY_ORDER_TYPE, orderType);
        editor.commit();
    }

    public String getOrderTypeLeaderBoard(){
        String orderTypeLeaderBoard = pref.getString(KEY_ORDER_TYPE, null);
        return orderTypeLeaderBoard;
    }


    //set submit_offline_dayout_satus
    public void setsubmitOfflineDayOutStatusFlag(boolean offlineSubmitDayOut){
        // Each offline-submit flag has its own key, so raising the day-out flag leaves the
        // location flag and the other offline flags unchanged.
        editor.putBoolean(KEY_SUBMIT_OFFLINE_DAYOUT_STATUS, offlineSubmitDayOut);
        editor.commit();
    }
    /**
     * Returns false until the flag has been set to true at least once.
     */
    public boolean getsubmitOfflineDayOutStatusFlag(){
        boolean offlineSubmitDayOut = pref.getBoolean(KEY_SUBMIT_OFFLINE_DAYOUT_STATUS, false);
        return offlineSubmitDayOut;
    }


    //set submit_offline_location_satus
    public void setsubmitOfflineLocationStatusFlag(boolean offlineSubmitLocation){
        // Committed immediately, like every other setter, so the flag survives the process being
        // killed right after the call.
        editor.putBoolean(KEY_SUBMIT_OFFLINE_LOCATION_STATUS, offlineSubmitLocation);
        editor.commit();
    }
    public boolean getsubmitOfflineLocationStatusFlag(){
        boolean offlineSubmitLocation = pref.getBoolean(KEY_SUBMIT_OFFLINE_LOCATION_STATUS, false);
        return offlineSubmitLocation;
    }


    /**
     * Null until setSettingType stores a value.
     */
    public String getSettingType(){
        String settingType = pref.getString(KEY_SETTING_TYPE, null);
        return settingType;
    }

    public void setSettingType(String settingType){
        editor.putString(KEY_SETTING_TYPE, settingType);
        editor.commit();
    }

    //set partner id
    public void setProductPartnerId(String partnerId){
        // The partner id is kept as a string, so any numeric id must be converted by the caller
        // before and after storage.
        editor.putString(KEY_PRODUCT_PARTNER_ID, partnerId);
        editor.commit();
    }


    public String getProductPartnerId(){
        String partnerId = pref.getString(KEY_PRODUCT_PARTNER_ID, null);
        return partnerId;
    }

    /**
     * The setter spells OutLet with a capital L while the getter is getRouteOutletId. Both use
     * KEY_ROUTE_OUTLET_ID, so they address the same entry.
     */
    public void setRouteOutLetId(String routeOutletId){
        editor.putString(KEY_ROUTE_OUTLET_ID, routeOutletId);
        editor.commit();
    }

    public String getRouteOutletId(){
        String routeOutletId = pref.getString(KEY_ROUTE_OUTLET_ID, null);
        return routeOutletId;
    }

    //set product jump call
    public void setProductJumpCall(String jumpCall){
        // The jump call value is kept as an arbitrary string and returned unchanged by
        // getProductJumpCall. It is null when unset.
        editor.putString(KEY_PRODUCT_JUMP_CALL, jumpCall);
        editor.commit();
    }


    public String getProductJumpCall(){
        String jumpCall = pref.getString(KEY_PRODUCT_JUMP_CALL, null);
        return jumpCall;
    }

    //set product catagory id
    public void setProductCatagoryId(String catagoryId){
        // Like the other product fields, the category id is a string that defaults to null when
        // never saved.
        editor.putString(KEY_PRODUCT_CATAGORY_ID, catagoryId);
        editor.commit();
    }


    public String getProductCatagoryId(){
        String catagoryId = pref.getString(KEY_PRODUCT_CATAGORY_ID, null);
        return catagoryId;
    }


    /**
     * Meeting, payment, feedback and merchant offline flags each use a distinct key. All four read
     * false until first set.
     */
    public void setMeetingOfflineStatusFlag(boolean offlineMeeetingSubmit){
        editor.putBoolean(KEY_MEETING_OFFLINE_STATUS, offlineMeeetingSubmit);
        editor.commit();
    }

    public boolean getMeetingOfflineStatusFlag(){
        boolean meetingOffline = pref.getBoolean(KEY_MEETING_OFFLINE_STATUS, false);
        return meetingOffline;
    }

    public void setPaymentOfflineStatusFlag(boolean offlinePayementSubmit){
        editor.putBoolean(KEY_PAYMENT_OFFLINE_STATUS, offlinePayementSubmit);
        editor.commit();
    }
    public boolean getPaymentOfflineStatusFlag(){
        boolean paymentOffline = pref.getBoolean(KEY_PAYMENT_OFFLINE_STATUS, false);
        return paymentOffline;
    }

    public void setFeedBackOfflineStatusFlag(boolean offlineFeedBackSubmit){
        editor.putBoolean(KEY_FEEDBACK_OFFLINE_STATUS, offlineFeedBackSubmit);
        editor.commit();
    }
    public boolean getFeedBackOfflineStatusFlag(){
        boolean feedBackOffline = pref.getBoolean(KEY_FEEDBACK_OFFLINE_STATUS, false);
        return feedBackOffline;
    }

    public void setMerchantOfflineStatusFlag(boolean offlineMerchantSubmit){
        editor.putBoolean(KEY_MERCHANT_OFFLINE_STATUS, offlineMerchantSubmit);
        editor.commit();
    }
    public boolean getMerchantOfflineStatusFlag(){
        boolean merchantOffline = pref.getBoolean(KEY_MERCHANT_OFFLINE_STATUS, false);
        return merchantOffline;
    }

    //set KEY_PRODUCT_PRICE_STATUS
    public void setPriceStatus(String priceStatus){
        // The price status is stored as a string rather than a boolean, so getPriceStatus returns
        // null, not false, when unset.
        editor.putString(KEY_PRODUCT_PRICE_STATUS, priceStatus);
        editor.commit();
    }
    public String getPriceStatus(){
        return pref.getString(KEY_PRODUCT_PRICE_STATUS, null);
    }




    //set product discounts
    public void setCatagoryDiscount(String catagoryDiscount){
        // Discounts are stored as strings. Callers that need a number must parse the value and
        // handle the null that getCatagoryDiscount returns when nothing was saved.
        editor.putString(KEY_PRODUCT_CATAGORY_DISCOUNT, catagoryDiscount);
        editor.commit();
    }
    public String getCatagoryDiscount(){
        return pref.getString(KEY_PRODUCT_CATAGORY_DISCOUNT, null);
    }

    public void setStandardDiscount(String standardNiscount){
        editor.putString(KEY_PRODUCT_STANDARD_DISCOUNT, standardNiscount);
        editor.commit();
    }
    /**
     * Returns null when no standard discount was stored.
     */
    public String getStandardDiscount(){
        return pref.getString(KEY_PRODUCT_STANDARD_DISCOUNT, null);
    }

    public void setPartnerDiscount(String partnerDiscount){
        editor.putString(KEY_PRODUCT_PARTNER_DISCOUNT, partnerDiscount);
        editor.commit();

    }
    /**
     * Returns null when no partner discount was stored.
     */
    public String getPartnerDiscount(){
        return pref.getString(KEY_PRODUCT_PARTNER_DISCOUNT, null);
    }

    public void setSchemeDiscount(String schemeDiscount){
        editor.putString(KEY_PRODUCT_SCHEME_DISCOUNT, schemeDiscount);
        editor.commit();

    }
    /**
     * Returns null when no scheme discount was stored.
     */
    public String getSchemeDiscount(){
        return pref.getString(KEY_PRODUCT_SCHEME_DISCOUNT, null);
    }

    /**
     * Despite the name, this stores a true/false flag, not a count.
     */
    public void setDayInCountToday(boolean status){
        editor.putBoolean(KEY_DAY_IN_COUNT, status);
        editor.commit();
    }

    /**
     * Returns false until setDayInCountToday(true) has been committed.
     */
    public boolean getDayInCountToday(){
        boolean dayInCountStatus = pref.getBoolean(KEY_DAY_IN_COUNT, false);
        return dayInCountStatus;
    }

    public void setDayOutCountToday(boolean status){
        editor.putBoolean(KEY_DAY_OUT_COUNT, status);
        editor.commit();
    }

    /**
     * Returns false until setDayOutCountToday(true) has been committed.
     */
    public boolean getDayOutCountToday(){
        boolean dayOutCountStatus = pref.getBoolean(KEY_DAY_OUT_COUNT, false);
        return dayOutCountStatus;
    }

    /**
     * Each of the four image slots keeps one URI string under its own key. Writing one slot never
     * touches the others.
     */
    public void setImage1(String imageUri){
        editor.putString(KEY_IMAGE1, imageUri);
        editor.commit();
    }

    public String getImage1(){
        return pref.getString(KEY_IMAGE1, null);
    }

    public void setImage2(String imageUri){
        editor.putString(KEY_IMAGE2, imageUri);
        editor.commit();
    }
    public String getImage2(){
        return pref.getString(KEY_IMAGE2, null);
    }

    public void setImage3(String imageUri){
        editor.putString(KEY_IMAGE3, imageUri);
        editor.commit();
    }
    public String getImage3(){
        return pref.getString(KEY_IMAGE3, null);
    }

    public void setImage4(String imageUri){
        editor.putString(KEY_IMAGE4, imageUri);
        editor.commit();
    }
    /**
     * Returns null for a slot that was never filled.
     */
    public String getImage4(){
        return pref.getString(KEY_IMAGE4, null);
    }

    public void setCheckinStatus(boolean status){
        editor.putBoolean(KEY_CHECKIN_STATUS, status);
        editor.commit();
    }

    /**
     * Defaults to false when no check-in status was stored.
     */
    public boolean getCheckinStatus(){
        boolean checkinStatus = pref.getBoolean(KEY_CHECKIN_STATUS, false);
        return checkinStatus;
    }
    public void setLoginStatus(boolean status){
        editor.putBoolean(KEY_LOGIN_STATUS, status);
        editor.commit();
    }

    /**
     * Returns false on a fresh install, before setLoginStatus has ever been called.
     */
    public boolean getLoginStatus(){
        boolean checkinStatus = pref.getBoolean(KEY_LOGIN_STATUS, false);
        return checkinStatus;
    }

    public void setViewReportsStatus(boolean status){
        editor.putBoolean(KEY_VIEW_REPORT_STATUS, status);
        editor.commit();
    }

    public boolean getViewReportsStatus(){
        boolean viewReportsStatus = pref.getBoolean(KEY_VIEW_REPORT_STATUS, false);
        return viewReportsStatus;
    }


    public void setCheckoutStatus(boolean status){
        editor.putBoolean(KEY_CHECKOUT_STATUS, status);
        editor.commit();
    }

    /**
     * Defaults to false when no checkout status was stored.
     */
    public boolean getCheckoutStatus(){
        boolean checkoutStatus = pref.getBoolean(KEY_CHECKOUT_STATUS, false);
        return checkoutStatus;
    }

    /**
     * The token string is stored as given. getAccessToken returns null until this has run.
     */
    public void setAccessToken(String token){
        editor.putString(KEY_ACCESS_TOKEN, token);
        editor.commit();
    }

    public String getAccessToken(){
        String accessToken = pref.getString(KEY_ACCESS_TOKEN, null);
        return accessToken;
    }

    public void setUserId(String userId){
        editor.putString(KEY_USER_ID, userId);
        editor.commit();

    }

    /**
     * The user id is a string here, unlike the int store and HQ ids, so it must be read with
     * getString.
     */
    public String getUserId(){
        String userId = pref.getString(KEY_USER_ID, null);
        return userId;
    }

    public void setLastDayInTime(String lastDayInTime){
        editor.putString(KEY_LAST_DAYIN_TIME, lastDayInTime);
        editor.commit();
    }

    public String getLastDayInTime(){
        String lastDayinTime = pref.getString(KEY_LAST_DAYIN_TIME, null);
        return lastDayinTime;
    }

    /**
     * Writes KEY_DAYIN_NAME, not KEY_DAYIN_MESSAGE, whatever the parameter's name suggests.
     */
    public void setDayinName(String dayinMessage){
        editor.putString(KEY_DAYIN_NAME, dayinMessage);
        editor.commit();
    }

    public String getDayinName(){
        String dayinTimeName = pref.getString(KEY_DAYIN_NAME, null);
        return dayinTimeName;
    }

    /**
     * The day-in and day-out messages use separate keys, so each keeps its own text.
     */
    public void setDayinMessage(String dayinMessage){
        editor.putString(KEY_DAYIN_MESSAGE, dayinMessage);
        editor.commit();
    }

    public String getDayinMessage(){
        String dayinMessage = pref.getString(KEY_DAYIN_MESSAGE, null);
        return dayinMessage;
    }
    public void setDayoutMessage(String dayOutMessage){
        editor.putString(KEY_DAYOUT_MESSAGE, dayOutMessage);
        editor.commit();
    }

    public String getDayoutMessage(){
        String dayOutMessage = pref.getString(KEY_DAYOUT_MESSAGE, null);
        return dayOutMessage;
    }

    /**
     * The user state is free-form text with no fixed set of values checked here. It is null when
     * unset.
     */
    public void setUserState(String userState){
        editor.putString(KEY_USER_STATE, userState);
        editor.commit();
    }

    public String getUserState(){
        String userState = pref.getString(KEY_USER_STATE, null);
        return userState;
    }
    /**
     * The total price is kept as a string, so formatting and parsing are left to callers.
     */
    public void setTotalPriceMessage(String totalPriceMessage){
        editor.putString(KEY_TOTAL_PRICE, totalPriceMessage);
        editor.commit();
    }

    public String getTotalPriceMessage(){
        String totalPriceMessage = pref.getString(KEY_TOTAL_PRICE, null);
        return totalPriceMessage;
    }

    /**
     * The outlet id, jump call and upload date for this group each have their own mar_ key,
     * separate from the stock_ keys below.
     */
    public void setMarOutletId(String outletId){
        editor.putString(KEY_MARCHANT_OUTLET, outletId);
        editor.commit();
    }
    public String getMarOutletId(){
        String outletId = pref.getString(KEY_MARCHANT_OUTLET, null);
        return outletId;
    }
    public void setMarJumpCall(String jumpCall){
        editor.putString(KEY_JUMP_OUTLET, jumpCall);
        editor.commit();
    }
    public String getMarJumpCall(){
        String jumpCall = pref.getString(KEY_JUMP_OUTLET, null);
        return jumpCall;
    }

    /**
     * Stores the date string verbatim under mar_date. getMarUploadDate returns null when none was
     * saved.
     */
    public void setMarUploadDate(String date){
        editor.putString(KEY_DATE_OUTLET, date);
        editor.commit();
    }
    public String getMarUploadDate(){
        return pref.getString(KEY_DATE_OUTLET, null);
    }



    /**
     * The stock outlet id is stored under stock_outlet_id, independent of the mar_outlet_id entry.
     */
    public void setStockOutletId(String outletId){
        editor.putString(KEY_STOCK_OUTLET, outletId);
        editor.commit();
    }
    public String getStockOutletId(){
        return pref.getString(KEY_STOCK_OUTLET, null);
    }

    public void setStockJumpCall(String jumpCall){
        editor.putString(KEY_JUMP_Stock, jumpCall);
        editor.commit();
    }
    public String getStockJumpCall(){
        return pref.getString(KEY_JUMP_Stock, null);
    }

    /**
     * Stored under Stock_date, whose capital S is part of the key on disk.
     */
    public void setStockUploadDate(String date){
        editor.putString(KEY_DATE_STOCK, date);
        editor.commit();
    }
    public String getStockUploadDate(){
        return pref.getString(KEY_DATE_STOCK, null);
    }

    /**
     * Writes the stock_status entry that the merchant item accessors below also use.
     */
    public void setStockItemStatus(boolean status){
        editor.putBoolean(KEY_STOCK_STATUS, status);
        editor.commit();
    }
    public boolean getStockItemStatus(){
        return pref.getBoolean(KEY_STOCK_STATUS, false);
    }

    /**
     * Uses KEY_STOCK_STATUS, so setMerchantItemStatus(true) also makes getStockItemStatus() return
     * true, and the reverse.
     */
    public void setMerchantItemStatus(boolean status){
        editor.putBoolean(KEY_STOCK_STATUS, status);
        editor.commit();
    }
    public boolean getMerchantItemStatus(){
        return pref.getBoolean(KEY_STOCK_STATUS, false);
    }



}
