/*
 * Stand-in for the phone that hosts the app: under Robolectric it starts the manifest's launcher activity, starts
 * every activity the app asks for, finishes what the app finishes, and plays the user (taps, typing, back), the
 * camera and gallery, speech input, GPS and the network state. Used by the start (start.Start) and by the tests.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Intent pendingRequest;
    private Activity pendingRequester;
    private int toastsSeen;
    public final List<String> toasts = new ArrayList<>();
    public final List<Intent> outside = new ArrayList<>();
    /** Every activity the app opened, in order, by simple class name. */
    public final List<String> opened = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    public Phone launch() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launch);
    }

    public Phone start(Intent intent) throws Exception {
        open(intent);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) top().pause();
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent).setup();
        if (!stack.isEmpty()) top().stop();
        stack.add(ac);
        opened.add(c.getSimpleName());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs the main looper until nothing is due, starting and finishing activities as the app asks. */
    public void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : windows()) scrollAll(root);
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                changed = true;
                String action = next.getAction();
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
                        || Intent.ACTION_GET_CONTENT.equals(action) || RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(action)) {
                    pendingRequest = next;
                    pendingRequester = activity();
                } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())
                        && isActivity(next.getComponent())) {
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        for (ActivityController<? extends Activity> ac : stack) finishQuietly(ac);
                        stack.clear();
                    }
                    open(next);
                } else {
                    outside.add(next);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> ac = stack.get(i);
                if (ac.get().isFinishing() || ac.get().isDestroyed()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    finishQuietly(ac);
                    if (wasTop && !stack.isEmpty()) top().restart().start().resume();
                    changed = true;
                }
            }
            collectToasts();
            if (!changed) return;
        }
    }

    /** A screen calls computeScroll while it draws, which moves drawers and scrollers on; Robolectric draws nothing. */
    private static void scrollAll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) scrollAll(g.getChildAt(i));
        }
    }

    private boolean isActivity(ComponentName cn) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(cn.getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void finishQuietly(ActivityController<? extends Activity> ac) {
        try {
            if (!ac.get().isDestroyed()) ac.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // an activity already paused or stopped by the app itself
        }
    }

    private void collectToasts() {
        List<Toast> shown = shadowOf(app()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            toasts.add(textOf(shown.get(toastsSeen)));
        }
    }

    private static String textOf(Toast t) {
        View v = t.getView();
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        return String.valueOf((Object) ReflectionHelpers.getField(shadowOf(t), "text"));
    }

    /** Runs the clock and the main looper for this long in small steps, letting server answers arrive. */
    public void waitSeconds(double seconds) throws Exception {
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            settle();
        }
    }

    /** Every window's root view, the top window last (activities, dialogs and popups). */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        Object wmg = ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance");
        List<View> views = new ArrayList<>((List<View>) ReflectionHelpers.getField(wmg, "mViews"));
        views.removeIf(v -> !v.isShown() || ownerGone(v.getContext()));
        return views;
    }

    /** A window whose activity has finished is gone from a phone's screen. */
    private static boolean ownerGone(Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) return ((Activity) c).isFinishing() || ((Activity) c).isDestroyed();
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    private View topWindow() {
        List<View> w = windows();
        return w.get(w.size() - 1);
    }

    public View find(String idName, int n) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) id = app().getResources().getIdentifier(idName, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        final int want = id;
        List<View> wins = windows();
        Collections.reverse(wins);
        for (View root : wins) {
            List<View> found = new ArrayList<>();
            collect(root, v -> v.getId() == want, found);
            if (found.size() > n) return found.get(n);
        }
        throw new IllegalStateException("no shown view " + idName + (n > 0 ? " #" + n : ""));
    }

    private interface Match { boolean test(View v); }

    private static void collect(View v, Match m, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (m.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), m, out);
        }
    }

    public Phone tap(String idName, int n) throws Exception {
        click(find(idName, n));
        return this;
    }

    public Phone tap(String idName) throws Exception {
        return tap(idName, 0);
    }

    /** Clicks the shown view whose text is this (a list row, a drawer entry, a button). */
    public Phone tapText(String text) throws Exception {
        View v = findText(text);
        if (v == null) {
            // a row further down a list is built once the list is scrolled to it
            List<View> lists = new ArrayList<>();
            for (View root : windows()) collect(root, x -> x instanceof android.widget.ListView, lists);
            for (View l : lists) {
                android.widget.ListView list = (android.widget.ListView) l;
                for (int i = 0; v == null && i < list.getCount(); i++) {
                    list.setSelection(i);
                    settle();
                    v = findText(text);
                }
                if (v != null) break;
            }
        }
        if (v == null) throw new IllegalStateException("no shown text " + text);
        click(v);
        return this;
    }

    private View findText(String text) {
        List<View> wins = windows();
        Collections.reverse(wins);
        for (View root : wins) {
            List<View> found = new ArrayList<>();
            collect(root, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text.trim()), found);
            if (!found.isEmpty()) return found.get(0);
        }
        return null;
    }

    private void click(View v) throws Exception {
        View target = v;
        while (target != null) {
            ViewParent p = target.getParent();
            if (p instanceof AdapterView && !(p instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
            if (target.hasOnClickListeners()) {
                target.performClick();
                settle();
                return;
            }
            target = p instanceof View ? (View) p : null;
        }
        v.performClick();
        settle();
    }

    public Phone type(String idName, String text) throws Exception {
        EditText e = (EditText) find(idName, 0);
        e.requestFocus();
        e.setText(text);
        settle();
        return this;
    }

    public Phone select(String idName, int n) throws Exception {
        AdapterView<?> s = (AdapterView<?>) find(idName, 0);
        s.setSelection(n);
        settle();
        return this;
    }

    public Phone back() throws Exception {
        View top = topWindow();
        Activity a = activity();
        if (a != null && top == a.getWindow().getDecorView()) {
            a.onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
        return this;
    }

    /** A small picture made in code, as JPEG bytes. */
    public static byte[] picture() {
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(30, 110, 200));
        Paint p = new Paint();
        p.setColor(Color.YELLOW);
        c.drawCircle(32, 24, 14, p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Answers the pending camera or gallery request with a picture. */
    public Phone photo() throws Exception {
        if (pendingRequest == null) throw new IllegalStateException("no camera or gallery request pending");
        Intent request = pendingRequest;
        Intent data = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out != null) {
                try (OutputStream os = app().getContentResolver().openOutputStream(out)) {
                    os.write(picture());
                }
            } else {
                Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                bm.eraseColor(Color.rgb(30, 110, 200));
                data.putExtra("data", bm);
            }
        } else {
            Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture()));
            File f = new File(app().getCacheDir(), "picked.jpg");
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(picture());
            }
            data.setData(uri);
        }
        answer(request, data);
        return this;
    }

    /** Answers the pending speech request with this text. */
    public Phone say(String text) throws Exception {
        if (pendingRequest == null) throw new IllegalStateException("no speech request pending");
        Intent data = new Intent();
        ArrayList<String> results = new ArrayList<>();
        results.add(text);
        data.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results);
        answer(pendingRequest, data);
        return this;
    }

    private void answer(Intent request, Intent data) throws Exception {
        Activity requester = pendingRequester;
        pendingRequest = null;
        pendingRequester = null;
        shadowOf(requester).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }

    /** The device's position: GPS on, location permission granted, and a fix delivered to the app's receivers. */
    public Phone gps(double lat, double lon) throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(p, true);
            Location copy = new Location(l);
            copy.setProvider(p);
            shadowOf(lm).simulateLocation(copy);
        }
        Intent fix = new Intent("locationupdatespendingintent.action.PROCESS_UPDATES");
        fix.setClassName(app(), "com.meltelor.com.alcoblewapp.BroadcastReciever.LocationUpdatesBroadcastReceiver");
        fix.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(l)));
        app().sendBroadcast(fix);
        settle();
        return this;
    }

    /** The user taps Allow on the app's last permission request. */
    public Phone allow() throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(activity()).getLastRequestedPermission();
        if (r == null) throw new IllegalStateException("no permission request pending");
        shadowOf(app()).grantPermissions(r.requestedPermissions);
        settle();
        return this;
    }

    public Phone gpsOff() throws Exception {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        settle();
        return this;
    }

    /** The device's network state. */
    public Phone online(boolean on) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(on ? ni : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ni);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, on ? ni : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        settle();
        return this;
    }

    /** The texts shown, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            List<View> found = new ArrayList<>();
            collect(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0, found);
            for (View v : found) {
                TextView t = (TextView) v;
                String s = t.getText().toString().replace('\n', ' ').trim();
                if (v instanceof EditText && s.isEmpty() && t.getHint() != null) s = "[" + t.getHint() + "]";
                if (!s.isEmpty()) out.add(s);
            }
        }
        return out;
    }

    /** Prints the top activity, its windows and texts, the new toasts, and writes a screenshot; returns its path. */
    public String screen(java.io.PrintStream out, File png) throws Exception {
        settle();
        out.println("activity: " + (activity() == null ? "none" : activity().getClass().getSimpleName()));
        List<View> wins = windows();
        if (wins.size() > 1) out.println("windows: " + wins.size() + " (top is a dialog or popup)");
        for (String t : texts()) out.println("  " + t);
        for (String t : toasts) out.println("toast: " + t);
        toasts.clear();
        if (wins.isEmpty()) return null;
        View base = wins.get(0);
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.WHITE);
        for (View v : wins) {
            int save = c.save();
            if (v != base) {
                c.drawColor(0x66000000);
                c.translate(Math.max(0, (w - v.getWidth()) / 2f), Math.max(0, (h - v.getHeight()) / 2f));
            }
            v.draw(c);
            c.restoreToCount(save);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        out.println("screenshot: " + png.getAbsolutePath());
        return png.getAbsolutePath();
    }
}
