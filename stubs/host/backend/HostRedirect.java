/*
 * Stand-in: the network between the app and its mobile API server. The app's hard-coded hosts
 * (fieldsales.example, backend.example, api.example, ...; http and https) are sent to the backend
 * stand-in on 127.0.0.1 without touching the app's URLs; every other host keeps the JDK's handler.
 */
package backend;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

final class HostRedirect implements URLStreamHandlerFactory {

    private static final String INSTALLED = "backend.redirect.installed";

    private final URL local;
    private final URL http;
    private final URL https;

    private HostRedirect(int port) throws IOException {
        // Made before the factory is installed, so they keep the JDK's own handlers.
        local = new URL("http://127.0.0.1:" + port + "/");
        http = new URL("http://localhost/");
        https = new URL("https://localhost/");
    }

    /** Installs the factory once per JVM; a second install (another class loader) is ignored. */
    static synchronized void install(int port) {
        if (System.getProperty(INSTALLED) != null) {
            return;
        }
        try {
            URL.setURLStreamHandlerFactory(new HostRedirect(port));
        } catch (Error alreadySet) {
            // A factory was set before; the first one stays.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(INSTALLED, String.valueOf(port));
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            return null;
        }
        final URL context = "http".equals(protocol) ? http : https;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String host = u.getHost();
                if (host != null && host.endsWith(".example")) {
                    return new URL(local, u.getFile()).openConnection();
                }
                return new URL(context, u.toString()).openConnection();
            }
        };
    }
}
