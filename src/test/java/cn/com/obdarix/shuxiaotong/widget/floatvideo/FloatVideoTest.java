/*
 * Drives the course video player screen end to end under Robolectric against a local backend. Each
 * test sets the network type, then opens the player either through the web page's JavaScript
 * bridge or through the router. It then takes the Intent the app started and builds that activity
 * itself. setUp points the router's static context at the current test's application and creates
 * the init content provider, because both would otherwise hold or miss the per-test application.
 * On Wi-Fi the play button starts an IjkVideoView whose URI points at a localhost proxy, on mobile
 * data a confirmation dialog comes first, and a playlist error is shown as a toast with no video
 * view added.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.netlib.InitContentProvider;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.support.jssupport.JSSupport;
import cn.com.obdarix.shuxiaotong.widget.R;

/** The course video, opened from the web page's playVideo hook and from openFloatVideo. */
@RunWith(RobolectricTestRunner.class)
public class FloatVideoTest {
    static {
        // Runs once when the class loads, before any test or setUp, so the backend can answer the
        // first request the player screen makes.
        Backend.ensureStarted();
    }

    /**
     * The video id both playing tests open; the player exposes it as mongoId, and the proxy serves
     * the backend's playlist for this id.
     */
    private static final String VIDEO_ID = "5f1a2b3c4d5e6f7a8b9c0d1e";

    /**
     * Robolectric gives each test a fresh application, so this field is read per test instance and
     * setUp writes it into the router.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // ARouter keeps the first test's application in a static field (init runs once per class
        // loader), so its context-less navigations would start activities there.
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so reflection opens it, and set(null, ...) writes the
        // class-level value.
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
        // Android creates the manifest's providers before the application; Robolectric does not.
        Robolectric.setupContentProvider(InitContentProvider.class, "cn.com.obdarix.shuxiaotong.init");
        Host.allowMedia();
    }

    /**
     * Makes the shadowed ConnectivityManager report a connected active network of the given type,
     * which the player checks before playing; call it before the player screen starts.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Waits up to 5000 ms for the activity Intent the app started and checks that it targets
     * FloatVideoPlayer. It then builds that activity from the same Intent, because Robolectric
     * records started activities without creating them; setup() takes it through create, start and
     * resume.
     */
    private FloatVideoPlayer startedPlayer() {
        Intent intent = Host.waitForStartedActivity(5000);
        assertNotNull("the player screen was opened", intent);
        assertEquals(FloatVideoPlayer.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FloatVideoPlayer.class, intent).setup().get();
    }

    /**
     * A plain blocking GET whose whole body is read as UTF-8; a status of 400 or above makes
     * getInputStream throw, which fails the test.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    @Test
    public void webPagePlayVideoPlaysThePlaylistThroughTheLocalProxy() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // The bridge posts to the page's WebView, so the WebView is shown in a window.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(page);
        page.setContentView(webView);
        webView.loadUrl("https://trusted-site.example/course/1");
        new JSSupport(webView).playVideo(VIDEO_ID, "http://img.edu-app.example/video/cover.png");

        FloatVideoPlayer activity = startedPlayer();
        assertEquals(VIDEO_ID, activity.mongoId);
        activity.findViewById(R.id.ivPlay).performClick();

        // A one-slot array lets the polling lambda hand the view it found back out, since a lambda
        // can only capture effectively final locals.
        IjkVideoView[] video = new IjkVideoView[1];
        // Polls for up to 10000 ms until the video view exists and reports playing; the view is
        // looked up again on each poll because it appears only after the play click.
        assertTrue("the player was started", Host.idleUntil(() -> {
            video[0] = activity.findViewById(R.id.ijkVideoView);
            return video[0] != null && video[0].isPlaying();
        }, 10000));
        String proxyUrl = video[0].getUri().toString();
        assertTrue(proxyUrl, proxyUrl.startsWith("http://localhost:") && proxyUrl.endsWith("/medium.m3u8"));

        // The proxy serves the backend's medium playlist, its segments again through the proxy.
        String playlist = get(proxyUrl);
        assertTrue(playlist, playlist.startsWith("#EXTM3U"));
        // Splitting on #EXTINF yields one piece more than there are entries, so the count minus
        // one is the number of segments, six here; for example, three entries give four pieces.
        assertEquals(6, playlist.split("#EXTINF").length - 1);
        String firstSegment = playlist.lines().filter(l -> !l.startsWith("#")).findFirst().orElse("");
        // Segment URIs are numbered from 0 and rewritten to go through the same localhost proxy
        // instead of pointing at the backend.
        assertTrue(firstSegment, firstSegment.startsWith("http://localhost:") && firstSegment.endsWith("/0.ts"));
    }

    @Test
    public void onMobileDataPlaybackWaitsForTheUsersConfirmation() {
        network(ConnectivityManager.TYPE_MOBILE);
        PathKt.openFloatVideo(VIDEO_ID, "");
        FloatVideoPlayer activity = startedPlayer();

        activity.findViewById(R.id.ivPlay).performClick();
        // getLatestDialog returns the most recently shown dialog, which the play click must have
        // opened on mobile data.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // After cancel the screen has no video view, so nothing was built or streamed.
        assertNull("no player without confirmation", activity.findViewById(R.id.ijkVideoView));

        activity.findViewById(R.id.ivPlay).performClick();
        // A second click opens a fresh dialog, so the earlier cancel was not remembered as a
        // choice.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(again.isShowing());
        // After OK the player is built and must reach the playing state within 10000 ms.
        assertTrue("the player was started after OK", Host.idleUntil(() -> {
            IjkVideoView video = activity.findViewById(R.id.ijkVideoView);
            return video != null && video.isPlaying();
        }, 10000));
    }

    @Test
    public void aPlaylistErrorIsShownAndNoPlayerIsBuilt() {
        network(ConnectivityManager.TYPE_WIFI);
        PathKt.openFloatVideo("000000000000000000000000", "");
        FloatVideoPlayer activity = startedPlayer();

        // The playlist request fails when the screen opens, before any click, so the toast is
        // awaited with a 10000 ms limit.
        assertTrue("the backend's message is shown", Host.idleUntil(
                () -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Clears the recorded toast so the next check sees only what the play click shows.
        ShadowToast.reset();
        activity.findViewById(R.id.ivPlay).performClick();
        // Clicking play shows the stored error message again instead of starting a player.
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.ijkVideoView));
    }
}
