/*
 * Robolectric tests that drive the attendance and leave screens on a simulated phone and check
 * what the backend recorded, the toasts and texts shown, the SessionManager day-in flag and the
 * local database queues. Every test starts by logging in as the executive, either directly or
 * through openAttendance or openLeave, which also set a GPS fix first. The log and logs helpers
 * index into the recorded save-attendance-log requests, so a test notes logs().size() before
 * acting and reads its own entries from that offset. backend.setClock changes the time the server
 * reports, which lets a test place a day-in on an earlier day or after ten at night.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.DashboardMainActivity;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerApplyLeaveDate;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerOfflineBroadCastNotInternet;
import com.meltelor.com.alcoblewapp.service.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.List;

/** Day-in, day-out, server time, location history, background location, profile photo, leave. */
public class AttendanceJobsTest extends JobTest {

    /**
     * Computed once when the class loads, as an ISO yyyy-MM-dd date, and joined with a time to
     * build server clock strings such as TODAY + " 09:30:00".
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * Opens the attendance screen through the ATTENDANCE and DAY IN texts, then waits three
     * seconds of simulated time, with a GPS fix at 12.97, 77.59 already set.
     */
    private void openAttendance() throws Exception {
        logInAsExecutive();
        phone.gps(12.97, 77.59);
        phone.tapText("ATTENDANCE");
        phone.tapText("DAY IN").waitSeconds(3);
    }

    /**
     * Index i counts every save-attendance-log request recorded so far, not just this test's
     * requests, and only the first attendance_log entry of that request is returned.
     */
    private JsonObject log(int i) {
        return backend.received("save-attendance-log").get(i).getAsJsonArray("attendance_log").get(0).getAsJsonObject();
    }

    private List<JsonObject> logs() {
        return backend.received("save-attendance-log");
    }

    @Test
    public void dayInWithPhotoThenAgainWithoutPhotoSendsNoPhoto() throws Exception {
        openAttendance();
        // Requests recorded before this point, such as any sent during login, are skipped by
        // reading from this offset.
        int before = logs().size();
        // Answering yes to the photo prompt and supplying a camera result attaches a base64
        // picture, so the image string runs well past 100 characters; log_type 1 marks the day in.
        phone.tap("btn_day_in").tap("btn_yes").photo();
        phone.waitSeconds(3);
        assertEquals(1, log(before).get("log_type").getAsInt());
        assertTrue(log(before).get("geo_location_image").getAsString().length() > 100);
        // This greeting, with its double space, is the text the screen shows after a day in; the
        // day-out greeting checked in the next test has a different form.
        assertTrue(phone.texts().contains("Hi  Ravi Kumar !"));
        assertTrue(new SessionManager(phone.app()).getDayInStatus());

        // The first day-out tap raises a permission request, answered by allow(); only the second
        // tap reaches the photo prompt, and its log has log_type 2.
        phone.tap("btn_day_out").allow().tap("btn_day_out").tap("btn_yes_image").photo();
        phone.waitSeconds(3);
        assertEquals(2, log(before + 1).get("log_type").getAsInt());
        assertTrue(log(before + 1).get("geo_location_image").getAsString().length() > 100);

        // Declining the photo still sends the geo_location_image field, as an empty string.
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        assertEquals(1, log(before + 2).get("log_type").getAsInt());
        assertEquals("", log(before + 2).get("geo_location_image").getAsString());
    }

    @Test
    public void dayOutWithoutPhotoAndAutomaticDayOutOfAnEarlierDay() throws Exception {
        openAttendance();
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        // A day out taken this way sends no photo prompt, and its image field is empty.
        phone.tap("btn_day_out").waitSeconds(3);
        int n = logs().size();
        assertEquals(2, log(n - 1).get("log_type").getAsInt());
        assertEquals("", log(n - 1).get("geo_location_image").getAsString());
        assertTrue(phone.texts().contains("Ravi Kumar!"));
        assertFalse(new SessionManager(phone.app()).getDayInStatus());

        // Day in under yesterday's 18:00 clock, then move the server to 09:30 today and relaunch;
        // dismissing the start-up dialog and waiting nine seconds lets the app close the earlier
        // day by itself.
        String yesterday = LocalDate.now().minusDays(1).toString();
        backend.setClock(yesterday + " 18:00:00");
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        backend.setClock(TODAY + " 09:30:00");
        phone.launch().waitSeconds(2);
        phone.tap("ok_relative_layout").waitSeconds(9);
        n = logs().size();
        assertEquals(2, log(n - 1).get("log_type").getAsInt());
        // The automatic day out is stamped 23:00:01 of the day-in date, not with the current
        // server time.
        assertEquals(yesterday + " 23:00:01", log(n - 1).get("log_date").getAsString());
        assertFalse(new SessionManager(phone.app()).getDayInStatus());
    }

