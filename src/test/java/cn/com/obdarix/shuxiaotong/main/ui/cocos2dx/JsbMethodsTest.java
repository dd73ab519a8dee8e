/*
 * Calls the bridge's static JsbMethods the way the game's scripts would, and reads the answers
 * from the scripts that Cocos2dxJavascriptJavaBridge.evaluated() records. Each step follows the
 * same pattern. It takes a mark (the list's current size), calls the bridge, then waits for a
 * script with a known prefix at or after that mark, so an answer left by an earlier step is never
 * mistaken for the new one. openGame must run first in every test, because it sets up the
 * downloader and starts AppActivity through the router.
 */
package cn.com.obdarix.shuxiaotong.main.ui.cocos2dx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.netlib.download.OKDownLoadUtils;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.support.utils.SeceretKt;
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.GestureDialogActivity;

/** The game bridge as the engine's scripts call it, on the Cocos2d-x and iFlytek stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class JsbMethodsTest {
    static {
        // Runs when the class loads, before any test, so the backend is up and post can read its
        // address from the Backend.BASE_URL_PROPERTY system property.
        Backend.ensureStarted();
    }

    /**
     * Static and never reset, so the downloader is set up once per JVM even though each test gets
     * a fresh application.
     */
    private static boolean downloaderReady;

    private static final String PHONE = "13800138000";
    private static final String PASSWORD_MD5 = "e9a5b934db6905019371cfe0d9a9ede8";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the game as the goods trial does. */
    private AppActivity openGame() {
        // Robolectric starts no content provider, so OkDownload gets its context from the app's
        // own set-up call (once per JVM: the singleton outlives each test's application).
        if (!downloaderReady) {
            OKDownLoadUtils.initDownloader(app);
            downloaderReady = true;
        }
        // The router's start is only recorded, so the intent is collected and the activity is
        // built from it by hand; the page passed here must arrive as lastPage.
        PathKt.navigateToCocos2d(2);
        Intent intent = Host.waitForStartedActivity(5000);
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        assertEquals(2, activity.lastPage);
        return activity;
    }

    /**
     * A mark must be taken before the bridge call whose answer is awaited, since awaitScript only
     * looks at entries from this index on.
     */
    private static int mark() {
        return Cocos2dxJavascriptJavaBridge.evaluated().size();
    }

    /** The first script sent to the game since the mark that starts with the prefix. */
    private static String awaitScript(int mark, String prefix) {
        String[] found = new String[1];
        // The check is rerun for up to 20000 ms and scans from the mark each time, so the earliest
        // matching script after the mark wins; the one-slot array lets the lambda hand its find
        // out.
        Host.idleUntil(() -> {
            List<String> scripts = Cocos2dxJavascriptJavaBridge.evaluated();
            for (int i = mark; i < scripts.size(); i++) {
                if (scripts.get(i).startsWith(prefix)) {
                    found[0] = scripts.get(i);
                    return true;
                }
            }
            return false;
        }, 20000);
        assertNotNull("the game got no " + prefix, found[0]);
        return found[0];
    }

    /** The last single-quoted argument of a script, unescaped. */
    private static String lastArgument(String script) {
        // end is where the closing ') starts and start is the quote before it; a quote preceded by
        // a backslash belongs to the value and does not open it.
        int end = script.lastIndexOf("')");
        int start = script.lastIndexOf("'", end - 1);
        // For f('a','it\'s') the first quote found is the escaped one, so the search resumes two
        // places earlier and reaches the quote opening 'it\'s', which unescapes to it's; start > 0
        // keeps charAt in range.
        while (start > 0 && script.charAt(start - 1) == '\\') {
            start = script.lastIndexOf("'", start - 2);
        }
        return script.substring(start + 1, end).replace("\\'", "'").replace("\\n", "\n").replace("\\\\", "\\");
    }

    private static String callback(int mark, String name) {
        // The prefix ends with the quote after the name, so a callback whose name only begins with
        // name is not matched.
        return lastArgument(awaitScript(mark, "CallbackManager.callCallback('" + name + "'"));
    }

    /** A request the game's own script sends to the backend, with the bridge's timestamp. */
    private static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("timestamp", JsbMethods.getTimestamp());
        // fields are name, value pairs after the timestamp, so their count must be even; an odd
        // count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // A plain OkHttpClient, not the app's, so nothing is added or signed beyond these fields.
        Request request = new Request.Builder().url(System.getProperty(Backend.BASE_URL_PROPERTY) + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            // errorCode 0 means success, and the whole answer becomes the failure message
            // otherwise; the data object is returned, or null when the answer has none.
            assertEquals(answer.toString(), 0, answer.getInt("errorCode"));
            return answer.optJSONObject("data");
        }
    }

    /** 16 kHz mono 16-bit WAV: leading silence, then the given seconds of a voiced tone in syllables. */
    private static File writeRecording(String name, double voicedSeconds, int amplitude) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "msc/" + name);
        file.getParentFile().mkdirs();
        int rate = 16000;
        // 0.4 s of silence on each side of the voiced part; for 1.6 s that is 16000 × 2.4 = 38400
        // samples, or 76800 bytes.
        int samples = (int) (rate * (0.4 + voicedSeconds + 0.4));
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            double t = (double) i / rate - 0.4;
            // t counts seconds from the end of the lead-in. In each 0.3 s period only the first
            // 0.26 s sounds, so the tone comes in syllables with 0.04 s gaps. With voicedSeconds 0
            // the whole file is silence.
            boolean voiced = t >= 0 && t < voicedSeconds && (t % 0.3) < 0.26;
            pcm.putShort((short) (voiced ? amplitude * Math.sin(2 * Math.PI * 220 * t) : 0));
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The standard 44-byte PCM WAV header: the RIFF size is 36 plus the data bytes, then a
        // 16-byte fmt chunk with format 1, one channel, the rate, rate × 2 bytes per second,
        // 2-byte blocks and 16 bits, then the data chunk's length.
        header.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm.array());
        }
        return file;
    }

    @Test
    public void gameSignsInUnlocksEvaluatesUploadsAndDownloads() throws Exception {
        // The steps must keep this order: the login token is needed for the user info and for
        // setting the parental password, which the gesture below has to match.
        openGame();

        // The game's script signs in with the bridge's encoding and hands the token to the app.
        JSONObject login = post("passwordlogin", "number", JsbMethods.enCrypt(PHONE), "password", PASSWORD_MD5);
        String token = login.getString("token");
        // Handed over in the JSON shape the game sends; the getters must give back exactly these
        // values.
        JsbMethods.updateLoginInfo(new JSONObject().put("token", token).put("apsid", login.getString("apsid")).toString());
        assertEquals(token, JsbMethods.getToken());
        assertEquals(login.getString("apsid"), JsbMethods.getApsid());
        // Sets the parental password to 0124, encrypted with SeceretKt.encrypt, so the gesture
        // completed below matches it.
        post("setparentpwd", "token", token, "parentpwd", SeceretKt.encrypt("0124"));

        int mark = mark();
        JsbMethods.getUserInfo("userInfo");
        // The answer arrives as a callCallback script named by the argument, carrying the user
        // JSON; the bridge also keeps a copy that getCacheUserInfo returns.
        JSONObject user = new JSONObject(callback(mark, "userInfo"));
        assertEquals("小明", user.getString("nickname"));
        assertEquals("小明", new JSONObject(JsbMethods.getCacheUserInfo()).getString("nickname"));

        // Parents' gesture asked by the game and answered in the gesture dialog.
        mark = mark();
        JsbMethods.unlock("unlock", "20");
        // The bridge opens the gesture dialog, which is built from its intent and completed with
        // the password set above; 1 is the unlock answer.
        Intent dialog = Host.waitForStartedActivity(5000);
        GestureDialogActivity gesture = Robolectric.buildActivity(GestureDialogActivity.class, dialog).setup().get();
        gesture.onGestureComplete("0124");
        assertEquals("1", callback(mark, "unlock"));

        // A poem read aloud: evaluated, uploaded, its score and audio handed back.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File recording = writeRecording("poem_ise.wav", 1.6, 9000);
        JsbMethods.initIflySDK("read_chapter", "5000", "1800", "60000");
        mark = mark();
        JsbMethods.startEvaluating("床前明月光", "", true);
        // The result is awaited first, and the begin and end of speech are searched from the same
        // mark, so their order relative to the result is not checked.
        JSONObject result = new JSONObject(lastArgument(awaitScript(mark, "jsEngineCallbackOfISEOnCompleted(")));
        awaitScript(mark, "onBeginOfSpeech()");
        awaitScript(mark, "onEndOfSpeech()");
        double total = result.getDouble("totalScore");
        assertTrue("score " + total, total > 0 && total <= 100);
        assertEquals(recording.getAbsolutePath(), result.getString("audioFilePath"));
        assertTrue(result.getString("audioId").startsWith("au"));
        String audioUrl = result.getString("audioURL");

        // The uploaded recording downloaded into the game's cache.
        mark = mark();
        // The callback's JSON maps each requested URL to a local file; equal bytes show the upload
        // and the download carried the same recording.
        JsbMethods.downloadFiles(new JSONArray().put(audioUrl).toString(), "files");
        JSONObject files = new JSONObject(callback(mark, "files"));
        File local = new File(files.getString(audioUrl));
        assertArrayEquals(Files.readAllBytes(recording.toPath()), Files.readAllBytes(local.toPath()));

        // Logged out by the game: the login page is asked for.
        JsbMethods.openLogin();
        Intent loginPage = Host.waitForStartedActivity(5000);
        assertEquals("cn.com.obdarix.shuxiaotong.user.ui.login.LoginActivity", loginPage.getComponent().getClassName());
        // Polled for up to 2000 ms instead of read once, so the token may be cleared after the
        // login page has started.
        Host.idleUntil(() -> JsbMethods.getToken() == null, 2000);
        assertEquals(null, JsbMethods.getToken());
    }

    @Test
    public void failuresStillReachTheGame() throws Exception {
        AppActivity activity = openGame();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        JsbMethods.cleanToken();
        // Waits until the token is gone, so the user-info call below is made without one.
        Host.idleUntil(() -> JsbMethods.getToken() == null, 2000);

        // Without a token the user info is refused (code 6): the script still hears back, empty.
        int mark = mark();
        JsbMethods.getUserInfo("userInfo");
        assertEquals("", callback(mark, "userInfo"));

        // Record permission refused.
        JsbMethods.initIflySDK("read_chapter", "5000", "1800", "60000");
        mark = mark();
        JsbMethods.startEvaluating("床前明月光", "", true);
        // The denial is delivered by hand as the activity's permission result with request code
        // 102; the error script must carry the permission message.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(awaitScript(mark, "jsEngineCallbackOfISEOnError(").contains("录音权限未开启"));

        // Nothing said: the evaluator's error goes to the script.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        writeRecording("single_line_ise.wav", 0, 0);
        mark = mark();
        JsbMethods.startEvaluating("床前明月光", "", false);
        assertTrue(awaitScript(mark, "jsEngineCallbackOfISEOnError(").contains("10118"));

        // A file the server does not have: the game gets an empty map.
        mark = mark();
        // A path the backend does not serve; a URL that fails is left out of the callback's map,
        // hence {}.
        String missing = System.getProperty(Backend.BASE_URL_PROPERTY) + "files/none.mp3";
        JsbMethods.downloadFiles(new JSONArray().put(missing).toString(), "files");
        assertEquals("{}", callback(mark, "files"));
    }
}
