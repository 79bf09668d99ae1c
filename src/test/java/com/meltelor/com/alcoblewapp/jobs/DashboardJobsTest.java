/*
 * Robolectric tests for the dashboard: logout, the header and drawer, home tiles and their gates,
 * start-up requests, the SYNC DATA upload, queued logs sent when the home opens, and the full-day
 * leave lock. openDrawer taps whichever bottom-bar MENU button is shown, drawer picks an entry by
 * its DataModel name, and dayIn completes a day in without a photo. Several tests fill local
 * database handlers and SessionManager values directly, then check backend.received for the
 * uploads and that the handlers end empty. post calls the backend over HTTP outside the app to
 * prepare server state, such as a profile photo or an ended session.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltelor.com.alcoblewapp.POJO.QuestionModel;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerApplyLeaveDate;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerLeaveDate;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerMerchantQuestion;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StorePOSMMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSavePaymentOfflineList;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSendCloseOutletStatus;
import com.meltelor.com.alcoblewapp.helper.OutletsInformationDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.ProductListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.RouteListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.OutletListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.LeaveApplyOfflineModel;
import com.meltelor.com.alcoblewapp.model.LeaveOfflineModel;
import com.meltelor.com.alcoblewapp.model.SubmitPaymentOfflineModel;
import com.meltelor.com.alcoblewapp.model.OrderPosmMarchantListModel;
import com.meltelor.com.alcoblewapp.model.OutletInformationModel;
import com.meltelor.com.alcoblewapp.model.SendCloseOutletApiModel;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import start.Phone;

/** Log out, dashboard and drawer, home start-up, SYNC DATA, full-day leave lock. */
public class DashboardJobsTest extends JobTest {

    /** Taps the MENU button of the bottom bar shown. */
    private void openDrawer() throws Exception {
        // Each bottom bar has its own MENU id, resolved by name at run time with getIdentifier;
        // the first one shown is tapped, and the test fails if none is.
        for (String menu : new String[]{"menu_1", "menu_2", "menu_3", "menu_4"}) {
            if (phone.activity().findViewById(phone.app().getResources().getIdentifier(menu, "id", phone.app().getPackageName())).isShown()) {
                phone.tap(menu).waitSeconds(1);
                return;
            }
        }
        throw new AssertionError("no MENU button shown");
    }

    /** Opens the drawer, scrolls to the entry and taps it. */
    private void drawer(String label) throws Exception {
        openDrawer();
        // Drawer items are DataModel objects matched on their name field; setSelection scrolls to
        // the row, and performItemClick passes position i with a null view, which is enough for a
        // listener that uses the position.
        ListView list = (ListView) phone.activity().findViewById(R.id.left_drawer);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(((com.meltelor.com.alcoblewapp.POJO.DataModel) list.getItemAtPosition(i)).name)) {
                list.setSelection(i);
                list.performItemClick(null, i, i);
                phone.waitSeconds(1.5);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }

    /**
     * Reads the text of a view in the current activity by resource id.
     */
    private String drawerText(int id) {
        return ((TextView) phone.activity().findViewById(id)).getText().toString();
    }

    /** A cart row as the stock screen stores it. */
    private static OrderListModel cartRow(String productId, String quantity) {
        // variation_id comes from Integer.parseInt, so productId must be numeric; price 100, cost
        // "120" and a scheme id of "1" are fixed for every row.
        OrderListModel row = new OrderListModel();
        row.setProduct_name("Product " + productId);
        row.setVariation_id(Integer.parseInt(productId));
        row.setPrice(100.0);
        row.setCost("120");
        row.setTotal_price("100.0");
        row.setProduct_scheme("");
        row.setProduct_quantity(quantity);
        row.setProduct_sku("");
        row.setProduct_scheme_id("1");
        row.setProduct_id(productId);
        row.setAttribute_name("");
        return row;
    }

