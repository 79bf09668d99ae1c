/*
 * Exercises payment collection and meeting logging against the fake backend, checking field
 * errors, request bodies, the offline queues and the history screens. Tests that reach the outlet
 * menu first seed the server over plain HTTP with post, logging in and uploading a KYC for outlet
 * 1001, because that menu needs the outlet's KYC on file. dayIn then logs in through the UI, marks
 * the day in and returns to the home tiles, where each test starts. Rows saved offline are later
 * found among the backend's received requests, which the comments attribute to the home screen's
 * start-up.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerSaveMeetingOfflineList;

import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import start.Phone;

/** Payment collection, payment history, meeting log, meeting history. */
public class PaymentMeetingJobsTest extends JobTest {

    /** Logs in as the executive and marks the day in without a photo; ends on the home tiles. */
    private void dayIn() throws Exception {
        logInAsExecutive();
        phone.gps(28.6, 77.2);
        phone.tapText("ATTENDANCE").waitSeconds(1);
        phone.tap("layout_attend_menu").waitSeconds(3);
        phone.tap("btn_day_in").waitSeconds(1);
        phone.tap("btn_no").waitSeconds(4);
        phone.tapText("OK").waitSeconds(1);
        phone.tapText("OK").waitSeconds(1);
        phone.back().waitSeconds(1);
    }

    /**
     * Posts the JSON as UTF-8 to the backend's local port and parses the reply as one object;
     * HttpURLConnection throws on an error status, so a refused call fails the test.
     */
    private JsonObject post(String endpoint, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port()
                + "/mobile_api/api/v1/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The outlet's KYC on file with the server, as the KYC job leaves it (the outlet menu needs it). */
    private void kycOnFile(String outletId) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("username", "exec1");
        login.addProperty("password", "exec1pass");
        // The login reply holds the session under "body", and its user_id and access_token
        // authorize the KYC upload.
        JsonObject session = post("login", login).getAsJsonObject("body");
        JsonObject body = new JsonObject();
        body.addProperty("user_id", session.get("user_id").getAsString());
        body.addProperty("access_token", session.get("access_token").getAsString());
        body.addProperty("outlet_id", outletId);
        body.addProperty("contact_person_name", "Mohan Das");
        body.addProperty("contact_person_mobile", "9800000001");
        // The image is the Phone's test picture encoded in Base64.
        body.addProperty("outlet_image", Base64.getEncoder().encodeToString(Phone.picture()));
        post("upload-outlet-kyc", body);
    }

    private void openPaymentForGreenLeaf() throws Exception {
        phone.tapText("OUTLETS").waitSeconds(3);
        phone.tapText("Route Name :  North Market").waitSeconds(3);
        // The first row of North Market opens Green Leaf Wines' outlet menu, and its payment tile
        // opens the form.
        phone.tap("txt_layout").waitSeconds(3);
        phone.tap("layout_payment").waitSeconds(2);
    }

    private void fillPayment(int mode, String amount) throws Exception {
        // The mode is a spinner index: 1 is sent as "NEFT" and 2 as "RTGS".
        phone.select("spinner_payment_mode", mode);
        phone.type("price", amount);
        // The cheque date picker is confirmed with its OK button.
        phone.tap("relative_cheque_date").tapText("OK");
        photo();
    }

    /** The user grants the camera and takes a photo with the screen's photo button. */
    private void photo() throws Exception {
        org.robolectric.Shadows.shadowOf(phone.app()).grantPermissions(android.Manifest.permission.CAMERA);
        phone.tap("profilePic").tapText("Take Photo").photo();
    }

    /** Dismisses the Play services notice the dashboard shows when it opens again. */
    private void okIfShown() throws Exception {
        if (phone.texts().contains("OK")) {
            phone.tapText("OK");
        }
    }

    /** The MEETING tile opens its two entries (a static flag may leave them open from an earlier screen). */
    private Phone meetingTile() throws Exception {
        // One tap is normally enough, but a second tap is needed when the entries were already
        // open and the first tap closed them.
        phone.tapText("MEETING");
        if (!phone.texts().contains("ADD MEETING")) {
            phone.tapText("MEETING");
        }
        return phone;
    }

    @Test
    public void j30PaymentFromTheOutletMenuIsSavedAndJ31ShowsIt() throws Exception {
        kycOnFile("1001");
        dayIn();
        openPaymentForGreenLeaf();
        phone.select("spinner_payment_mode", 1);
        phone.tap("btn_save");
        // A missing amount is reported as the EditText's error, not as a toast.
        assertEquals("The amount field is required.",
                String.valueOf(((android.widget.EditText) phone.find("price", 0)).getError()));
        fillPayment(1, "2500");
        phone.tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Payment saved successfully"));
        List<JsonObject> sent = backend.received("save-payment-logs");
        assertEquals(1, sent.size());
        JsonObject log = sent.get(0).getAsJsonArray("payment_log").get(0).getAsJsonObject();
        assertEquals("1001", log.get("outlet_id").getAsString());
        assertEquals("NEFT", log.get("payment_mode").getAsString());
        assertEquals("2500", log.get("amount").getAsString());
        // The log sends payment_number "0".
        assertEquals("0", log.get("payment_number").getAsString());

        okIfShown();
        phone.tapText("Payment History").waitSeconds(3);
        List<String> shown = phone.texts();
        assertTrue(shown.toString(), shown.contains("NEFT") && shown.contains("2500")
                && shown.contains("Outlet Name : Green Leaf Wines"));
        // Opening Payment History fetches the history exactly once.
        assertEquals(1, backend.received("get-payment-history").size());
    }

