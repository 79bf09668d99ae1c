/*
 * The start: stands in for a phone running the app. Starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric, then reads one command a line from standard input (see README, "Start the app").
 * Run through stubs/start.sh, not by Surefire.
 */
package start;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Backend.start();
        Phone phone = new Phone().online(true).launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int shots = 0;
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": phone.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
                    case "tap-text": phone.tapText(line.substring(line.indexOf(' ') + 1)); break;
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "select": phone.select(w[1], Integer.parseInt(w[2])); break;
                    case "back": phone.back(); break;
                    case "launch": phone.launch(); break;
                    case "wait": phone.waitSeconds(Double.parseDouble(w[1])); break;
                    case "photo": phone.photo(); break;
                    case "allow": phone.allow(); break;
                    case "say": phone.say(line.substring(line.indexOf(' ') + 1)); break;
                    case "gps":
                        if ("off".equals(w[1])) phone.gpsOff();
                        else phone.gps(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                        break;
                    case "offline": phone.online(false); break;
                    case "online": phone.online(true); break;
                    case "screen": phone.screen(System.out, new File("target/screens/screen-" + (++shots) + ".png")); break;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (Throwable e) {
                System.out.println("error: " + e);
                for (StackTraceElement el : e.getStackTrace()) {
                    if (el.getClassName().startsWith("com.meltelor")) System.out.println("    at " + el);
                }
            }
        }
        phone.screen(System.out, new File("target/screens/screen-" + (++shots) + ".png"));
    }
}
