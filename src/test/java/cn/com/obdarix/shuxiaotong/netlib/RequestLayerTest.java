/*
 * Checks the app's request layer against the local backend: the Retrofit instance SXTNetwork
 * builds, the common parameters and signature it adds, how server and network failures become
 * ApiException and NetErrorException, and what UserDataSource stores. Tests subscribe to Rx
 * Singles and Completables and wait with Host.idleUntil, which runs queued work until the answer
 * is in. Before each test the stored token is loaded, and after each test the user is logged out,
 * so no login carries over. SMS codes are read straight from the backend.
 */
package cn.com.obdarix.shuxiaotong.netlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.netlib.exception.ApiException;
import cn.com.obdarix.shuxiaotong.netlib.exception.NetErrorException;
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver;
import cn.com.obdarix.shuxiaotong.user.data.UserDataSource;
import cn.com.obdarix.shuxiaotong.user.data.model.Grade;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginDataModel;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel;
import cn.com.obdarix.shuxiaotong.user.data.remote.UserApi;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.backend.BackendServer;

/** Issues 3 and 4: the request layer (SXTNetwork and its call adapter) and the user data source against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    static {
        // Runs when the class loads, so the backend is up before the instance fields below are
        // initialised.
        Backend.ensureStarted();
    }

    private static final String PHONE = "13800138000";

    /**
     * Kept to read the SMS codes the backend generated and to change its state, such as expiring a
     * token.
     */
    private final BackendServer server = Backend.ensureStarted();
    /**
     * The app's own data source, wired to the app's Retrofit.
     */
    private final UserDataSource users = Inject.INSTANCE.getUserDataSource();

    @Before
    public void storeIsLoaded() {
        StoreHelper.tokenLiveData.getValue();
        // A condition that is never true makes idleUntil spend the full 100 ms running queued
        // work, so the stored token has loaded before the test starts.
        Host.idleUntil(() -> false, 100);
    }

    @After
    public void logOut() {
        Host.logOut();
    }

    // ---------------------------------------------------------------- helpers

    private static <T> T await(Single<T> single) {
        AtomicReference<Object> out = new AtomicReference<>();
        // Value and error land in the same slot; the instanceof check below tells them apart.
        single.subscribe(out::set, out::set);
        assertTrue("an answer came", Host.idleUntil(() -> out.get() != null, 10000));
        if (out.get() instanceof Throwable) {
            // A failed call becomes an AssertionError with the cause kept.
            throw new AssertionError("failed: " + out.get(), (Throwable) out.get());
        }
        @SuppressWarnings("unchecked") T value = (T) out.get();
        return value;
    }

    private static Throwable awaitError(Completable completable) {
        AtomicReference<Object> out = new AtomicReference<>();
        // Completion is recorded as the string "completed", so it cannot be mistaken for a
        // Throwable.
        completable.subscribe(() -> out.set("completed"), out::set);
        assertTrue("an answer came", Host.idleUntil(() -> out.get() != null, 10000));
        assertTrue("expected an error, got " + out.get(), out.get() instanceof Throwable);
        return (Throwable) out.get();
    }

    private static void awaitDone(Completable completable) {
        AtomicReference<Object> out = new AtomicReference<>();
        completable.subscribe(() -> out.set("completed"), out::set);
        assertTrue("an answer came", Host.idleUntil(() -> out.get() != null, 10000));
        assertEquals("completed", out.get());
    }

    private LoginDataModel loginBySmsCode() {
        awaitDone(users.sendPhoneCode(PHONE, "0"));
        // The code the backend generated for this phone; a test fails here if sendPhoneCode did
        // not reach it.
        String code = server.smsCode(PHONE);
        assertNotNull("the server sent a code", code);
        return await(users.login(PHONE, code));
    }

    /** The app's own Retrofit (client with its interceptors, converters, call adapters), as SXTNetwork built it. */
    private static Retrofit appRetrofit() throws Exception {
        // Reads the private static field by reflection (get(null) works only because it is
        // static), so renaming the field breaks these tests.
        Field field = SXTNetwork.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        return (Retrofit) field.get(null);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Two lowercase hex digits per byte, so a byte 0x0a gives "0a" and the digest always
        // yields 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---------------------------------------------------------------- request layer

    @Test
    public void commonParamsAndSortedSignatureReachTheServerAndTheAnswerIsUnwrappedToItsData() throws Exception {
        // Requests are recorded in order: index 0 is the phone code, 1 the login and 2 the grades.
        List<FormBody> sent = new ArrayList<>();
        Retrofit app = appRetrofit();
        // Only records what goes on the wire, after the app's own interceptors have run.
        OkHttpClient recording = ((OkHttpClient) app.callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    sent.add((FormBody) chain.request().body());
                    return chain.proceed(chain.request());
                }).build();
        // The new Retrofit keeps the app's converters and call adapters and only swaps in the
        // recording client.
        UserDataSource recorded = new UserDataSource(app.newBuilder().client(recording).build().create(UserApi.class));
        awaitDone(recorded.sendPhoneCode(PHONE, "0"));

        LoginDataModel login = await(recorded.login(PHONE, server.smsCode(PHONE)));
        List<Grade> grades = await(recorded.getGrades());

        assertNotNull("the login answer's data", login.getToken());
        assertEquals(7, grades.size());
        assertEquals(new Grade(2, "一年级"), grades.get(1));
        Map<String, String> loginParams = params(sent.get(1));
        // number goes out as Base64 of the phone's UTF-8 bytes.
        assertEquals(Base64.getEncoder().encodeToString(PHONE.getBytes("UTF-8")), loginParams.get("number"));
        long timestamp = Long.parseLong(loginParams.get("timestamp"));
        assertTrue("timestamp is the current time", Math.abs(timestamp - System.currentTimeMillis()) < 60_000);
        // The signature is recomputed from exactly the fields that were sent, so any added or
        // reordered field shows up here.
        assertEquals(signature(loginParams), loginParams.get("verify"));
        Map<String, String> gradeParams = params(sent.get(2));
        // Requests after the login carry its token, which the signature also covers.
        assertEquals("the token of the login", login.getToken(), gradeParams.get("token"));
        assertEquals(signature(gradeParams), gradeParams.get("verify"));
    }

    private static Map<String, String> params(FormBody body) {
        // A TreeMap keeps the names sorted, which signature relies on for its order.
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < body.size(); i++) {
            params.put(body.name(i), body.value(i));
        }
        return params;
    }

    /** MD5 of the fields but verify, sorted by name, as k=v joined by &, with the code's placeholder salt. */
    private static String signature(Map<String, String> sortedParams) throws Exception {
        StringBuilder sorted = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            if (!e.getKey().equals("verify")) {
                // Example: {number=abc, timestamp=5, verify=x} becomes number=abc&timestamp=5; the
                // salt string is appended before hashing.
                sorted.append(sorted.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(sorted + "<VERIFY_SALT>");
    }

    @Test
    public void expiredTokenBecomesApiExceptionAndReachesItsRegisteredHandler() {
        LoginDataModel login = loginBySmsCode();
        List<String> handled = new ArrayList<>();
        // Registered for the code the backend answers for an expired token; the lambda returns
        // Unit because the handler is a Kotlin function.
        SXTNetwork.INSTANCE.setErrorHandler(10033, message -> {
            handled.add(message);
            return kotlin.Unit.INSTANCE;
        });
        // Expired on the server only, so the app still sends the token and gets the error back.
        server.backend().expireToken(login.getToken());

        Throwable error = awaitError(users.getUserInfo());

        assertTrue(error instanceof ApiException);
        assertEquals(10033, ((ApiException) error).getCode());
        assertTrue("the handler ran on the main thread", Host.idleUntil(() -> !handled.isEmpty(), 5000));
        // The handler receives the same message the exception carries.
        assertEquals(error.getMessage(), handled.get(0));
    }

    @Test
    public void networkErrorBecomesNetErrorExceptionAndReachesTheObserverAsCodeMinusOne() throws Exception {
        int closedPort;
        // Port 0 gets a free port, which is closed again at once so nothing listens there and the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UserApi unreachable = appRetrofit().newBuilder().baseUrl("http://localhost:" + closedPort + "/appapi/")
                .build().create(UserApi.class);
        AtomicReference<Throwable> raw = new AtomicReference<>();
        int[] code = {0};

        // doOnError captures the raw throwable before SXTCompletableObserver turns it into a code;
        // code 0 means no answer yet.
        new UserDataSource(unreachable).getUserInfo().doOnError(raw::set).subscribe(new SXTCompletableObserver() {
            @Override
            public void onError(int errorCode, String msg) {
                code[0] = errorCode;
            }
        });

        assertTrue(Host.idleUntil(() -> code[0] != 0, 10000));
        assertTrue(raw.get() instanceof NetErrorException);
        // Network failures reach the observer as -1.
        assertEquals(-1, code[0]);
    }

    // ---------------------------------------------------------------- user data source

    @Test
    public void loginBySmsCodeStoresTheTokenAndLaterRequestsReadTheUser() {
        LoginDataModel login = loginBySmsCode();

        assertNotNull(login.getToken());
        // The login's token is stored in tokenLiveData as soon as login succeeds.
        assertEquals(login.getToken(), StoreHelper.tokenLiveData.getValue());
        awaitDone(users.getUserInfo());
        LoginUserModel user = StoreHelper.loginUserLiveData.getValue();
        assertEquals("小明", user.getNickname());
        assertEquals("10001", user.getUid());
    }

    @Test
    public void setUserInfoIsStoredByTheServerAndReadBack() {
        loginBySmsCode();

        // The birthday goes out as a date string.
        awaitDone(users.setUserInfo("小红", "2016-09-10", 2, "", 3));

        assertEquals("小红", server.backend().userInfoOf(PHONE).get("nickname").getAsString());
        // Polled, since the stored user is re-read asynchronously after the save.
        assertTrue("the user was read back", Host.idleUntil(() -> {
            LoginUserModel user = StoreHelper.loginUserLiveData.getValue();
            return user != null && "小红".equals(user.getNickname());
        }, 10000));
        LoginUserModel user = StoreHelper.loginUserLiveData.getValue();
        // 1473436800 s is 2016-09-09 16:00 UTC, which is midnight on the 10th at UTC+8.
        assertEquals("the birthday comes back in epoch seconds (2016-09-10, UTC+8)", "1473436800", user.getBirthday());
        assertEquals(2, user.getSex());
        assertEquals("3", user.getGradeId());
    }

    @Test
    public void wrongSmsCodeIsAnsweredAsAnErrorAndNoTokenIsStored() {
        awaitDone(users.sendPhoneCode(PHONE, "0"));
        String right = server.smsCode(PHONE);
        // Picks a code that is sure to differ from the right one.
        String wrong = right.equals("000000") ? "111111" : "000000";
        String tokenBefore = StoreHelper.tokenLiveData.getValue();

        // ignoreElement turns the Single into a Completable, so awaitError can be used.
        Throwable error = awaitError(users.login(PHONE, wrong).ignoreElement());

        assertEquals(10002, ((ApiException) error).getCode());
        // A failed login must leave whatever token was stored before unchanged.
        assertEquals(tokenBefore, StoreHelper.tokenLiveData.getValue());
    }
}