    @Test
    public void refreshShowsTheServersTimeAndDayInAfterTenPmIsRefused() throws Exception {
        openAttendance();
        // The screen shows 10:00 AM before any setClock call in this test.
        assertTrue(phone.texts().contains("10:00 AM"));
        backend.setClock(TODAY + " 14:35:20");
        // The refresh shows server time 14:35:20 on a 12-hour clock as 02:35 PM, with a leading
        // zero and no seconds.
        phone.tap("iv_refresh").waitSeconds(2);
        assertTrue(phone.texts().contains("02:35 PM"));

        // 22:30 is past the ten o'clock limit, so the day in is refused with a toast and the
        // unchanged request count shows nothing was sent.
        backend.setClock(TODAY + " 22:30:00");
        int n = logs().size();
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        assertTrue(phone.toasts.contains("you can not apply Day-IN after 10:00 PM"));
        assertEquals(n, logs().size());
    }

    @Test
    public void serverRefusingTheTokenOnOpenLogsOut() throws Exception {
        logInAsExecutive();
        phone.gps(12.97, 77.59);
        // The token is replaced before the attendance screen opens, so the server rejects its
        // first request and the app returns to LoginActivity.
        new SessionManager(phone.app()).setAccessToken("expired");
        phone.tapText("ATTENDANCE").tapText("DAY IN").waitSeconds(3);
        assertTrue(phone.toasts.contains("Invalid Token !! please login again"));
        assertShowing("LoginActivity");
    }