    /** A POSM answer row as the merchandising screen stores it. */
    private static OrderPosmMarchantListModel posmRow(String brandId, String strips) {
        // The strips count is stored in the product_scheme_id field, and brandId must be numeric
        // for variation_id.
        OrderPosmMarchantListModel row = new OrderPosmMarchantListModel();
        row.setProduct_name("Brand " + brandId);
        row.setVariation_id(Integer.parseInt(brandId));
        row.setProduct_scheme_id(strips);
        row.setTotal_price("1");
        row.setCost("0");
        row.setProduct_sku("1");
        row.setProduct_id(brandId);
        row.setAttribute_name("");
        row.setCategory_discount("");
        row.setProduct_scheme("");
        row.setProduct_quantity("");
        return row;
    }

    /**
     * Opens ATTENDANCE from the drawer at 28.61, 77.21, declines the photo, dismisses the
     * confirmation popup and checks that the day-in flag is set.
     */
    private void dayIn() throws Exception {
        phone.gps(28.61, 77.21);
        drawer("ATTENDANCE");
        phone.tap("btn_day_in").waitSeconds(1);
        phone.tap("btn_no").waitSeconds(3);
        phone.tap("btn_ok_popup").waitSeconds(1);
        assertTrue(new SessionManager(phone.app()).getDayInStatus());
    }

    /** Puts a profile photo on the stand-in for this user, as an earlier session of the app would have. */
    private void storeProfilePhoto(String user, String password) throws Exception {
        // Logs in over HTTP outside the app to get a user_id and access_token, then uploads the
        // picture as base64 with NO_WRAP, so the string has no line breaks.
        JsonObject login = post("login", "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}").getAsJsonObject("body");
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", login.get("user_id").getAsString());
        profile.addProperty("access_token", login.get("access_token").getAsString());
        profile.addProperty("image", Base64.encodeToString(Phone.picture(), Base64.NO_WRAP));
        post("save-user-profile", profile.toString());
    }

    private JsonObject post(String endpoint, String body) throws Exception {
        // Targets the backend on the loopback address and its port under /mobile_api/api/v1/;
        // setDoOutput makes the request a POST with the UTF-8 body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/mobile_api/api/v1/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole response as one token for
            // parsing; an HTTP error status makes getInputStream throw instead.
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Formats the device's current date in the same yyyy-MM-dd form as LocalDate.toString.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void logoutFromTheHeaderAndTheDrawerReturnsToLogin() throws Exception {
        logInAsExecutive();
        // The header logout asks for confirmation, and cancelling closes the prompt without
        // logging out.
        phone.tap("txt_logout");
        assertTrue(phone.texts().contains("Are you sure you want to logout?"));
        phone.tap("cancel_relative_layout");
        assertFalse(phone.texts().contains("Are you sure you want to logout?"));

        drawer("LOGOUT");
        // Confirming from the drawer sends a logout request for user 101, clears the login status
        // and shows LoginActivity.
        phone.tap("ok_relative_layout").waitSeconds(2);
        assertShowing("LoginActivity");
        assertTrue(phone.toasts.contains("Logout successfully"));
        assertFalse(new SessionManager(phone.app()).getLoginStatus());
        assertEquals("101", backend.received("logout").get(0).get("user_id").getAsString());
    }

    @Test
    public void logoutIsRefusedWhileDayInAndOffline() throws Exception {
        logInAsExecutive();
        dayIn();
        // While day-in, logout is refused with a toast and the dashboard stays.
        phone.tap("txt_logout").tap("ok_relative_layout").waitSeconds(1);
        assertTrue(phone.toasts.contains("Please mark your Day Out before you log out."));
        assertShowing("DashboardMainActivity");

        // With the flag cleared and the phone offline, confirming the still-open prompt gives the
        // no-internet toast, and no logout request is sent.
        new SessionManager(phone.app()).setDayInStatus(false);
        phone.online(false).tap("ok_relative_layout").waitSeconds(1);
        assertTrue(phone.toasts.contains("no internet connection. Please check your connection!."));
        assertTrue(backend.received("logout").isEmpty());
    }

