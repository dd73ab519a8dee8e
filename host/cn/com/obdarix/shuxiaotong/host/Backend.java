/*
 * Starts one backend server per loaded copy of this class and publishes its URL as a system
 * property for the app's network setup.
 */
package cn.com.obdarix.shuxiaotong.host;

/**
 * Starts the backend stand-in (stubs/backend) on a free loopback port and points the app at it
 * through the setting SXTNetwork reads, before the app's network layer is created. Each Robolectric
 * sandbox (its own SXTNetwork) gets its own backend.
 */
public final class Backend {
    public static final String BASE_URL_PROPERTY = "sxt.api.baseUrl";

    private Backend() {
    }

    private static stubs.backend.BackendServer server;

    public static synchronized stubs.backend.BackendServer ensureStarted() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; the property is set only after the
                // start, so it holds the real port.
                server = stubs.backend.BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }
}
