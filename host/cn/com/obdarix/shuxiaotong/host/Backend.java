package cn.com.obdarix.shuxiaotong.host;

/**
 * Starts the backend stand-in (stubs/backend) once per JVM on a free loopback port and points the
 * app at it through the setting SXTNetwork reads, before the app's network layer is created.
 */
public final class Backend {
    public static final String BASE_URL_PROPERTY = "sxt.api.baseUrl";

    private Backend() {
    }

    public static synchronized String ensureStarted() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null) {
            try {
                url = stubs.backend.BackendServer.start(0).baseUrl();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty(BASE_URL_PROPERTY, url);
        }
        return url;
    }
}