    @Test
    public void headerShowsTheUserAndDrawerEntriesOpenTheirScreens() throws Exception {
        // The photo is stored on the server before login, so the header loads the 64 by 48
        // picture.
        storeProfilePhoto("exec1", "exec1pass");
        logInAsExecutive();
        phone.waitSeconds(2);
        openDrawer();
        assertEquals("Ravi Kumar", drawerText(R.id.nav_profile_name));
        assertEquals("Designation : Sales Executive", drawerText(R.id.user_status));
        BitmapDrawable photo = (BitmapDrawable) ((ImageView) phone.activity().findViewById(R.id.profile_image)).getDrawable();
        assertEquals(64, photo.getBitmap().getWidth());
        assertEquals(48, photo.getBitmap().getHeight());

        // Before a day in, OUTLETS is refused and the home fragment stays.
        drawer("OUTLETS");
        assertTrue(phone.toasts.contains("Please mark your Day In to see your outlets."));
        assertEquals("DeshboardHome", fragment());

        dayIn();
        // Each row pairs a drawer label with the fragment class it must show; OUTLETS and TODAY
        // BEAT PLAN both open OutletFragment.
        String[][] entries = {{"ATTENDANCE HISTORY", "HistoryAttendanceTabFragment"}, {"OUTLETS", "OutletFragment"},
                {"ADD MEETING", "MeetingFragment"}, {"MEETING HISTORY", "MeetingHistoryFragment"},
                {"TODAY BEAT PLAN", "OutletFragment"}, {"PAYMENT HISTORY", "PaymentHistoryFragment"},
                {"MY ACTIVITY", "UserActivityCompletedFragment"}, {"KPI", "LeaderBoardFragment"},
                {"OUTLET KYC/EDIT", "CompleteKYCFragment"}, {"HOLIDAYS", "HolidayFragment"}, {"ATTENDANCE", "AttendanceFragment"}};
        for (String[] e : entries) {
            drawer(e[0]);
            assertEquals(e[0], e[1], fragment());
        }
        // After all these entries, route-outlet-status has still been requested only once.
        assertEquals(1, backend.received("get-route-outlet-status").size());
    }

    @Test
    public void homeTilesOpenTheirScreensBehindTheGates() throws Exception {
        logInAsExecutive();
        phone.tap("lay_outlet_menu").waitSeconds(1);
        assertTrue(phone.toasts.contains("Please mark your Day In to see your outlets."));
        dayIn();
        // Each row holds an optional parent tile that opens a submenu, the tile to tap, and the
        // expected fragment; the logo returns to the home before each row.
        String[][] tiles = {{null, "lay_outlet_menu", "OutletFragment"}, {null, "lay_order_menu", "OutletFragment"},
                {null, "lay_leave_menu", "ApplyLeaveFragment"}, {null, "lay_leader_board_menu", "PaymentHistoryFragment"},
                {"layout_Attendence_sub_menu", "layout_attend_menu", "AttendanceFragment"},
                {"layout_Attendence_sub_menu", "layout_history", "HistoryAttendanceTabFragment"},
                {"lay_meeting_menu", "layout_meeting_sub_menu", "MeetingFragment"},
                {"lay_meeting_menu", "layout_meeting_history", "MeetingHistoryFragment"}};
        for (String[] t : tiles) {
            phone.tap("naturence_logo").waitSeconds(1.5);
            if (t[0] != null) phone.tap(t[0]).waitSeconds(1);
            phone.tap(t[1]).waitSeconds(1.5);
            assertEquals(t[1], t[2], fragment());
        }
        phone.tap("naturence_logo").waitSeconds(2);
        // With GPS off, the outlet tile shows a prompt to turn GPS on instead of opening outlets.
        phone.gpsOff().tap("lay_outlet_menu");
        assertTrue(phone.texts().contains("Please Turn ON your GPS Connection"));
    }

