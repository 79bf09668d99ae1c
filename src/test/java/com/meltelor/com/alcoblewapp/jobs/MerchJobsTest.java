/*
 * Exercises the stock cart, the checkout and the merchandising audit that follows it, all from the
 * first outlet of a route. The tests check cart rows in the local tables, the dashboard total, the
 * posted stock and audit bodies, and the offline queue that SYNC DATA later sends. Each test first
 * calls openStockAtFirstOutlet, which grants the camera permission, logs in, marks day-in, saves
 * the outlet's KYC and lands on the stock list. addToCart, answer and galleryPhoto then drive that
 * list and the audit forms. Static photo slots on two picture activities are reset before every
 * test, so no picture carries from one test into the next.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltelor.com.alcoblewapp.POJO.StoreListDatabaseModel.OrderListModel;
import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.PosmVisibilityPictureActivity;
import com.meltelor.com.alcoblewapp.activity.SelfVisibilityPictureActivity;
import com.meltelor.com.alcoblewapp.helper.DatabaseHandlerCartItemsStatus;
import com.meltelor.com.alcoblewapp.helper.MerchantAPIDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StoreListDatabaseHandler;
import com.meltelor.com.alcoblewapp.helper.StorePOSMMerchandisingListDatabaseHandler;
import com.meltelor.com.alcoblewapp.model.CartApiSaveListModel;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** Stock entry and checkout, merchandising audit, from an outlet row after day-in. */
public class MerchJobsTest extends JobTest {

    /** A new app process: the photo hand-off statics start empty. */
    @Before
    public void freshPhotoSlots() {
        // The four POSM slots are reset to null, but the self-visibility slot is reset to an empty
        // string.
        PosmVisibilityPictureActivity.encodedFirst = null;
        PosmVisibilityPictureActivity.encodedSecnd = null;
        PosmVisibilityPictureActivity.encodedThird = null;
        PosmVisibilityPictureActivity.encodedFourth = null;
        SelfVisibilityPictureActivity.encodedSecnd = "";
    }

    /** Logs in, marks day-in, opens today's route, does the first outlet's KYC and opens its stock screen. */
    private void openStockAtFirstOutlet() throws Exception {
        // Granting the camera permission up front means no permission prompt appears during the
        // photo steps.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA);
        logInAsExecutive();
        // The location is set after login and before day-in.
        phone.gps(28.5, 77.2);
        phone.tapText("ATTENDANCE").waitSeconds(1);
        phone.tapText("DAY IN").waitSeconds(2);
        phone.tap("btn_day_in").waitSeconds(1);
        // Day-in without a photo. Two OK popups follow, then back returns to the dashboard.
        phone.tapText("No photo").waitSeconds(3);
        phone.tapText("OK").tapText("OK").back().waitSeconds(1);
        phone.tapText("OUTLETS").waitSeconds(3);
        // The route row is opened by its exact label, including the double space.
        phone.tapText("Route Name :  North Market").waitSeconds(2);
        // The outlet's KYC, with contact fields and a gallery photo, is saved before the stock
        // screen is opened.
        phone.tap("layout_kyc").waitSeconds(2);
        phone.type("contact_person_name", "Mohan Das").type("contact_person_mobile", "9800000001");
        galleryPhoto("profilePic");
        phone.tap("btn_save").waitSeconds(2);
        phone.tap("layout_stock").waitSeconds(2);
    }

    /**
     * Plus on the given row opens the quantity entry, and the typed quantity is added as a cart
     * row.
     */
    private void addToCart(int row, String quantity) throws Exception {
        phone.tap("txt_plus", row).waitSeconds(1);
        phone.type("txt_quantity", quantity).tap("btn_add").waitSeconds(1);
    }

    /**
     * Clicks the child at the given index of the first view with that id, for example child 0 of a
     * radio group. settle then applies the change before the next step.
     */
    private void answer(String group, int child) throws Exception {
        ((ViewGroup) phone.find(group, 0)).getChildAt(child).performClick();
        phone.settle();
    }

    /** Taps the photo slot and picks a picture from the gallery on the picture screen. */
    private void galleryPhoto(String slot) throws Exception {
        // take_camera is tapped on the picture screen and photo() supplies the image.
        phone.tap(slot).waitSeconds(1);
        phone.tap("take_camera").waitSeconds(1);
        phone.photo().waitSeconds(1);
    }

    /**
     * Reads txt_total_order from the current activity, so that view must be part of the screen
     * being shown.
     */
    private String dashboardTotal() {
        return ((TextView) phone.activity().findViewById(R.id.txt_total_order)).getText().toString();
    }

