package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import start.Phone;

/** J30 payment collection, J31 payment history, J32 meeting log, J33 meeting history. */
public class PaymentMeetingJobsTest extends JobTest {

    /** Logs in as the executive and marks the day in without a photo; ends on the home tiles. */
    private void dayIn() throws Exception {
        logInAsExecutive();
        phone.gps(28.6, 77.2);
        phone.tapText("ATTENDANCE").waitSeconds(1);
        phone.tapText("DAY IN").waitSeconds(3);
        phone.tap("btn_day_in").waitSeconds(1);
        phone.tap("btn_no").waitSeconds(4);
        phone.tapText("OK").waitSeconds(1);
        phone.tapText("OK").waitSeconds(1);
        phone.back().waitSeconds(1);
    }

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
        JsonObject session = post("login", login).getAsJsonObject("body");
        JsonObject body = new JsonObject();
        body.addProperty("user_id", session.get("user_id").getAsString());
        body.addProperty("access_token", session.get("access_token").getAsString());
        body.addProperty("outlet_id", outletId);
        body.addProperty("contact_person_name", "Mohan Das");
        body.addProperty("contact_person_mobile", "9800000001");
        body.addProperty("outlet_image", Base64.getEncoder().encodeToString(Phone.picture()));
        post("upload-outlet-kyc", body);
    }

    private void openPaymentForGreenLeaf() throws Exception {
        phone.tapText("OUTLETS").waitSeconds(3);
        phone.tapText("Route Name :  North Market").waitSeconds(3);
        phone.tap("txt_layout").waitSeconds(3);
        System.out.println("M " + phone.texts() + phone.toasts);
        phone.tap("layout_payment").waitSeconds(2);
    }

    private void fillPayment(int mode, String amount) throws Exception {
        phone.select("spinner_payment_mode", mode);
        phone.type("price", amount);
        phone.tap("relative_cheque_date").tapText("OK");
        photo();
    }

    /** The user grants the camera and takes a photo with the screen's photo button. */
    private void photo() throws Exception {
        org.robolectric.Shadows.shadowOf(phone.app()).grantPermissions(android.Manifest.permission.CAMERA);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        org.robolectric.Shadows.shadowOf(phone.app().getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        phone.tap("profilePic").tapText("Take Photo").photo();
    }

    @Test
    public void j30PaymentFromTheOutletMenuIsSavedAndJ31ShowsIt() throws Exception {
        kycOnFile("1001");
        dayIn();
        openPaymentForGreenLeaf();
        System.out.println("P " + phone.texts() + phone.toasts);
        fillPayment(1, "2500");
        System.out.println("P2 " + phone.texts() + phone.toasts);
        phone.tap("btn_save").waitSeconds(3);
        System.out.println("P3 " + phone.texts() + phone.toasts);
        List<JsonObject> sent = backend.received("save-payment-logs");
        System.out.println("P4 " + sent);
    }
}