    @Test
    public void managerGetsTheManagerScreens() throws Exception {
        // A manager login shows the VIEW REPORT label, fetches outlets and feedback notifications
        // once each, and later opens the manager's outlet fragment.
        logIn("asm1", "asm1pass").waitSeconds(3);
        assertEquals("VIEW REPORT", ((TextView) phone.find("text_view_report", 0)).getText().toString());
        assertEquals(1, backend.received("get-outlet").size());
        assertEquals(1, backend.received("get-feedback-notify-data").size());
        phone.tap("notification_layout").waitSeconds(2);
        assertEquals("NotificationTabFragment1", fragment());
        dayIn();
        drawer("OUTLETS");
        assertEquals("ASMOutletFragment", fragment());
        openDrawer();
        assertEquals("Designation : ASM", drawerText(R.id.user_status));
    }

    @Test
    public void startUpChecksTheDateAndVersionAndDownloadsMasterData() throws Exception {
        logInAsExecutive();
        phone.waitSeconds(2);
        assertEquals(1, backend.received("get-server-datetime").size());
        assertEquals(1, backend.received("get-route-outlet-status").size());
        assertEquals(1, backend.received("get-app-version").size());
        // The start-up download fills the local tables with 2 routes, 4 outlets and 6 products,
        // and the badge shows 2 notifications.
        assertEquals(2, new RouteListDatabaseHandler(phone.app()).getAllRoutes().size());
        assertEquals(4, new OutletListDatabaseHandler(phone.app()).getAllOutlet().size());
        assertEquals(6, new ProductListDatabaseHandler(phone.app()).getAllRoutes().size());
        assertEquals("2", ((TextView) phone.find("notification_badge_badge", 0)).getText().toString());

        // Returning to the home requests route-outlet-status again, but the version is checked
        // only once.
        phone.tap("naturence_logo").waitSeconds(3);
        assertEquals(2, backend.received("get-route-outlet-status").size());
        assertEquals(1, backend.received("get-app-version").size());
    }

    @Test
    public void anotherVersionOnTheServerForcesTheLogout() throws Exception {
        // A server version of 1.8 makes the app log out at start-up and show the update view,
        // without downloading route outlets.
        backend.set("app_version", "1.8");
        logInAsExecutive();
        phone.waitSeconds(2);
        assertEquals(1, backend.received("logout").size());
        assertFalse(new SessionManager(phone.app()).getLoginStatus());
        phone.find("txt_update", 0);
        assertTrue(backend.received("get-route-outlet").isEmpty());
    }

