/*
 * Drives the app's start-up flow through the inherited phone and backend helpers: launching, the
 * splash alert, the animated splash, logging in and the screens opened after it. Each test checks
 * the screens shown, the texts, dialogs and toasts, the stored session, and the request bodies the
 * backend recorded.
 */
package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltelor.com.alcoblewapp.SettingPrefrence.SessionManager;
import com.meltelor.com.alcoblewapp.activity.MainActivity;
import com.meltelor.com.alcoblewapp.animation.SecondAnimationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Start, animated splash, log in, MainActivity, the demo splash. */
public class StartJobsTest extends JobTest {

    @Test
    public void alertOkOpensTheAnimatedSplashCancelKeepsTheSplashAndBackBeforeTheAlertShowsNone() throws Exception {
        // Pressing back right after launch, then waiting, must leave no dialog created at all.
        phone.launch().back().waitSeconds(2);
        assertNull(ShadowDialog.getLatestDialog());

        phone.launch().waitSeconds(2);
        assertTrue(phone.texts().contains("OK"));
        phone.tap("cancel_relative_layout");
        assertShowing("SplashScreen");
        assertTrue(!phone.texts().contains("OK"));

        phone.launch().waitSeconds(2);
        phone.tap("ok_relative_layout");
        // Index 3 assumes that each of the three launches above recorded one opened screen, so the
        // screen opened by OK is the fourth.
        assertEquals("FirstAnimation", phone.opened.get(3));
    }

    @Test
    public void splashRoutesByTheSession() throws Exception {
        phone.launch().waitSeconds(2);
        // Nine seconds covers the animated splash before it routes onward.
        phone.tap("ok_relative_layout").waitSeconds(9);
        assertShowing("LoginActivity");

        phone.type("et_user_name", "exec1").type("et_password", "exec1pass").tap("btn_login").waitSeconds(3);
        // Relaunching after a successful login must reach the dashboard, so the splash reads the
        // saved session.
        phone.launch().waitSeconds(2);
        phone.tap("ok_relative_layout").waitSeconds(9);
        assertShowing("DashboardMainActivity");
    }

    @Test
    public void loginFillsTheSessionAndOpensTheDashboard() throws Exception {
        logInAsExecutive();
        SessionManager session = new SessionManager(phone.app());
        assertEquals("101", session.getUserId());
        assertTrue(session.getLoginStatus());
        assertEquals("Sales Executive", session.getHQName());
        // The token sent with the route download must equal the stored one, which shows the
        // download follows the login.
        assertEquals(backend.received("get-route-outlet").get(0).get("access_token").getAsString(), session.getAccessToken());
        assertEquals("exec1", backend.received("login").get(0).get("username").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldIsRefused() throws Exception {
        logIn("exec1", "nope");
        assertShowing("LoginActivity");
        assertTrue(phone.toasts.contains("Invalid username or password"));

        // The login count stays at 1, from the wrong-password attempt, so an empty user name sends
        // no request.
        phone.type("et_user_name", "").tap("btn_login").waitSeconds(1);
        assertEquals(1, backend.received("login").size());
    }

    @Test
    public void mainActivityOpensWithHomeDeshBoard() throws Exception {
        new SessionManager(phone.app()).setHQName("Sales Executive");
        phone.start(new Intent(phone.app(), MainActivity.class));
        assertTrue(phone.texts().contains("Bus"));
    }

    @Test
    public void demoSplashEndsInItsToast() throws Exception {
        phone.start(new Intent(phone.app(), SecondAnimationActivity.class)).waitSeconds(9);
        assertTrue(phone.toasts.contains("Go to MainActivity now!!"));
    }
}
