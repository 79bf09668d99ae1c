/*
 * Drives the app's outlet screens end to end through the simulated phone and checks both what is
 * shown and the request bodies the fake backend records. Each test first runs dayInAs, which logs
 * in, sets GPS to 28.61, 77.20 and marks the day in, then opens the outlet list through drawer and
 * a route through openRoute. Most row actions are refused until the row's KYC is uploaded, so
 * tests call kyc first, and that upload carries the GPS position. The expected request counts come
 * from backend.received per endpoint, so they depend on the order of the taps. The tall-screen
 * qualifier keeps every outlet row laid out, so the index-based taps can reach each row.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** Routes and outlets, row actions and outlet menu, KYC, other info and close, navigation,
 *  ASM outlets, completed KYC. A tall screen, so that a route's outlet rows are all laid out. */
@Config(qualifiers = "h2400dp")
public class OutletJobsTest extends JobTest {

    /**
     * Route 0 (North Market) opens as a normal visit with jump call "0", and route 1 (Station
     * Road) opens as a jump call "1" with its own outlets.
     */
    @Test
    public void routeListSyncsAndARouteOpensItsOutletsAsVisitOrJumpCall() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        assertTrue(phone.texts().contains("Route Name :  North Market"));
        assertTrue(phone.texts().contains("Route Name :  Station Road"));

        // The baseline already includes the fetch made when the list opened, so the btn_save
        // resync is checked as exactly one more request.
        int fetched = backend.received("get-route-outlet").size();
        phone.tap("btn_save").waitSeconds(2);
        assertEquals(fetched + 1, backend.received("get-route-outlet").size());
        assertTrue(phone.texts().contains("Route Name :  Station Road"));

        // Index 1 is Station Road. Its outlet list holds Station Spirits and Royal Bar but not
        // North Market's Green Leaf Wines, and opening it stores "1" as the jump call in the
        // session.
        phone.tap("linier_layout_4", 1).waitSeconds(2);
        assertTrue(phone.texts().contains("Station Spirits"));
        assertTrue(phone.texts().contains("Royal Bar"));
        assertFalse(phone.texts().contains("Green Leaf Wines"));
        assertEquals("1", new SessionManager(phone.app()).getProductJumpCall());
        phone.tap("btnCancel");

        // Opening route 0 overwrites the stored jump call with "0", so the value follows the route
        // opened last.
        phone.tap("linier_layout_4", 0).waitSeconds(2);
        assertTrue(phone.texts().contains("City Cellar"));
        assertEquals("0", new SessionManager(phone.app()).getProductJumpCall());

        leaveOutlets();
        // The beat plan lists North Market but not Station Road, unlike the full outlet route
        // list.
        drawer("TODAY BEAT PLAN");
        assertTrue(phone.texts().contains("Route Name :  North Market"));
        assertFalse(phone.texts().contains("Route Name :  Station Road"));