    @Test
    public void stockGoesIntoTheCartAndCheckoutPostsItThenOpensMerchandising() throws Exception {
        openStockAtFirstOutlet();
        assertTrue(phone.texts().contains("Old Smuggler 750ml"));

        // Adding with no quantity typed must be refused with the zero-quantity toast.
        phone.tap("txt_plus", 0).waitSeconds(1);
        phone.tap("btn_add").waitSeconds(1);
        assertTrue(phone.toasts.contains("Quantity should be greater than zero(0)"));
        // Adds 3 of the first product, then 2 of the product on row 1.
        phone.type("txt_quantity", "3").tap("btn_add").waitSeconds(1);
        addToCart(1, "2");
        // Brand index 1 changes the list, so row 0 is now a third product and the cart holds three
        // rows totalling 600.00.
        phone.select("spinner_brand", 1).waitSeconds(1);
        addToCart(0, "1");
        assertEquals("3", ((TextView) phone.find("cart_badge", 0)).getText().toString());
        assertEquals("Total Order Value: Rs. 600.00", dashboardTotal());

        // Minus on that quantity-1 row deletes it, leaving two rows and dropping the total by the
        // row's 100.00.
        phone.tap("txt_minus", 0).waitSeconds(1);
        assertEquals(2, new StoreListDatabaseHandler(phone.app()).getAllOrderList().size());
        assertEquals("2", ((TextView) phone.find("cart_badge", 0)).getText().toString());
        assertEquals("Total Order Value: Rs. 500.00", dashboardTotal());

        phone.tap("click_cart_layout").waitSeconds(2);
        List<String> checkout = phone.texts();
        assertTrue(checkout.contains("CHECKOUT STOCK"));
        assertTrue(checkout.contains("500.00"));
        // The checkout lists only the remaining rows, so the removed product is absent.
        assertFalse(checkout.contains("White & Blue 750ml"));

        phone.tap("txt_confirm_order").waitSeconds(3);
        assertTrue(phone.toasts.contains("Stock processed successfully"));
        assertTrue(phone.texts().contains("POSM visibility"));
        // The first stock_log entry holds the outlet and an array of product items.
        JsonObject log = backend.received("save-stock-logs").get(0).getAsJsonArray("stock_log").get(0).getAsJsonObject();
        assertEquals("1001", log.get("outlet_id").getAsString());
        // Each product item also serialises null outlet_id, upload_date, jump_call and
        // product_items fields. These are cut out so that only product_id and qty are compared.
        assertEquals("[{\"product_id\":501,\"qty\":3},{\"product_id\":502,\"qty\":2}]",
                log.getAsJsonArray("product_items").toString().replace(",\"outlet_id\":null,\"upload_date\":null,\"jump_call\":null,\"product_items\":null", ""));
        // A successful checkout empties the cart table.
        assertTrue(new StoreListDatabaseHandler(phone.app()).getAllOrderList().isEmpty());

        Activity merchandising = phone.activity();
        // Records how many screens have opened so far, so the screen that back opens is read at
        // that index.
        int opened = phone.opened.size();
        phone.back().waitSeconds(1);
        assertTrue(merchandising.isFinishing() || merchandising.isDestroyed());
        // Back opens the dashboard, not a new merchandising screen.
        assertEquals("DashboardMainActivity", phone.opened.get(opened));
        assertFalse(phone.texts().contains("POSM visibility"));
    }

    @Test
    public void minusOnAProductWithNoCartRowAddsNoRow() throws Exception {
        openStockAtFirstOutlet();
        // Minus on a product with no cart row must not create a row.
        phone.tap("txt_minus", 1).waitSeconds(1);
        assertTrue(new StoreListDatabaseHandler(phone.app()).getAllOrderList().isEmpty());

        // Opens the stock screen again through the outlet list to get a fresh list.
        phone.tapText("OUTLETS").waitSeconds(3);
        phone.tapText("Route Name :  North Market").waitSeconds(2);
        phone.tap("layout_stock").waitSeconds(2);
        addToCart(0, "3");
        // 3 minus one leaves 2. Minus on row 1, which has no cart row, changes nothing.
        phone.tap("txt_minus", 0).waitSeconds(1);
        phone.tap("txt_minus", 1).waitSeconds(1);
        List<OrderListModel> rows = new StoreListDatabaseHandler(phone.app()).getAllOrderList();
        assertEquals(1, rows.size());
        assertEquals("2", rows.get(0).getProduct_quantity());
    }