    @Test
    public void j32CombinedMeetingIsSavedAndJ33ShowsIt() throws Exception {
        dayIn();
        meetingTile().tap("layout_meeting_sub_menu").waitSeconds(2);
        phone.tap("btn_save_meeting");
        assertEquals("The remark field is required.",
                String.valueOf(((android.widget.EditText) phone.find("et_meeting_remark_no", 0)).getError()));
        // In a combined meeting the first user is picked, and type index 6 is sent as
        // "Distributor" with distributor 71 and other user 102.
        phone.tap("txtCombind").select("spinner_user", 0).select("spinner_type_meeting", 6);
        assertTrue(phone.texts().toString(), phone.texts().contains("Sunil"));
        phone.type("et_meeting_remark_no", "Reviewed the stock plan");
        phone.tap("btn_save_meeting").waitSeconds(3);
        assertTrue(phone.toasts.contains("Meeting has been created successfully."));
        List<JsonObject> sent = backend.received("save-meeting-logs");
        assertEquals(1, sent.size());
        JsonObject log = sent.get(0).getAsJsonArray("metting_log").get(0).getAsJsonObject();
        assertEquals("Distributor", log.get("type_of_meeting").getAsString());
        assertEquals("71", log.get("distributor_id").getAsString());
        assertEquals("102", log.get("other_user_id").getAsString());
        assertEquals("Reviewed the stock plan", log.get("remarks").getAsString());

        okIfShown();
        meetingTile().tap("layout_meeting_history").waitSeconds(3);
        String shown = phone.texts().toString();
        assertTrue(shown, shown.contains("Distributor") && shown.contains("Reviewed the stock plan")
                && shown.contains("Outlet : Metro Distributors") && shown.contains("Meeting With : Sunil Verma"));
    }

    @Test
    public void offlinePaymentAndMeetingAreQueuedAndSentFromTheHomeStartUp() throws Exception {
        kycOnFile("1001");
        dayIn();
        openPaymentForGreenLeaf();
        fillPayment(2, "4000");
        // Going offline before the tap makes the screen queue the payment locally, and the toast
        // says "inserted" rather than "saved".
        phone.online(false).tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Payment has been inserted successfully."));
        okIfShown();
        meetingTile().tap("layout_meeting_sub_menu").waitSeconds(2);
        // Type index 5 is sent as "Payment Collection".
        phone.select("spinner_type_meeting", 5);
        phone.type("et_meeting_remark_no", "Collected the cheque");
        phone.tap("btn_save_meeting").waitSeconds(3);
        assertTrue(phone.toasts.contains("Meeting has been inserted successfully."));

        // Neither screen sent its row; the home screen's start-up did, from the queues.
        List<JsonObject> payments = backend.received("save-payment-logs");
        assertEquals(1, payments.size());
        JsonObject payment = payments.get(0).getAsJsonArray("payment_log").get(0).getAsJsonObject();
        assertEquals("RTGS", payment.get("payment_mode").getAsString());
        assertEquals("4000", payment.get("amount").getAsString());
        assertEquals("1001", payment.get("outlet_id").getAsString());
        List<JsonObject> meetings = backend.received("save-meeting-logs");
        assertEquals(1, meetings.size());
        JsonObject meeting = meetings.get(0).getAsJsonArray("metting_log").get(0).getAsJsonObject();
        assertEquals("Payment Collection", meeting.get("type_of_meeting").getAsString());
        assertEquals("71", meeting.get("distributor_id").getAsString());
        // Without an outlet or second user, the queued meeting sends an empty outlet_id and
        // other_user_id "0".
        assertEquals("", meeting.get("outlet_id").getAsString());
        assertEquals("0", meeting.get("other_user_id").getAsString());

        phone.online(true);
        okIfShown();
        meetingTile().tap("layout_meeting_history").waitSeconds(3);
        String shown = phone.texts().toString();
        assertTrue(shown, shown.contains("Collected the cheque") && shown.contains("Outlet : Metro Distributors"));
    }

    /**
     * The session is ended server-side through the logout endpoint, so the app's next meeting save
     * is refused while the row stays in the local queue.
     */
    @Test
    public void meetingRefusedByTheServerStaysQueuedAndANoOutletTypeIsSentAsZero() throws Exception {
        dayIn();
        SessionManager session = new SessionManager(phone.app());
        JsonObject logout = new JsonObject();
        logout.addProperty("user_id", session.getUserId());
        logout.addProperty("access_token", session.getAccessToken());
        post("logout", logout);

        meetingTile().tap("layout_meeting_sub_menu").waitSeconds(2);
        phone.type("et_meeting_remark_no", "Met the HQ team");
        phone.tap("btn_save_meeting").waitSeconds(3);
        assertTrue(!phone.toasts.contains("Meeting has been created successfully."));
        List<JsonObject> sent = backend.received("save-meeting-logs");
        JsonObject log = sent.get(0).getAsJsonArray("metting_log").get(0).getAsJsonObject();
        // With no type picked, the meeting is sent as "HQ" with distributor_id "0".
        assertEquals("HQ", log.get("type_of_meeting").getAsString());
        assertEquals("0", log.get("distributor_id").getAsString());
        // The refused meeting remains the single row in the offline meeting table.
        assertEquals(1, new DatabaseHandlerSaveMeetingOfflineList(phone.app()).getAllLocations().size());
    }
}
