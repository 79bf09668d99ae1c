/*
 * Drives the app through its screens as an executive to check outlet feedback, campaign answers
 * and the notification pages, then inspects the JSON bodies the backend recorded and the app's
 * local offline feedback table. Every test starts with logInAsExecutive, and most then run dayIn
 * and openOutletMenu(true), because the outlet's KYC and camera permission are set up there before
 * feedback or campaigns are used. firstLog pulls the first entry out of a log array so that the
 * assertions can read single fields. The last test reuses the same app for a second user by
 * clearing the session's login and day-in flags before logging in again.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerFeedBackOfflineList;

import org.junit.Test;

import java.util.List;

/** Outlet feedback, campaigns, notifications. */
public class FeedbackJobsTest extends JobTest {

    /** Day in from the ATTENDANCE tile, without a photo, and back to the dashboard. */
    private void dayIn() throws Exception {
        // The location is set before day-in is tapped, so it is already in place when the day-in
        // runs.
        phone.gps(28.61, 77.20);
        phone.tap("layout_Attendence_sub_menu").tap("layout_attend_menu").waitSeconds(2);
        // btn_no answers the photo prompt without a photo. The four-second wait lets the day-in
        // finish before its popup is confirmed.
        phone.tap("btn_day_in").tap("btn_no").waitSeconds(4);
        phone.tap("btn_ok_popup").waitSeconds(2);
        // Backs out one screen at a time until the dashboard's OUTLETS tile shows. The loop has no
        // limit and relies on back eventually reaching the dashboard.
        while (!phone.texts().contains("OUTLETS")) {
            phone.back().waitSeconds(1);
        }
    }

    /** OUTLETS tile, first route, first outlet (Green Leaf Wines); its KYC is sent the first time. */
    private void openOutletMenu(boolean firstTime) throws Exception {
        phone.tap("lay_outlet_menu").waitSeconds(3);
        phone.tap("linier_layout_4").waitSeconds(2);
        phone.tap("txt_layout").waitSeconds(2);
        // The KYC form is filled and saved only on the first visit; later visits skip straight to
        // the back step.
        if (firstTime) {
            phone.tapText("TAKE PHOTO").waitSeconds(1);
            phone.type("contact_person_name", "Mohan").type("contact_person_mobile", "9800000001");
            // The first photo tap raises the camera permission request. After allow() the same
            // option is tapped again before the photo is delivered.
            phone.tap("profilePic").tapText("Take photo (camera)").allow().tapText("Take photo (camera)").photo();
            phone.waitSeconds(1);
            phone.tap("btn_save").waitSeconds(3);
        }
        // One back leaves the outlet screen on the menu that holds layout_feedback and
        // layout_campaign, which the callers tap next.
        phone.back().waitSeconds(1);
    }

    /** The camera permission was allowed for the outlet's KYC photo. */
    private void takeFeedbackPhoto() throws Exception {
        // Every caller runs openOutletMenu(true) first, which is where the permission was granted,
        // so no allow() step is needed here.
        phone.tap("profilePic").tapText("Take Photo").photo().waitSeconds(1);
    }

    /**
     * Fills the title, the purpose spinner at position 2, a dictated remark and a photo. The first
     * test expects that spinner position to arrive as feedback_type Damaged Pack.
     */
    private void writeFeedback() throws Exception {
        phone.type("titleEditText", "Shelf broken").select("spinner_purpose", 2);
        // The remark comes from speech input rather than typing, so the remarks value in the
        // posted log shows that the recognised text reached the field.
        phone.tap("btnSpeak").say("Two cartons arrived damaged");
        takeFeedbackPhoto();
    }

    /**
     * Returns the first element of the named array in a recorded request body. It throws if the
     * array is missing or empty.
     */
    private static JsonObject firstLog(JsonObject request, String key) {
        return request.getAsJsonArray(key).get(0).getAsJsonObject();
    }

