package com.meltelor.com.alcoblewapp.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meltelor.com.alcoblewapp.R;

import com.meltelor.com.alcoblewapp.app.AppSharedPreferences;

import backend.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import start.Phone;

/** Jobs run from the app's start, against the backend stand-in, with the phone stand-in as the user. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Backend backend;
    protected Phone phone;

    @Before
    public void startBackendAndPhone() throws Exception {
        // AppSharedPreferences keeps its first SharedPreferences in a static; each test has a fresh application
        ReflectionHelpers.setStaticField(AppSharedPreferences.class, "appSharedPrefrence", null);
        backend = Backend.start();
        backend.reset();
        phone = new Phone().online(true);
    }

    /** Launches the app, passes the alert and the animated splash, and logs in. */
    protected Phone logIn(String user, String password) throws Exception {
        phone.launch().waitSeconds(2);
        phone.tap("ok_relative_layout").waitSeconds(9);
        phone.type("et_user_name", user).type("et_password", password).tap("btn_login").waitSeconds(3);
        return phone;
    }

    /** Logs in as the seeded executive and checks the dashboard opened. */
    protected Phone logInAsExecutive() throws Exception {
        logIn("exec1", "exec1pass");
        assertShowing("DashboardMainActivity");
        return phone;
    }

    /** The screen the dashboard shows in its fragment container. */
    protected String fragment() {
        Fragment f = ((FragmentActivity) phone.activity()).getSupportFragmentManager().findFragmentById(R.id.frag_container);
        return f == null ? null : f.getClass().getSimpleName();
    }

    protected void assertShowing(String activity) {
        Activity a = phone.activity();
        assertEquals(activity, a == null ? null : a.getClass().getSimpleName());
    }
}
