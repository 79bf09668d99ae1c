/*
 * Drives the drawer screens that show past work, namely attendance history, holidays, KPI counts,
 * the team report and the activity list, checking both what is shown and the query fields the
 * backend receives. drawer opens the navigation drawer without animation and clicks an entry by
 * its label. syncStockOfGreenLeaf stores one visit for outlet 1001 in the session and the cart
 * table and sends it through SYNC DATA, so later screens have a stored visit to count. The backend
 * clock is moved in the attendance test to put the first day-in on last month. TODAY is computed
 * once when the class loads and feeds both clock strings and the expected report date.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltelor.com.alcoblewapp.POJO.DataModel;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Attendance history, holidays, KPI, view report, my activity. */
public class HistoryJobsTest extends JobTest {

    /**
     * Uses the yyyy-MM-dd form from LocalDate.toString, joined with a time to make clock and
     * upload strings.
     */
    private static final String TODAY = LocalDate.now().toString();

    private void dayIn() throws Exception {
        phone.tap("layout_Attendence_sub_menu").waitSeconds(1);
        phone.tap("layout_attend_menu").waitSeconds(3);
        phone.tap("btn_day_in").waitSeconds(1);
        phone.tap("btn_no").waitSeconds(3);
        // Dismisses every OK popup the day-in raises. Their number varies, so the loop runs until
        // none is left.
        while (phone.texts().contains("OK")) {
            phone.tapText("OK").waitSeconds(1);
        }
    }

