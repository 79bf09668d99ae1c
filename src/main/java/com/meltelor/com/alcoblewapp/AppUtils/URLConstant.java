/*
 * Holds the backend endpoint URLs as constants, each formed by appending a path to BASE_URL, so
 * changing the base moves every endpoint together. The interface extends AppCompatCallback, so a
 * class that implements it to reach these constants must also implement that callback's methods.
 */
package com.meltelor.com.alcoblewapp.AppUtils;

import android.support.v7.app.AppCompatCallback;

public interface URLConstant extends AppCompatCallback {
    /**
     * Ends with a slash, so each path below is appended without one. Every constant here is
     * implicitly public static final.
     */
    String BASE_URL = "https://backend.example/mobile_api/api/v1/";
    String URL_GET_CAMPAIN_LOG = BASE_URL+"get-campaigns";
    String URL_GET_FEEDBACK_NOTIFICATION = BASE_URL+"get-feedback-notify-data";

    /**
     * Each value is a constant expression built from constants, so it can be used where a
     * compile-time constant is required, such as a switch case or an annotation argument.
     */
    String URL_LOGIN = BASE_URL+"login";
    String URL_LOGOUT = BASE_URL+"logout";
    String URL_BRAND_LOG= BASE_URL+"get-brands";
    String URL_PRODUCT_LOG= BASE_URL+"get-products";
    String URL_LOCATION_LOG= BASE_URL+"save-attendance-log";
    String URL_CAMPAIGN_LOG= BASE_URL+"save-campaign-logs";
    String URL_CLOSE_OUTLET_LOG= BASE_URL+"save-outlet-close-info-logs";
    String URL_INFO_OUTLET_LOG= BASE_URL+"save-outlet-other-info-logs";
    String URL_STOCK_LOG= BASE_URL+"save-stock-logs";
    String URL_COMPLETED_ACTIVITY = BASE_URL+"get-user-activity";
    String URL_COMPLETED_ACTIVITY_STOCK = BASE_URL+"get-stock-by-activity";
    String URL_GET_ASM_OUTLET = BASE_URL+"get-outlet";
    String URL_KYC = BASE_URL+"get-outlet-kyc-status";
    String URL_SELF_POSM = BASE_URL+"save-shelf-posm-brand";
    String URL_DISTRIBUTOR = BASE_URL+"get-distributor-list";
    String URL_VERSION = BASE_URL+"get-app-version";
    String URL_HOLIDAY = BASE_URL+"get-holiday";
    String URL_ATTENDANCE_HISTORY = BASE_URL+"get-attendance-history";
    String URL_PAYMENT_LOG = BASE_URL+"save-payment-logs";
    String URL_GET_USERS = BASE_URL+"get-other-users";
    String URL_MEETING_HISTORY_LOG = BASE_URL+"get-meeting-history";
    String URL_GET_MEETING = BASE_URL+"save-meeting-logs";
    String URL_PROFILE_LOG = BASE_URL+"save-user-profile";
    String URL_MERCHNADISE_DYNAMIC = BASE_URL+"get-visual-merchandise-brands";
    String URL_FORGOT = BASE_URL+"forgot-password";
    String URL_GET_OUTLET_ROUTE = BASE_URL+"get-route-outlet";
    String URL_UPDATED_ROUTE = BASE_URL+"get-route-outlet-status";
    String URL_LOCATION_HISTORY = BASE_URL+"get-last-location-history";
    String URL_FEEDBACK_LOG = BASE_URL+"save-feedback-logs";
    String URL_LEAVE_LOGS = BASE_URL+"save-leave-logs";
    String URL_LEADER_BOARD = BASE_URL+"get-leaderboard-activities";
    /**
     * Paths are plain strings, so a typo here only shows up as a failed request at runtime.
     */
    String URL_DATE_TIME = BASE_URL+"get-server-datetime";
    String URL_VIEW_DETAILS_LOGS = BASE_URL+"get-executive-activities-count";
    String URL_PAYMENT_HISTORY_LOG = BASE_URL+"get-payment-history";
    String URL_GET_OUTLET_NOTIFICATION = BASE_URL+"get-birthday-anniversary-outlet-list";
    /**
     * URL_UPLOAD_KYC and URL_EDIT_KYC are separate paths from URL_KYC, which points at the status
     * lookup.
     */
    String URL_UPLOAD_KYC = BASE_URL+"upload-outlet-kyc";
    String URL_EDIT_KYC = BASE_URL+"edit-outlet-kyc";
    String URL_GET_ALL_KYC_COMPLETED = BASE_URL+"get-kyc-done-outlet-list";

}