        // the sync's answer comes after the screen is left
        phone.tap("btn_save");
        // A real-time pause, not a simulated one, so the sync request is already in flight when
        // back is pressed; the total of fetched + 2 then counts both resyncs.
        Thread.sleep(500);
        phone.back().waitSeconds(2);
        assertEquals(fetched + 2, backend.received("get-route-outlet").size());
    }

    /**
     * Every row action is locked until KYC is sent. KYC validation runs in the order contact name,
     * mobile, image, and after an upload the row unlocks while a second KYC is refused.
     */
    @Test
    public void kycChecksItsFieldsThenUploadsPhotoAndPositionAndUnlocksTheRow() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        openRoute(0);
        // Stock on a row without KYC is refused with a toast and does not open a screen.
        phone.tap("layout_stock", 0).waitSeconds(1);
        assertTrue(phone.toasts.contains("Please send first Outlet KYC status"));

        phone.tap("layout_kyc", 0).waitSeconds(2);
        // Opening the KYC form fetches the outlet's KYC status once.
        assertEquals(1, backend.received("get-outlet-kyc-status").size());
        phone.tap("btn_save").waitSeconds(1);
        assertTrue(phone.toasts.contains("Contact person field is required"));
        phone.type("contact_person_name", "Mohan Das").tap("btn_save").waitSeconds(1);
        assertTrue(phone.toasts.contains("Select person mobile"));
        phone.type("contact_person_mobile", "9800000011").tap("btn_save").waitSeconds(1);
        // The missing image is reported in a dialog, not a toast, so it is read from the screen
        // texts and closed with OK.
        assertTrue(phone.texts().contains("Please upload outlet image"));
        phone.tapText("OK");
        // No upload is sent while any of the three checks fails.
        assertTrue(backend.received("upload-outlet-kyc").isEmpty());

        phone.tap("profilePic").waitSeconds(1);
        assertShowing("KYCPictureActivity");
        phone.tap("take_camera").waitSeconds(1);
        phone.photo().waitSeconds(1);
        phone.tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Outlet KYC uploaded successfully"));
        JsonObject sent = backend.received("upload-outlet-kyc").get(0);
        assertEquals("1001", sent.get("outlet_id").getAsString());
        assertEquals("Mohan Das", sent.get("contact_person_name").getAsString());
        // The position comes from the GPS set in dayInAs; 77.20 is sent as "77.2" because that is
        // how the double prints.
        assertEquals("28.61", sent.get("lat").getAsString());
        assertEquals("77.2", sent.get("lon").getAsString());
        assertFalse(sent.get("outlet_image").getAsString().isEmpty());

        // Once uploaded, KYC cannot be opened again for the row, and payment (locked before the
        // upload) now opens.
        phone.tap("layout_kyc", 0).waitSeconds(2);
        assertTrue(phone.toasts.contains("This Outlet KYC already Uploaded"));
        phone.tap("layout_payment", 0).waitSeconds(2);
        assertEquals("PaymentFragment", fragment());

        phone.back().waitSeconds(1);
        openRoute(0);
        // txt_layout row 1 is the second outlet's menu; it shows the KYC notice because that
        // outlet has no KYC yet, and take_photo leads into its KYC form.
        phone.tap("txt_layout", 1).waitSeconds(2);
        assertTrue(phone.texts().contains("Please send first Outlet KYC status"));
        phone.tap("take_photo").waitSeconds(2);
        phone.type("contact_person_name", "Priya Nair").type("contact_person_mobile", "9800000002");
        phone.tap("btn_save").waitSeconds(1);
        assertTrue(phone.texts().contains("Please upload outlet image"));   // not the first outlet's photo
        phone.tapText("OK");
        phone.tap("profilePic").waitSeconds(1);
        phone.tap("take_camera").waitSeconds(1);
        phone.photo().waitSeconds(1);
        phone.tap("btn_save").waitSeconds(3);
        // The second upload is the second recorded request and carries outlet 1002.
        assertEquals("1002", backend.received("upload-outlet-kyc").get(1).get("outlet_id").getAsString());
        phone.tap("back_img").waitSeconds(2);
        openRoute(0);
        phone.tap("layout_payment", 1).waitSeconds(2);
        assertEquals("PaymentFragment", fragment());
    }

    @Test
    public void rowActionsAndTheOutletMenuOpenWhatTheyName() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        openRoute(0);
        // After KYC the route dialog is cancelled and the list resynced before the route is
        // reopened, so the rows reflect the upload.
        kyc(0, "Mohan Das", "9800000011");
        phone.tap("btnCancel");
        phone.tap("btn_save").waitSeconds(2);
        openRoute(0);

        // Each pair is a row view id and the fragment its tap must show; the id doubles as the
        // failure message in the assertion below.
        String[][] rowActions = {{"layout_payment", "PaymentFragment"}, {"layout_feedback", "FeedBackFragment"},
                {"layout_campaign", "DynamiCampaignFragment"}, {"layout_stock", "StockFragment"}};
        for (String[] action : rowActions) {
            phone.tap(action[0], 0).waitSeconds(2);
            assertEquals(action[0], action[1], fragment());
            phone.back().waitSeconds(1);
            // Back leaves the route, so it is reopened before the next action.
            openRoute(0);
        }
        phone.tap("layout_information", 0).waitSeconds(1);
        assertTrue(phone.texts().contains("Other information"));
        phone.back();
        // Back from Other information may or may not leave the route dialog open, which the
        // visible CANCEL text shows, so the route is reopened only when it has closed.
        if (!phone.texts().contains("CANCEL")) {
            openRoute(0);
        }
        phone.tap("txt_layout", 0).waitSeconds(2);
        assertEquals("OutletMenuFragment", fragment());
        assertTrue(phone.texts().contains("Green Leaf Wines"));
        // The menu tiles repeat the row actions, except that stock is reached through
        // layout_take_stock instead of layout_stock.
        String[][] tiles = {{"layout_payment", "PaymentFragment"}, {"layout_feedback", "FeedBackFragment"},
                {"layout_campaign", "DynamiCampaignFragment"}, {"layout_take_stock", "StockFragment"}};
        for (String[] tile : tiles) {
            phone.tap(tile[0]).waitSeconds(2);
            assertEquals(tile[0], tile[1], fragment());
            phone.back().waitSeconds(1);
            // Back from a tile returns to the outlet menu, not to the route list.
            assertEquals("OutletMenuFragment", fragment());
        }
        phone.tap("layout_other_information").waitSeconds(1);
        assertTrue(phone.texts().contains("Other information"));
        phone.back();
        phone.tap("back_img").waitSeconds(2);
        assertEquals("OutletFragment", fragment());
    }

    /**
     * Info and close saved from route 1 carry jump_call "1". After a close the outlet's other
     * actions are refused, and close on a row without KYC is refused without a request.
     */
    @Test
    public void otherInformationAndCloseAreSentWithTheVisitsJumpCall() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        openRoute(1);
        // Row 0 of Station Road is outlet 1003.
        kyc(0, "Arjun Rao", "9800000003");

        phone.tap("layout_information", 0).waitSeconds(1);
        phone.tap("btn_save").waitSeconds(1);
        assertTrue(phone.toasts.contains("Contact person field is required"));
        // Validation fails on the empty contact person, so no info request is made.
        assertTrue(backend.received("save-outlet-other-info-logs").isEmpty());
        phone.type("etContactPerson", "Arjun Rao").tap("btn_save").waitSeconds(2);
        assertTrue(phone.toasts.contains("Outlet information saved successfully"));
        // The request wraps its rows in the outlet_other_info_logs array, and this test reads the
        // first row.
        JsonObject info = backend.received("save-outlet-other-info-logs").get(0)
                .getAsJsonArray("outlet_other_info_logs").get(0).getAsJsonObject();
        assertEquals("1003", info.get("outlet_id").getAsString());
        assertEquals("1", info.get("jump_call").getAsString());
        assertEquals("Arjun Rao", info.get("contact_person_name").getAsString());

        openRoute(1);
        phone.tap("layout_close", 0).waitSeconds(2);
        assertTrue(phone.toasts.contains("Outlet closed successfully"));
        JsonObject close = backend.received("save-outlet-close-info-logs").get(0)
                .getAsJsonArray("outlet_close_info_logs").get(0).getAsJsonObject();
        assertEquals("1003", close.get("outlet_id").getAsString());
        assertEquals("1", close.get("jump_call").getAsString());

        openRoute(1);
        phone.tap("layout_payment", 0).waitSeconds(1);
        // A closed outlet refuses payment with a toast.
        assertTrue(phone.toasts.contains("Already submitted for this outlet activity close"));
        if (!phone.texts().contains("CANCEL")) {
            openRoute(1);
        }
        phone.tap("layout_close", 1).waitSeconds(1);
        assertTrue(phone.toasts.contains("Please send first Outlet KYC Status"));
        // The refused close on row 1 adds no request, so the count stays at the first close.
        assertEquals(1, backend.received("save-outlet-close-info-logs").size());
    }

    /**
     * Info saved offline is held locally, and a close the server refuses is kept. Both are sent
     * once the token is valid again and the route list is reached again through the beat plan.
     */
    @Test
    public void infoSavedOfflineAndACloseRefusedByTheServerAreSentWhenTheOutletsOpenAgain() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        openRoute(0);
        kyc(0, "Mohan Das", "9800000011");
        kyc(1, "Priya Nair", "9800000002");

        // With the phone offline, the save goes to local storage and no request is recorded.
        phone.online(false);
        phone.tap("layout_information", 1).waitSeconds(1);
        phone.type("etContactPerson", "Priya Nair").tap("btn_save").waitSeconds(2);
        assertTrue(phone.toasts.contains("Save information successfully inserted in offline"));
        assertTrue(backend.received("save-outlet-other-info-logs").isEmpty());
        phone.online(true);

        // The real token is kept so it can be restored after the server has refused the "expired"
        // one.
        SessionManager session = new SessionManager(phone.app());
        String token = session.getAccessToken();
        session.setAccessToken("expired");
        if (!phone.texts().contains("CANCEL")) {
            openRoute(0);
        }
        phone.tap("layout_close", 0).waitSeconds(2);
        // The close request is still made, but the server's refusal gives no success toast.
        assertEquals(1, backend.received("save-outlet-close-info-logs").size());
        assertFalse(phone.toasts.contains("Outlet closed successfully"));
        phone.tap("layout_kyc", 1).waitSeconds(2);
        // The same bad token gets an "Invalid user token" toast on the KYC status call.
        assertTrue(phone.toasts.contains("Invalid user token"));

        session.setAccessToken(token);
        leaveOutlets();
        drawer("TODAY BEAT PLAN");
        List<JsonObject> info = backend.received("save-outlet-other-info-logs");
        assertEquals(1, info.size());
        JsonObject row = info.get(0).getAsJsonArray("outlet_other_info_logs").get(0).getAsJsonObject();
        assertEquals("1002", row.get("outlet_id").getAsString());
        assertEquals("Priya Nair", row.get("contact_person_name").getAsString());
        // The queued info row keeps the jump call of the route it was saved from, here "0" for
        // North Market.
        assertEquals("0", row.get("jump_call").getAsString());
        List<JsonObject> close = backend.received("save-outlet-close-info-logs");
        // The first close is the refused one, and the second is the resend of outlet 1001.
        assertEquals(2, close.size());
        assertEquals("1001", close.get(1).getAsJsonArray("outlet_close_info_logs").get(0).getAsJsonObject()
                .get("outlet_id").getAsString());
    }

    @Test
    public void mapOpensNavigationToTheOutletsKycPosition() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        openRoute(0);
        phone.tap("layout_map", 0).waitSeconds(2);
        assertTrue(phone.toasts.contains("Please send first Outlet KYC status"));
        // Before KYC no navigation intent leaves the app.
        assertTrue(phone.outside.stream().noneMatch(i -> "com.google.android.apps.maps".equals(i.getPackage())));

        kyc(0, "Mohan Das", "9800000011");
        phone.tap("layout_map", 0).waitSeconds(2);
        Intent nav = phone.outside.get(phone.outside.size() - 1);
        assertEquals("com.google.android.apps.maps", nav.getPackage());
        // The destination is the KYC position, which equals the GPS set in dayInAs, so 77.20 again
        // appears as 77.2.
        assertEquals("google.navigation:q=28.61,77.2", nav.getData().toString());
    }

    /**
     * The ASM user gets its own outlet list, which is not split by route, and KYC goes through a
     * separate picture screen. Rows need no route to be opened first.
     */
    @Test
    public void asmSeesEveryOutletAndUploadsKyc() throws Exception {
        dayInAs("asm1", "asm1pass");
        drawer("OUTLETS");
        assertEquals("ASMOutletFragment", fragment());
        for (String outlet : new String[]{"Green Leaf Wines", "Station Spirits", "Lakeside Liquors", "Harbour Store"}) {
            assertTrue(outlet, phone.texts().contains(outlet));
        }
        // Index 4 is the fifth row, which the upload below shows is outlet 1005.
        phone.tap("layout_kyc", 4).waitSeconds(2);
        phone.type("contact_person_name", "Deepa Iyer").type("contact_person_mobile", "9800000005");
        phone.tap("profilePic").waitSeconds(1);
        assertShowing("KYCASMPictureActivity");
        phone.tap("take_camera").waitSeconds(1);
        phone.photo().waitSeconds(1);
        phone.tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Outlet KYC uploaded successfully"));
        JsonObject sent = backend.received("upload-outlet-kyc").get(0);
        assertEquals("1005", sent.get("outlet_id").getAsString());
        assertEquals("201", sent.get("user_id").getAsString());
        // After its KYC the ASM row's feedback action opens.
        phone.tap("layout_feedback", 4).waitSeconds(2);
        assertEquals("FeedBackFragment", fragment());
    }

    /**
     * Only outlets with uploaded KYC are listed, the search narrows them, and an edit is validated
     * before it is sent.
     */
    @Test
    public void completedKycListSearchesAndEditsKyc() throws Exception {
        dayInAs("exec1", "exec1pass");
        drawer("OUTLETS");
        openRoute(0);
        kyc(0, "Mohan Das", "9800000011");
        openRoute(0);
        kyc(1, "Priya Nair", "9800000002");
        phone.tap("btnCancel");

        drawer("OUTLET KYC/EDIT");
        assertEquals("CompleteKYCFragment", fragment());
        assertTrue(phone.texts().contains("Green Leaf Wines"));
        assertTrue(phone.texts().contains("City Cellar"));
        // The lower-case query still matches City Cellar, so the filter ignores case.
        phone.type("search_box", "city").waitSeconds(1);
        assertFalse(phone.texts().contains("Green Leaf Wines"));
        assertTrue(phone.texts().contains("City Cellar"));

        // After filtering, the first details button belongs to City Cellar, outlet 1002.
        phone.tap("click_view_details").waitSeconds(1);
        // Clearing the name blocks the edit before any request is sent.
        phone.type("contact_person_name", "").tap("btn_save").waitSeconds(1);
        assertTrue(phone.toasts.contains("Contact person field is required"));
        assertTrue(backend.received("edit-outlet-kyc").isEmpty());
        phone.tap("click_view_details").waitSeconds(1);
        phone.type("contact_person_name", "Priya N").type("contact_person_mobile", "9800000022");
        phone.tap("btn_save").waitSeconds(3);
        assertTrue(phone.toasts.contains("Outlet KYC updated successfully"));
        JsonObject sent = backend.received("edit-outlet-kyc").get(0);
        assertEquals("1002", sent.get("outlet_id").getAsString());
        assertEquals("9800000022", sent.get("contact_person_mobile").getAsString());
        // The list shows the edited name after a successful update.
        assertTrue(phone.texts().contains("Priya N"));
    }

    // ------------------------------------------------------------------ the user's steps

    /** Logs in and marks the day in from the ATTENDANCE tile (no photo), with GPS on. */
    private void dayInAs(String user, String password) throws Exception {
        // GPS is set before attendance, and the camera and storage permissions are granted up
        // front so that later camera screens do not stop on a permission prompt.
        logIn(user, password);
        phone.gps(28.61, 77.20);
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.tapText("ATTENDANCE").waitSeconds(3);
        phone.tapText("DAY IN").waitSeconds(3);
        phone.tap("btn_day_in").waitSeconds(2);
        // This answers no to the day-in photo, and two OK dialogs follow.
        phone.tap("btn_no").waitSeconds(4);
        phone.tapText("OK");
        phone.tapText("OK");
    }

    /** Opens the drawer from the MENU button and taps an entry. */
    private void drawer(String entry) throws Exception {
        phone.tapText("MENU").waitSeconds(1);
        phone.tapText(entry).waitSeconds(3);
    }

    /** Closes an open route dialog and goes back from the route list to the screen before it. */
    private void leaveOutlets() throws Exception {
        // The route dialog is closed first when its CANCEL button is visible, so that back leaves
        // the list itself.
        if (phone.texts().contains("CANCEL")) {
            phone.tap("btnCancel");
        }
        phone.back().waitSeconds(1);
    }

    /**
     * Taps the n-th route row; index 0 is North Market and 1 is Station Road.
     */
    private void openRoute(int n) throws Exception {
        phone.tap("linier_layout_4", n).waitSeconds(2);
    }

    /** KYC of the n-th outlet row of the open route: contact, a picture from the gallery, save. */
    private void kyc(int row, String name, String mobile) throws Exception {
        // The photo is taken through profilePic and take_camera, and the position sent is the GPS
        // set in dayInAs.
        phone.tap("layout_kyc", row).waitSeconds(2);
        phone.type("contact_person_name", name).type("contact_person_mobile", mobile);
        phone.tap("profilePic").waitSeconds(1);
        phone.tap("take_camera").waitSeconds(1);
        phone.photo().waitSeconds(1);
        phone.tap("btn_save").waitSeconds(3);
    }
}