    /** A phone's height, so that the list has room under the day-in rows. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void locationHistoryListsTheUsersLogs() throws Exception {
        // The tall screen qualifier leaves room in the layout for the history list below the
        // day-in rows.
        openAttendance();
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        phone.gps(12.98, 77.6);
        // After the day in and a new fix at 12.98, 77.6, a refresh lists the log's timestamp and
        // that coordinate pair as separate texts.
        phone.tap("refresh").waitSeconds(3);
        List<String> texts = phone.texts();
        assertTrue(texts.contains(TODAY + " 10:00:00"));
        assertTrue(texts.contains("12.98, 77.6"));

        // a pull to refresh, then the screen is closed before the list reloads
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) phone.find("swipeLastContainer", 0);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The refresh listener is read from the private mListener field and called directly, and
        // the activity is finished before the reload returns; no assertion follows, so the test
        // fails only if the late reload throws.
        phone.activity().finish();
        phone.waitSeconds(3);
    }

    @Test
    public void dayInAndDayOutThatFailOrAreRefusedCanBeTriedAgain() throws Exception {
        openAttendance();
        // Each pair is a failure mode the backend is set to ("refuse" or "down") and the endpoint
        // it applies to, covering both requests a day in or day out makes.
        String[][] failures = {{"refuse", "get-server-datetime"}, {"down", "get-server-datetime"},
                {"refuse", "save-attendance-log"}, {"down", "save-attendance-log"}};
        // Day in runs first, so after its clean attempt succeeds the day-out button is the one the
        // second pass works on.
        for (String button : new String[]{"btn_day_in", "btn_day_out"}) {
            for (String[] failure : failures) {
                backend.set(failure[0], failure[1]);
                phone.tap(button);
                if (button.equals("btn_day_in")) phone.tap("btn_no");
                phone.waitSeconds(3);
                // Setting the mode to an empty endpoint clears the failure before the button is
                // checked, so the next case starts from a working backend.
                backend.set(failure[0], "");
                // The button must stay enabled after each failed attempt so that it can be tried
                // again; the message names the button, mode and endpoint.
                assertTrue(button + " " + failure[0] + " " + failure[1], phone.find(button, 0).isEnabled());
            }
            // One attempt with no failure set completes each action, which is why the day-in flag
            // ends false after day out.
            phone.tap(button);
            if (button.equals("btn_day_in")) phone.tap("btn_no");
            phone.waitSeconds(3);
        }
        assertFalse(new SessionManager(phone.app()).getDayInStatus());
        assertTrue(phone.toasts.contains("Submission failed. Please try again."));
        // A refusal and an outage each leave one of these two messages among the toasts.
        assertTrue(phone.toasts.contains("internet connection is very slow! please try again"));
    }

    @Test
    public void fixesAreSentAndKeptWhenRefusedAndBootRestartsTracking() throws Exception {
        openAttendance();
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        int n = logs().size();
        // A fix taken while day-in is sent straight away as log_type 3, with latitude and
        // longitude as strings, and nothing is left in the local queue.
        phone.gps(12.99, 77.61).waitSeconds(2);
        JsonObject fix = log(n);
        assertEquals(3, fix.get("log_type").getAsInt());
        assertEquals("12.99", fix.get("geo_lat_net").getAsString());
        assertEquals("77.61", fix.get("geo_lon_net").getAsString());
        assertEquals(0, new DatabaseHandler(phone.app()).getAllLocations().size());

        SessionManager session = new SessionManager(phone.app());
        String token = session.getAccessToken();
        // With a token the server rejects, the next fix stays in DatabaseHandler, giving a count
        // of 1.
        session.setAccessToken("expired");
        phone.gps(13.0, 77.62).waitSeconds(2);
        assertEquals(1, new DatabaseHandler(phone.app()).getAllLocations().size());

        // The boot broadcast must start MyService; settle runs the pending work so the
        // started-service intent can be read.
        phone.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        phone.settle();
        Intent started = shadowOf(phone.app()).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // The service is built with that intent and given one start command (flags 0, start id 1),
        // after which it must have stopped itself.
        MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        // After the token is restored, the next fix goes out in one request with two entries, the
        // queued fix and the new one, and the queue empties.
        session.setAccessToken(token);
        phone.gps(13.01, 77.63).waitSeconds(2);
        assertEquals(2, logs().get(logs().size() - 1).getAsJsonArray("attendance_log").size());
        assertEquals(0, new DatabaseHandler(phone.app()).getAllLocations().size());
    }

    @Test
    public void fixWithoutInternetIsSentWhenTheHomeOpens() throws Exception {
        openAttendance();
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        int n = logs().size();
        phone.online(false);
        // Offline, the fix is not sent and lands in the offline table instead.
        phone.gps(13.02, 77.64).waitSeconds(2);
        assertEquals(n, logs().size());
        assertEquals(1, new DatabaseHandlerOfflineBroadCastNotInternet(phone.app()).getAllLocations().size());

        phone.online(true);
        phone.launch().waitSeconds(2);
        phone.tap("ok_relative_layout").waitSeconds(9);
        // The fix may ride in any later request, so all requests are searched by its latitude; if
        // none carries it, sent stays null and the log_type check fails with a
        // NullPointerException.
        JsonObject sent = null;
        for (JsonObject request : logs()) {
            for (com.google.gson.JsonElement e : request.getAsJsonArray("attendance_log")) {
                if ("13.02".equals(e.getAsJsonObject().get("geo_lat_net").getAsString())) sent = e.getAsJsonObject();
            }
        }
        assertEquals(3, sent.get("log_type").getAsInt());
        assertEquals(0, new DatabaseHandlerOfflineBroadCastNotInternet(phone.app()).getAllLocations().size());
    }

    @Test
    public void profilePhotoIsUploadedAndShownInTheHeader() throws Exception {
        openAttendance();
        // The first Take Photo raises a permission request answered by allow(); the second
        // produces the picture.
        phone.tap("iv_camera").tapText("Take Photo").allow();
        phone.tap("iv_camera").tapText("Take Photo").photo();
        phone.waitSeconds(3);
        assertTrue(backend.received("save-user-profile").get(0).get("image").getAsString().length() > 100);
        assertTrue(phone.toasts.contains("Profile image updated successfully"));
        String url = new SessionManager(phone.app()).getProfileImageUrl();
        // The saved profile URL must begin with the backend's upload path for user 101, and the
        // header image shows the 64-pixel-wide picture.
        assertTrue(url.startsWith("http://backend.example/uploads/profile-101-"));
        assertEquals(64, ((BitmapDrawable) DashboardMainActivity.profile_image.getDrawable()).getBitmap().getWidth());
    }

    /**
     * DatePickerDialog months are zero-based, so getMonthValue() - 1 turns March (3) into 2; the
     * positive button applies the date and settle runs the resulting work.
     */
    private void pick(String field, LocalDate date) throws Exception {
        phone.tap(field);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.settle();
    }

    /**
     * Opens the leave screen from the home tile after logging in and setting a GPS fix.
     */
    private void openLeave() throws Exception {
        logInAsExecutive();
        phone.gps(12.97, 77.59);
        phone.tap("lay_leave_menu").waitSeconds(1);
    }