    @Test
    public void feedbackWithPhotoAndDictatedRemarkIsPosted() throws Exception {
        logInAsExecutive();
        dayIn();
        openOutletMenu(true);
        phone.tap("layout_feedback").waitSeconds(2);
        writeFeedback();
        // Saving while online posts at once, so the request is already recorded when it is
        // asserted below.
        phone.tap("btn_save").waitSeconds(3);

        assertTrue(phone.toasts.contains("Feedback saved successfully"));
        assertTrue(phone.texts().contains("OUTLETS"));
        // The body wraps the entry in a feedBack_log array. 1001 is the id of the outlet that
        // openOutletMenu opens.
        JsonObject log = firstLog(backend.received("save-feedback-logs").get(0), "feedBack_log");
        assertEquals("1001", log.get("outlet_id").getAsString());
        assertEquals("Shelf broken", log.get("title").getAsString());
        assertEquals("Two cartons arrived damaged", log.get("remarks").getAsString());
        assertEquals("Damaged Pack", log.get("feedback_type").getAsString());
        // Only checks that the image was sent as a non-empty string.
        assertFalse(log.get("upload_image").getAsString().isEmpty());
    }

    @Test
    public void feedbackNeedsRemarkAndPhotoAndIsQueuedOfflineUntilTheScreenReopens() throws Exception {
        logInAsExecutive();
        dayIn();
        openOutletMenu(true);
        phone.tap("layout_feedback").waitSeconds(2);
        // Saving an empty form must stop at the required-field message before the photo is
        // checked.
        phone.tap("btn_save").waitSeconds(1);
        assertTrue(phone.texts().contains("This field is required."));
        // With a remark but no photo, the next check raises an image dialog, which is dismissed
        // with OK before the photo is taken.
        phone.type("et_remark", "Stock short").tap("btn_save").waitSeconds(1);
        assertTrue(phone.texts().contains("Please upload image"));
        phone.tapText("OK");
        takeFeedbackPhoto();

        // While offline, save keeps the feedback locally, shows a different toast and posts
        // nothing.
        phone.online(false).tap("btn_save").waitSeconds(2);
        assertTrue(phone.toasts.contains("Feedback has been inserted successfully."));
        assertTrue(backend.received("save-feedback-logs").isEmpty());

        // Back online the app is opened again, which also brings the outlet's KYC photo down.
        phone.online(true).launch().waitSeconds(2);
        // Passes the alert and waits out the splash the way logIn does, but does not log in again
        // because the session is still stored.
        phone.tap("ok_relative_layout").waitSeconds(9);
        openOutletMenu(false);
        // The queued entry is posted when the feedback screen opens, so exactly one request must
        // follow.
        phone.tap("layout_feedback").waitSeconds(3);
        List<JsonObject> sent = backend.received("save-feedback-logs");
        // The message carries the screen texts and toasts, to show where the flow stopped if the
        // count differs.
        assertEquals(phone.texts() + " " + phone.toasts, 1, sent.size());
        assertEquals("Stock short", firstLog(sent.get(0), "feedBack_log").get("remarks").getAsString());
        // A successful upload empties the offline table.
        assertEquals(0, new DatabaseHandlerFeedBackOfflineList(phone.app()).getAllFeedBacks().size());
    }

    @Test
    public void feedbackRefusedByTheServerStaysQueued() throws Exception {
        logInAsExecutive();
        dayIn();
        openOutletMenu(true);
        phone.tap("layout_feedback").waitSeconds(2);
        writeFeedback();
        // Replacing the access token makes the server refuse the save while the request is still
        // sent.
        new SessionManager(phone.app()).setAccessToken("stale");
        phone.tap("btn_save").waitSeconds(3);

        assertEquals(1, backend.received("save-feedback-logs").size());
        assertFalse(phone.toasts.contains("Feedback saved successfully"));
        // A refused save keeps the entry in the offline table instead of dropping it.
        assertEquals(1, new DatabaseHandlerFeedBackOfflineList(phone.app()).getAllFeedBacks().size());
    }