    @Test
    public void syncDataUploadsTheQueuesAndDownloadsAgain() throws Exception {
        logInAsExecutive();
        // Fills each offline queue before the sync: two closed outlets, one outlet information
        // row, a two-row stock cart for outlet 1002, one campaign answer with campaign id 41, and
        // a two-row POSM list for outlet 1003.
        DatabaseHandlerSendCloseOutletStatus closed = new DatabaseHandlerSendCloseOutletStatus(phone.app());
        closed.addCloseOutlet(new SendCloseOutletApiModel(null, null, "1001", "1001", null, today() + " 10:30:00"));
        closed.addCloseOutlet(new SendCloseOutletApiModel(null, null, "1003", "1003", null, today() + " 10:40:00"));
        OutletsInformationDatabaseHandler info = new OutletsInformationDatabaseHandler(phone.app());
        info.addInformation(new OutletInformationModel("Mohan Das", "1980-04-02", "1001", "1001", "2005-05-06", today(), "0"));

        SessionManager session = new SessionManager(phone.app());
        session.setStockOutletId("1002");
        session.setStockJumpCall("0");
        session.setStockUploadDate(today() + " 11:00:00");
        StoreListDatabaseHandler cart = new StoreListDatabaseHandler(phone.app());
        cart.addStoreList(cartRow("501", "3"));
        cart.addStoreList(cartRow("503", "2"));
        session.setMerchantOfflineStatusFlag(false);
        DatabaseHandlerMerchantQuestion campaign = new DatabaseHandlerMerchantQuestion(phone.app());
        campaign.addLocation(new QuestionModel("1001", today() + " 11:10:00", "11:10", "0", null, "dyanmic"
                , "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                , "", "", "", "", "", "", "", "", "", "", "", "", null, "41", "Display put up", "", null, null, null, null));

        session.setMarOutletId("1003");
        session.setMarJumpCall("0");
        session.setMarUploadDate(today() + " 11:20:00");
        StorePOSMMerchandisingListDatabaseHandler posm = new StorePOSMMerchandisingListDatabaseHandler(phone.app());
        posm.addStoreList(posmRow("1", "2"));
        posm.addStoreList(posmRow("2", "0"));

        // SYNC DATA must upload every queue, empty each handler and download routes and products
        // once more, giving two requests for each counting the login.
        drawer("SYNC DATA");
        JsonObject merch = backend.received("save-shelf-posm-brand").get(0);
        assertEquals("1003", merch.get("outlet_id").getAsString());
        assertEquals(2, merch.getAsJsonArray("posm_log").size());
        assertTrue(posm.getAllOrderList().isEmpty());
        JsonObject stock = backend.received("save-stock-logs").get(0).getAsJsonArray("stock_log").get(0).getAsJsonObject();
        assertEquals("1002", stock.get("outlet_id").getAsString());
        assertEquals(2, stock.getAsJsonArray("product_items").size());
        assertTrue(phone.toasts.contains("Offline Stock processed successfully"));
        assertTrue(cart.getAllOrderList().isEmpty());
        JsonObject question = backend.received("save-campaign-logs").get(0).getAsJsonArray("question_logs").get(0).getAsJsonObject();
        assertEquals("41", question.get("campaign_id").getAsString());
        assertTrue(campaign.getAllLocations().isEmpty());
        assertEquals(2, backend.received("save-outlet-close-info-logs").get(0).getAsJsonArray("outlet_close_info_logs").size());
        assertEquals("Mohan Das", backend.received("save-outlet-other-info-logs").get(0).getAsJsonArray("outlet_other_info_logs")
                .get(0).getAsJsonObject().get("contact_person_name").getAsString());
        assertTrue(closed.getAllCloseOutlets().isEmpty());
        assertTrue(info.getAllUsers().isEmpty());
        assertEquals(2, backend.received("get-route-outlet").size());
        assertEquals(2, backend.received("get-products").size());

        // Offline, SYNC DATA shows a no-connection message and downloads nothing more.
        phone.online(false);
        drawer("SYNC DATA");
        assertTrue(phone.texts().contains("No Internet Connection"));
        assertEquals(2, backend.received("get-route-outlet").size());
    }

    /** A leave applied offline (as ApplyLeaveFragment queues it) for today, full day. */
    private void queueFullDayLeaveForToday() {
        // Queues a full-day leave for today in the offline apply-leave table, with today as both
        // from and to date.
        new DatabaseHandlerApplyLeaveDate(phone.app()).addLocation(new LeaveApplyOfflineModel("", "", today() + " 09:00:00", "full",
                today(), today(), "Fever", 6, "full - Sick Leave", null, null, null, null, null, null));
    }

    @Test
    public void queuedLogsAreSentWhenHomeOpens() throws Exception {
        logInAsExecutive();
        queueFullDayLeaveForToday();
        // A cash payment of 2500 for outlet 1001 is queued offline beside the leave.
        new DatabaseHandlerSavePaymentOfflineList(phone.app()).addPayment(new SubmitPaymentOfflineModel("1001", "Cash", today() + " 10:15:00",
                "", "", "0", "2500", 7, null, null, "", "Offline", null, null, null));
        // Opening the home sends both queues and empties them; the sent leave is kept in
        // DatabaseHandlerLeaveDate, whose leave type is read back through getLongitude.
        phone.tap("naturence_logo").waitSeconds(3);
        JsonObject leave = backend.received("save-leave-logs").get(0).getAsJsonArray("leave_log").get(0).getAsJsonObject();
        assertEquals("full", leave.get("leave_type").getAsString());
        assertEquals("2500", backend.received("save-payment-logs").get(0).getAsJsonArray("payment_log").get(0).getAsJsonObject().get("amount").getAsString());
        assertTrue(new DatabaseHandlerApplyLeaveDate(phone.app()).getAllLocations().isEmpty());
        assertTrue(new DatabaseHandlerSavePaymentOfflineList(phone.app()).getAllPayments().isEmpty());
        assertEquals("full", new DatabaseHandlerLeaveDate(phone.app()).getAllLocations().get(0).getLongitude());
    }

    @Test
    public void endedSessionAndDayInOfAnotherDayAreCaughtAtStartUp() throws Exception {
        // Log in and day in under yesterday's clock, then move the server to today; opening the
        // home must switch to AttendanceFragment.
        backend.setClock(java.time.LocalDate.now().minusDays(1) + " 10:00:00");
        logInAsExecutive();
        dayIn();
        backend.setClock(java.time.LocalDate.now() + " 10:05:00");
        phone.tap("naturence_logo").waitSeconds(3);
        assertEquals("AttendanceFragment", fragment());

        SessionManager session = new SessionManager(phone.app());
        // Ending the session on the server directly makes the next home open show the
        // invalid-token toast, clear the login status and return to login.
        post("logout", "{\"user_id\":\"101\",\"access_token\":\"" + session.getAccessToken() + "\"}");
        phone.tap("naturence_logo").waitSeconds(3);
        assertShowing("LoginActivity");
        assertTrue(phone.toasts.contains("Invalid Token !! please login again"));
        assertFalse(session.getLoginStatus());
    }

    @Test
    public void fullDayLeaveTodayDaysOutAndClosesTheApp() throws Exception {
        logInAsExecutive();
        dayIn();
        queueFullDayLeaveForToday();
        // The first home open sends the queued leave; the second sees the full-day leave for
        // today, sends a day out (log_type 2), clears the day-in flag and closes the activity.
        phone.tap("naturence_logo").waitSeconds(3);
        assertEquals(1, backend.received("save-leave-logs").size());
        phone.tap("naturence_logo").waitSeconds(3);
        assertTrue(phone.toasts.contains("Sorry ! You have already applied leave today,So you can't use this application"));
        java.util.List<JsonObject> logs = backend.received("save-attendance-log");
        JsonObject dayOut = logs.get(logs.size() - 1).getAsJsonArray("attendance_log").get(0).getAsJsonObject();
        assertEquals(2, dayOut.get("log_type").getAsInt());
        assertFalse(new SessionManager(phone.app()).getDayInStatus());
        assertEquals(null, phone.activity());
    }

    @Test
    public void fullDayLeaveWithoutDayInClosesTheAppAfterTenSeconds() throws Exception {
        logInAsExecutive();
        // A full-day leave row is put straight into the table of sent leaves, with no day in.
        new DatabaseHandlerLeaveDate(phone.app()).addLocation(new LeaveOfflineModel(today(), "full", null, null, null, null, null, 6, null, null, null, null, null, null, null));
        // After five seconds a wait message shows, and six seconds later the activity has closed;
        // route-outlet-status is not requested again by this home open.
        phone.tap("naturence_logo").waitSeconds(5);
        assertTrue(phone.texts().contains("Please wait..."));
        phone.waitSeconds(6);
        assertEquals(null, phone.activity());
        assertEquals(1, backend.received("get-route-outlet-status").size());
    }
}