    @Test
    public void leaveForARangeAndAHalfDayAreSentAndTodaysFullLeaveBlocksTheApp() throws Exception {
        openLeave();
        LocalDate today = LocalDate.now();
        phone.tap("full_day_btn");
        // A full-day range from tomorrow to three days ahead; spinner position 1 gives the mode
        // label "Casual Leave", which is sent prefixed by the leave type as "full - Casual Leave".
        pick("et_date", today.plusDays(1));
        pick("et_date_to", today.plusDays(3));
        phone.select("spinner_leave_mode", 1).type("et_leave_remark", "family function").tap("btn_save").waitSeconds(3);
        JsonObject leave = backend.received("save-leave-logs").get(0).getAsJsonArray("leave_log").get(0).getAsJsonObject();
        assertEquals("full", leave.get("leave_type").getAsString());
        assertEquals(today.plusDays(1).toString(), leave.get("start_date").getAsString());
        assertEquals(today.plusDays(3).toString(), leave.get("end_date").getAsString());
        assertEquals("full - Casual Leave", leave.get("leave_mode").getAsString());
        assertEquals("family function", leave.get("remarks").getAsString());
        assertTrue(phone.toasts.contains("Leave applied successfully"));
        assertShowing("DashboardMainActivity");
        // A leave sent successfully leaves nothing in the offline apply-leave table.
        assertEquals(0, new DatabaseHandlerApplyLeaveDate(phone.app()).getAllLocations().size());

        phone.tap("lay_leave_menu").waitSeconds(1);
        // A half day takes only the from date, so end_date is sent empty, and the untouched
        // spinner gives "half - Sick Leave".
        phone.tap("half_day_btn");
        pick("et_date", today);
        phone.tap("btn_save").waitSeconds(3);
        leave = backend.received("save-leave-logs").get(1).getAsJsonArray("leave_log").get(0).getAsJsonObject();
        assertEquals("half", leave.get("leave_type").getAsString());
        assertEquals("", leave.get("end_date").getAsString());
        assertEquals("half - Sick Leave", leave.get("leave_mode").getAsString());

        // With a half day already applied for today, a day in and a relaunch are followed by a
        // full-day leave for today, which ends in the blocking toast.
        phone.tapText("ATTENDANCE").tapText("DAY IN").waitSeconds(3);
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(3);
        phone.launch().waitSeconds(2);
        phone.tap("ok_relative_layout").waitSeconds(9);
        phone.tap("lay_leave_menu").waitSeconds(1);
        phone.tap("full_day_btn");
        pick("et_date", today);
        phone.tap("btn_save").waitSeconds(4);
        assertTrue(phone.toasts.contains("Sorry ! You have already applied leave today,So you can't use this application"));
    }

    @Test
    public void leaveRefusesMissingOrReversedDatesSendsNothingOfflineAndResendsAfterARefusal() throws Exception {
        openLeave();
        LocalDate today = LocalDate.now();
        // Saving with no from date is refused before any request.
        phone.tap("full_day_btn").tap("btn_save");
        assertTrue(phone.toasts.contains("Please Choose Leave From Date"));
        // A from date four days ahead with a to date two days ahead is reversed, so it is refused
        // and nothing reaches save-leave-logs.
        pick("et_date", today.plusDays(4));
        pick("et_date_to", today.plusDays(2));
        phone.tap("btn_save");
        assertTrue(phone.toasts.contains("Please Choose valid Date from calender"));
        assertTrue(backend.received("save-leave-logs").isEmpty());

        // Offline, a valid range is neither sent nor stored in the local table.
        phone.online(false);
        pick("et_date_to", today.plusDays(5));
        phone.tap("btn_save").waitSeconds(1);
        assertEquals(0, new DatabaseHandlerApplyLeaveDate(phone.app()).getAllLocations().size());
        phone.online(true);

        // Once the server refuses the token, the leave is kept in the table and the app goes to
        // login; after logging in again, opening the leave screen resends it, which shows in the
        // start date four days ahead, and empties the table.
        new SessionManager(phone.app()).setAccessToken("expired");
        phone.tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Invalid user token"));
        assertEquals(1, new DatabaseHandlerApplyLeaveDate(phone.app()).getAllLocations().size());
        assertShowing("LoginActivity");
        phone.type("et_user_name", "exec1").type("et_password", "exec1pass").tap("btn_login").waitSeconds(3);
        phone.tap("lay_leave_menu").waitSeconds(3);
        List<JsonObject> sent = backend.received("save-leave-logs");
        assertEquals(today.plusDays(4).toString(),
                sent.get(sent.size() - 1).getAsJsonArray("leave_log").get(0).getAsJsonObject().get("start_date").getAsString());
        assertEquals(0, new DatabaseHandlerApplyLeaveDate(phone.app()).getAllLocations().size());
    }
}