    @Test
    public void campaignsAreListedAndAnsweredAndASecondWithoutPhotoCarriesNoPhoto() throws Exception {
        logInAsExecutive();
        dayIn();
        openOutletMenu(true);
        phone.tap("layout_campaign").waitSeconds(3);
        assertTrue(phone.texts().contains("Festive Display"));
        assertTrue(phone.texts().contains("Shelf Share"));

        // Rows are picked by their index among the header_layout views. The two picks post
        // campaign ids 41 and 42, in that order.
        phone.tap("header_layout", 1).waitSeconds(1);
        // Saving before any remark is typed must produce the remark toast.
        phone.tap("btn_save").waitSeconds(1);
        assertTrue(phone.toasts.contains("remark field is required"));
        phone.type("et_campaign_remark", "Display put up at the counter");
        phone.tap("profilePic").waitSeconds(1);
        phone.tap("take_photo").photo().waitSeconds(1);
        phone.tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Campaign inserted"));

        // The second campaign is saved without touching the photo slot.
        phone.tap("header_layout", 2).waitSeconds(1);
        phone.type("et_campaign_remark", "Five facings counted").tap("btn_save").waitSeconds(3);

        List<JsonObject> sent = backend.received("save-campaign-logs");
        assertEquals(2, sent.size());
        JsonObject first = firstLog(sent.get(0), "question_logs");
        assertEquals("41", first.get("campaign_id").getAsString());
        assertEquals("dyanmic", first.get("type").getAsString());
        assertEquals("1001", first.get("outlet_id").getAsString());
        assertFalse(first.get("image").getAsString().isEmpty());
        JsonObject second = firstLog(sent.get(1), "question_logs");
        assertEquals("42", second.get("campaign_id").getAsString());
        assertEquals("Five facings counted", second.get("remarks").getAsString());
        // With no photo, the image field is sent as an empty string rather than being left out.
        assertEquals("", second.get("image").getAsString());
    }

    @Test
    public void executiveSeesTodaysBirthdaysAndAnniversaries() throws Exception {
        logInAsExecutive();
        // No day-in is done here; the notification screen is opened straight from the dashboard.
        phone.waitSeconds(2);
        phone.tap("notification_layout").waitSeconds(2);
        String shown = phone.texts().toString();
        assertTrue(shown, shown.contains("Outlet Name :  Green Leaf Wines"));
        assertTrue(shown, shown.contains("Outlet Name :  City Cellar"));
        // A third outlet name must not appear in the list.
        assertFalse(shown, shown.contains("Station Spirits"));
    }

    @Test
    public void asmSeesTheTeamsFeedbackOfToday() throws Exception {
        logInAsExecutive();
        dayIn();
        openOutletMenu(true);
        phone.tap("layout_feedback").waitSeconds(2);
        writeFeedback();
        phone.tap("btn_save").waitSeconds(3);

        // The ASM on another phone: nobody logged in there.
        SessionManager session = new SessionManager(phone.app());
        // Clearing both flags makes the next launch show the login screen, as on a phone where
        // nobody is logged in.
        session.setLoginStatus(false);
        session.setDayInStatus(false);
        logIn("asm1", "asm1pass").waitSeconds(2);
        phone.tap("notification_layout").waitSeconds(2);
        ((ViewPager) phone.find("view_pager", 0)).setCurrentItem(1);
        // The pager is moved to its second page directly, and the wait lets that page load the
        // team's feedback.
        phone.waitSeconds(1);
        String shown = phone.texts().toString();
        assertTrue(shown, shown.contains("Ravi Kumar"));
        assertTrue(shown, shown.contains("Damaged Pack"));
        assertTrue(shown, shown.contains("Green Leaf Wines"));
        // Only one fetch of the team feedback is expected over the whole test.
        assertEquals(1, backend.received("get-feedback-notify-data").size());
    }
}
