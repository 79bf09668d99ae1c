/*
 * Sends requests through CustomVolley to a local Backend and pumps the Robolectric main looper
 * until the listener answers. It then checks both the replies and what the backend recorded.
 */
package com.meltelor.com.alcoblewapp.RequestHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.meltelor.com.alcoblewapp.AppUtils.URLConstant;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request path every screen takes: CustomVolley to the server and back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class CustomVolleyTest {
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        backend.reset();
    }

    private JSONObject post(String url, String body) throws Exception {
        // A one-element array lets the anonymous listener hand back either the JSON reply or the
        // VolleyError.
        final Object[] reply = new Object[1];
        new CustomVolley(new VolleyTaskListener() {
            @Override
            public void postExecute(JSONObject result) {
                reply[0] = result;
            }

            @Override
            public void onError(VolleyError error) {
                reply[0] = error;
            }
        }, "Please wait...", url, body, null, null, null, null, RuntimeEnvironment.getApplication()).execute();
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds in
        // all. Volley delivers responses through the main looper, so without idle() no reply would
        // arrive. A VolleyError fails the cast below, and a timeout returns null.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (JSONObject) reply[0];
    }

    @Test
    public void loginSucceedsAndAWrongTokenIsAnsweredStatusFalse() throws Exception {
        JSONObject login = post(URLConstant.URL_LOGIN, "{\"username\":\"exec1\",\"password\":\"exec1pass\"}");
        assertTrue(login.getJSONObject("header").getBoolean("status"));
        assertEquals("101", login.getJSONObject("body").getString("user_id"));

        JSONObject time = post("https://api.example/mobile_api/api/v1/get-server-datetime",
                "{\"user_id\":\"101\",\"access_token\":\"not-the-token\"}");
        assertFalse(time.getJSONObject("header").getBoolean("status"));
        // Counts both endpoints together: 1 login plus 1 server-time request gives 2.
        assertEquals(2, backend.received("login").size() + backend.received("get-server-datetime").size());
    }
}