    @Test
    public void aCheckoutTodayStillCountsWhenAnOlderCartRowStandsBeforeIt() throws Exception {
        openStockAtFirstOutlet();
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Adds a status row for outlet 1002, dated yesterday, ahead of today's checkout.
        new DatabaseHandlerCartItemsStatus(phone.app()).addCart(new CartApiSaveListModel(null, null, "1002", "1002", null, yesterday));
        addToCart(0, "1");
        phone.tap("click_cart_layout").waitSeconds(2);
        phone.tap("txt_confirm_order").waitSeconds(3);
        phone.back().waitSeconds(1);

        phone.tapText("OUTLETS").waitSeconds(3);
        phone.tapText("Route Name :  North Market").waitSeconds(2);
        phone.tap("layout_stock").waitSeconds(2);
        // After today's checkout, opening stock for the outlet goes to merchandising instead of
        // the product list, so the older row did not hide today's checkout.
        assertTrue(phone.texts().contains("POSM visibility"));
        assertFalse(phone.texts().contains("Old Smuggler 750ml"));
    }

    @Test
    public void auditPostsPosmShelfAndCompetitorAnswersWithPhotos() throws Exception {
        openStockAtFirstOutlet();
        addToCart(0, "1");
        phone.tap("click_cart_layout").waitSeconds(2);
        phone.tap("txt_confirm_order").waitSeconds(3);

        // Saving the audit before any POSM item is added is refused.
        phone.tap("btn_save_next_merchant").waitSeconds(1);
        assertTrue(phone.toasts.contains("No any POSM Items added"));

        // Opens the first POSM row and answers by children 0, 1, 1 and 0, which are posted as YES
        // NO NO YES.
        phone.tap("linier_layout_4", 0).waitSeconds(1);
        answer("shelfRadioGroup", 0);
        answer("radioGroupPartner", 1);
        answer("radioGroupMainHard", 1);
        answer("radioGroupDangler", 0);
        // Adding without photos is refused with the shelf-strip message.
        phone.tap("btn_add").waitSeconds(1);
        assertTrue(phone.toasts.contains("Please upload Shelf Strip image"));
        // Two photos are attached before the add is tried again. The log later has strip_img and
        // dangler_img filled.
        galleryPhoto("imageWhiteBlue");
        galleryPhoto("image_fourth");
        phone.tap("btn_add").waitSeconds(1);
        assertTrue(phone.toasts.contains("New item added successfully"));

        phone.tap("btn_save_next_merchant").waitSeconds(1);
        // Saving the shelf page without the SKU answer is refused.
        phone.tap("btn_save_merchant").waitSeconds(1);
        assertTrue(phone.toasts.contains("Please select SKU available in shelf facing option YES/NO"));
        answer("skuRadioGroup", 0);
        // The second row is the shelf brand logged with id 2. Its typed counts 4, 3, 2, 1, 0 come
        // back as blue_quart, blue_pint, blue_nip, blue_90ml and blue_60ml.
        phone.tap("linier_layout_4", 1).waitSeconds(1);
        assertTrue(phone.texts().contains("Blue Ridge"));
        phone.type("et_quart", "4").type("et_pint", "3").type("et_nip", "2").type("et_50ml", "1").type("et_60ml", "0");
        galleryPhoto("imageWhiteBlue");
        answer("skuRadioGroup", 0);
        phone.tap("btn_add").waitSeconds(1);
        // One request carries the POSM, shelf and competitor entries together.
        phone.tap("btn_save_merchant").waitSeconds(3);

        assertTrue(phone.toasts.contains("Activity Completed."));
        assertShowing("DashboardMainActivity");
        JsonObject sent = backend.received("save-shelf-posm-brand").get(0);
        assertEquals("1001", sent.get("outlet_id").getAsString());
        JsonObject posm = sent.getAsJsonArray("posm_log").get(0).getAsJsonObject();
        assertEquals("1", posm.get("posm_brand_id").getAsString());
        assertEquals("YES NO NO YES", posm.get("strip_val").getAsString() + " " + posm.get("poster_val").getAsString()
                + " " + posm.get("main_brand_val").getAsString() + " " + posm.get("dangler_val").getAsString());
        // Only the leading characters of each image string are checked.
        assertTrue(posm.get("strip_img").getAsString().startsWith("/9j/"));
        assertTrue(posm.get("dangler_img").getAsString().startsWith("/9j/"));
        JsonObject shelf = sent.getAsJsonArray("visual_log").get(0).getAsJsonObject();
        assertEquals("2 4 3 2 1 0", shelf.get("brand_id").getAsString() + " " + shelf.get("blue_quart").getAsString() + " "
                + shelf.get("blue_pint").getAsString() + " " + shelf.get("blue_nip").getAsString() + " "
                + shelf.get("blue_90ml").getAsString() + " " + shelf.get("blue_60ml").getAsString());
        assertTrue(shelf.get("image").getAsString().startsWith("/9j/"));
        JsonObject competitor = sent.getAsJsonArray("comptitor_items").get(0).getAsJsonObject();
        assertEquals("31 2 YES", competitor.get("competitior_id").getAsString() + " " + competitor.get("com_brand_id").getAsString()
                + " " + competitor.get("value").getAsString());
        // A successful audit upload empties the local audit table.
        assertTrue(new StorePOSMMerchandisingListDatabaseHandler(phone.app()).getAllOrderList().isEmpty());
    }