    /**
     * Opens the drawer with the MENU button and taps an entry. Robolectric draws no frames, so the
     * drawer's slide never runs: it is put open at once, and its list scrolled to the entry.
     */
    private void drawer(String entry) throws Exception {
        // MENU is tapped as a user would tap it, then the drawer is forced open at once, because
        // its slide would never finish.
        phone.tapText("MENU");
        ((DrawerLayout) phone.activity().findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Gets the drawer's list so that entries can be found by their adapter position.
        ListView list = phone.activity().findViewById(R.id.left_drawer);
        int position = 0;
        // Walks the adapter until an item's name equals the entry. An unknown entry runs past the
        // end and throws.
        while (!entry.equals(((DataModel) list.getItemAtPosition(position)).name)) {
            position++;
        }
        // Scrolls so that the row exists as a child view; the wait lets the list lay it out.
        list.setSelection(position);
        phone.waitSeconds(0.5);
        // The child index is the adapter position minus the first visible position. For example,
        // position 9 with first visible 5 gives child 4.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Confirms that the row really shows the entry before clicking it.
        assertEquals(entry, ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        // Goes through the list's item click listener, as a tap on the row would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ((DrawerLayout) phone.activity().findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        // The drawer is closed at once, and the wait lets the chosen screen load.
        phone.waitSeconds(4);
    }

    /** Puts a visit of outlet 1001 (two products) in the app's cart and sends it through SYNC DATA. */
    private void syncStockOfGreenLeaf() throws Exception {
        SessionManager session = new SessionManager(phone.app());
        // Sets the session values the stock upload sends as outlet_id, jump_call and upload_date,
        // with the visit timed at 11:00 today.
        session.setStockOutletId("1001");
        session.setStockJumpCall("0");
        session.setStockUploadDate(TODAY + " 11:00:00");
        StoreListDatabaseHandler cart = new StoreListDatabaseHandler(phone.app());
        // Product 501 with quantity 6 and product 503 with quantity 2, which the activity detail
        // later lists.
        cart.addStoreList(cartRow("501", "6"));
        cart.addStoreList(cartRow("503", "2"));
        drawer("SYNC DATA");
    }

    /**
     * Only the product id and the quantity are set; every other field keeps its default.
     */
    private static OrderListModel cartRow(String productId, String quantity) {
        OrderListModel row = new OrderListModel();
        row.setProduct_id(productId);
        row.setProduct_quantity(quantity);
        return row;
    }

    private void pickDate(int year, int month, int day) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is passed 1-based and turned into the picker's 0-based month, so a month of 1
        // sets index 0.
        picker.updateDate(year, month - 1, day);
        // Pressing the positive button fires the date-set listener, as confirming the dialog
        // would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitSeconds(3);
    }

    @Test
    public void attendanceHistoryShowsTheStoredDaysOfThisAndLastMonth() throws Exception {
        // Day 10 of last month becomes the server time of the first day-in.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        backend.setClock(lastMonth + " 09:30:00");
        phone.gps(12.97, 77.59);
        logInAsExecutive();
        dayIn();
        // The clock moves to 10:00 today before the relaunch, so the new day-in is stored at the
        // time the history later shows.
        backend.setClock(TODAY + " 10:00:00");
        phone.launch().waitSeconds(2);   // reopening closes the earlier day by the automatic day-out
        phone.tap("ok_relative_layout").waitSeconds(9);
        drawer("ATTENDANCE");
        phone.tap("btn_day_in").waitSeconds(1);
        phone.tap("btn_no").waitSeconds(3);
        phone.tapText("OK").waitSeconds(1);
        List<String> types = new ArrayList<>();
        // Only logs that have a non-null user_id are kept, and each one adds its first
        // attendance_log entry's log_type.
        for (JsonObject log : backend.received("save-attendance-log")) {
            if (!log.get("user_id").isJsonNull()) {
                types.add(log.getAsJsonArray("attendance_log").get(0).getAsJsonObject().get("log_type").getAsString());
            }
        }
        // The expected order is the old day-in, the automatic day-out, then today's day-in, as
        // types 1, 2, 1.
        assertEquals(Arrays.asList("1", "2", "1"), types);

        drawer("ATTENDANCE HISTORY");
        List<String> texts = phone.texts();
        // The day may show with or without a leading zero, so both forms are accepted.
        assertTrue(texts.toString(), texts.contains(LocalDate.now().getDayOfMonth() + "")
                || texts.contains(String.format("%02d", LocalDate.now().getDayOfMonth())));
        assertTrue(texts.contains("10:00 AM"));
        // The first history request asks for this_month.
        assertEquals("this_month", backend.received("get-attendance-history").get(0).get("month_type").getAsString());

        phone.tapText("Last Month").waitSeconds(3);
        texts = phone.texts();
        // Last month shows the 09:30 AM day-in, the 11:00 PM automatic day-out and 13:30 worked,
        // which is the span from 09:30 to 23:00.
        assertTrue(texts.toString(), texts.contains("09:30 AM"));
        assertTrue(texts.contains("11:00 PM"));
        assertTrue(texts.contains("13:30"));
    }

    /**
     * The h900dp qualifier gives this test alone a taller screen.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void holidaysOfTheChosenMonthAndYearAndNoneForAnEmptyMonth() throws Exception {
        logInAsExecutive();
        drawer("HOLIDAYS");
        assertTrue(phone.texts().toString(), phone.texts().contains("Founders Day"));
        // Year index 2 and month index 12 go out as year 2023 and month 12, as the request checks
        // below.
        phone.select("spinner_year", 2).waitSeconds(2);
        phone.select("spinner", 12).waitSeconds(2);
        List<JsonObject> sent = backend.received("get-holiday");
        // The last request is the one made after both spinners changed.
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("12", last.get("month").getAsString());
        assertEquals("2023", last.get("year").getAsString());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("Founders Day") && texts.contains("Regional Festival"));
        assertTrue(texts.contains("December") && !texts.contains("Harvest Festival"));

        // Month index 3 has no holidays, so the empty layout is shown.
        phone.select("spinner", 3).waitSeconds(2);
        assertEquals(View.VISIBLE, phone.find("emptyLayout", 0).getVisibility());
    }

    @Test
    public void kpiCountsTheStoredVisitsAndDaysOfTheChosenMonthAndShowsTheErrorOnStatusFalse() throws Exception {
        phone.gps(12.97, 77.59);
        logInAsExecutive();
        dayIn();
        // Stores and syncs one visit to outlet 1001, so the current month has a worked outlet to
        // count.
        syncStockOfGreenLeaf();
        drawer("KPI");
        phone.select("spinner_year", 2).waitSeconds(1);
        // Picks month index getMonthValue() - 1, for example 4 in May. The counts below belong to
        // that month.
        phone.select("spinner_month", LocalDate.now().getMonthValue() - 1).waitSeconds(3);
        List<JsonObject> sent = backend.received("get-leaderboard-activities");
        // The year of the latest request must be the current year.
        assertEquals(String.valueOf(LocalDate.now().getYear()), sent.get(sent.size() - 1).get("year").getAsString());
        assertEquals("4", ((TextView) phone.find("txt_total_universe", 0)).getText().toString());
        assertEquals("1", ((TextView) phone.find("txt_total_shop", 0)).getText().toString());
        assertEquals("1", ((TextView) phone.find("txt_total_worked", 0)).getText().toString());
        assertEquals("25", ((TextView) phone.find("txt_total_shot_fall", 0)).getText().toString());

        backend.reset();   // the server has forgotten the session: it answers status false
        // getMonthValue() % 12 picks another index, for example 5 in May or 0 in December, so the
        // spinner changes and sends a new request.
        phone.select("spinner_month", LocalDate.now().getMonthValue() % 12).waitSeconds(3);
        assertTrue(phone.find("location_history_error", 0).isShown());
    }

    @Test
    public void viewReportShowsTheTeamsCountsAndOfflineDateTellsNoInternet() throws Exception {
        logInAsExecutive();
        syncStockOfGreenLeaf();
        drawer("LOGOUT");
        phone.tap("ok_relative_layout").waitSeconds(3);
        phone.gps(12.97, 77.59);
        // Logs in from the login screen that the logout left open, because logIn would relaunch
        // the app.
        phone.type("et_user_name", "asm1").type("et_password", "asm1pass").tap("btn_login").waitSeconds(4);
        dayIn();
        // Back leaves the attendance screen for the dashboard, where the report tile is.
        phone.back().waitSeconds(2);
        phone.tap("lay_leader_board_menu").waitSeconds(4);
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("Ravi") && texts.contains("Sunil"));
        // Only checks that both 1 and 0 appear somewhere on the screen, not which row holds each.
        assertTrue(texts.contains("1") && texts.contains("0"));
        // The first count request is for TODAY.
        assertEquals(TODAY, backend.received("get-executive-activities-count").get(0).get("date").getAsString());

        // Going offline before a date is picked makes the report show the no-internet text.
        phone.online(false);
        phone.tap("et_from_date");
        pickDate(2026, 1, 5);
        assertTrue(phone.texts().contains("No Internet Connection"));
    }

    @Test
    public void myActivityListsTheVisitsOfTheDateWithTheirStockAndRefusesAnEmptyDate() throws Exception {
        logInAsExecutive();
        syncStockOfGreenLeaf();
        drawer("MY ACTIVITY");
        assertTrue(phone.texts().contains("Green Leaf Wines"));
        assertTrue(phone.texts().contains("Completed"));
        phone.tap("layout_target_ammount").waitSeconds(3);
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("Old Smuggler 750ml") && texts.contains("6"));
        assertTrue(texts.contains("White & Blue 750ml") && texts.contains("2"));
        assertTrue(texts.contains("Outlet Name : Green Leaf Wines"));
        phone.back();

        // An empty from-date is refused on the device, so only the request made when the screen
        // opened is recorded.
        phone.type("et_from_date", "").tap("btn_search").waitSeconds(1);
        assertTrue(phone.texts().contains("Please select From Date."));
        assertEquals(1, backend.received("get-user-activity").size());
    }
}