    @Test
    public void refusedCheckoutKeepsTheCartAndOfflineWorkIsQueuedUntilSyncData() throws Exception {
        openStockAtFirstOutlet();
        addToCart(0, "5");
        phone.tap("click_cart_layout").waitSeconds(2);
        SessionManager session = new SessionManager(phone.app());
        String token = session.getAccessToken();
        // The original token is kept so it can be restored. The replacement makes the server
        // refuse the checkout.
        session.setAccessToken("expired");
        phone.tap("txt_confirm_order").waitSeconds(2);
        assertTrue(phone.toasts.contains("Invalid token or invalid request"));
        // A refused checkout stays on the checkout screen and keeps its cart row.
        assertTrue(phone.texts().contains("CHECKOUT STOCK"));
        assertEquals(1, new StoreListDatabaseHandler(phone.app()).getAllOrderList().size());

        session.setAccessToken(token);
        // While offline, the checkout succeeds locally with the same toast, and the flow moves on
        // to merchandising.
        phone.online(false);
        phone.tap("txt_confirm_order").waitSeconds(2);
        assertTrue(phone.toasts.contains("Stock processed successfully"));
        phone.tap("linier_layout_4", 0).waitSeconds(1);
        // All four POSM answers are child 1; the synced log later shows strip_val NO.
        answer("shelfRadioGroup", 1);
        answer("radioGroupPartner", 1);
        answer("radioGroupMainHard", 1);
        answer("radioGroupDangler", 1);
        phone.tap("btn_add").waitSeconds(1);
        phone.tap("btn_save_next_merchant").waitSeconds(1);
        answer("skuRadioGroup", 1);
        phone.tap("btn_save_merchant").waitSeconds(2);

        assertTrue(phone.toasts.contains("Activity Completed."));
        assertShowing("DashboardMainActivity");
        // Only the refused online checkout reached the server. The offline checkout and audit were
        // not posted.
        assertEquals(1, backend.received("save-stock-logs").size());
        assertTrue(backend.received("save-shelf-posm-brand").isEmpty());
        // The cart row, the audit row and outlet 1001 stay stored locally for a later upload.
        assertEquals(1, new StoreListDatabaseHandler(phone.app()).getAllOrderList().size());
        assertEquals(1, new StorePOSMMerchandisingListDatabaseHandler(phone.app()).getAllOrderList().size());
        assertEquals("1001", new MerchantAPIDatabaseHandler(phone.app()).getAllOutlet().get(0).getOutlet_id());

        phone.online(true);
        // OK closes the open dialog before the menu is used. SYNC DATA then uploads the queued
        // stock and audit.
        phone.tapText("OK").tapText("MENU").waitSeconds(1);
        phone.tapText("SYNC DATA").waitSeconds(4);
        // Index 1 is the synced upload, after the refused one at index 0, and it carries quantity
        // 5.
        JsonObject stock = backend.received("save-stock-logs").get(1).getAsJsonArray("stock_log").get(0).getAsJsonObject();
        assertEquals("1001", stock.get("outlet_id").getAsString());
        assertEquals(5, stock.getAsJsonArray("product_items").get(0).getAsJsonObject().get("qty").getAsInt());
        JsonObject merch = backend.received("save-shelf-posm-brand").get(0);
        assertEquals("1001", merch.get("outlet_id").getAsString());
        assertEquals("NO", merch.getAsJsonArray("posm_log").get(0).getAsJsonObject().get("strip_val").getAsString());
        // Both local tables are empty after the sync.
        assertTrue(new StoreListDatabaseHandler(phone.app()).getAllOrderList().isEmpty());
        assertTrue(new StorePOSMMerchandisingListDatabaseHandler(phone.app()).getAllOrderList().isEmpty());
    }
}
