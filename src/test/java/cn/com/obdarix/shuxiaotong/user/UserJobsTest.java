package cn.com.obdarix.shuxiaotong.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import androidx.fragment.app.Fragment;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.ui.cocos2dx.AppActivity;
import cn.com.obdarix.shuxiaotong.main.ui.cocos2dx.JsbMethods;
import cn.com.obdarix.shuxiaotong.main.ui.index.IndexActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.PatriarchControlActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel;
import cn.com.obdarix.shuxiaotong.router.leaf.LoginStateCallback;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.router.service.UserService;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;
import cn.com.obdarix.shuxiaotong.support.utils.SeceretKt;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import cn.com.obdarix.shuxiaotong.user.ui.deleteaccount.DeleteAccountActivity;
import cn.com.obdarix.shuxiaotong.user.ui.deleteaccount.DeleteAccountVerifyActivity;
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.GestureDialogActivity;
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.GestureLockActivity;
import cn.com.obdarix.shuxiaotong.user.ui.login.AgreementConfirmDialogFragment;
import cn.com.obdarix.shuxiaotong.user.ui.login.LoginActivity;
import cn.com.obdarix.shuxiaotong.user.ui.resetpassword.LoginPasswordSettingActivity;
import cn.com.obdarix.shuxiaotong.user.ui.resetpassword.ResetGestureActivity;
import cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoFloatingSettingActivity;
import cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingActivity;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import stubs.backend.Backend.ApiError;
import stubs.backend.Backend.Request;
import stubs.backend.BackendServer;

/**
 * The user jobs (login, gesture and fingerprint lock, resets, baby info, account deletion, the
 * user service) and the rules they rest on, against the backend stand-in, which is back in its
 * seed state for each test. Each screen is opened by the route or call its caller in the app uses.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UserJobsTest {
    private static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer server = Backend.ensureStarted();

    @Before
    public void agreementsConfirmed() {
        // Both flags are set before each test so the login screen does not open its agreement
        // dialog. The agreement test overrides this on purpose.
        StoreHelper.INSTANCE.setAgreementConfirmed();
        StoreHelper.INSTANCE.saveLoginAgreementConfirmed(true);
        PathKt.getUserService(); // the user service watches the token from its creation
    }

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void logOut() {
        TimeZone.setDefault(zone);
        Host.logOut();
    }

    private static String toast() {
        // Returns null when no toast has appeared since the last `ShadowToast.reset()`. Several
        // waits poll on exactly that null.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    private LoginUserModel loginUser() {
        return StoreHelper.loginUserLiveData.getValue();
    }

    private LoginActivity openLoginFromUserService(Function0<Unit> afterLogin) {
        PathKt.getUserService().login(afterLogin);
        // Builds the login screen from the intent the user service actually started, so that
        // intent's extras reach the screen under test.
        Intent intent = Host.waitForStartedActivity(10000);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private String sendCode(LoginActivity login, String phone) {
        // The reset lets the wait below see only a toast caused by this click. The return is the
        // server's code for the phone, which is null when nothing was sent; the empty-phone check
        // relies on that null.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        login.findViewById(R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> toast() != null, 10000));
        return server.smsCode(phone);
    }

    /** Logs in through the data source the login screen uses (set-up for the gesture tests). */
    private void logInQuietly() {
        logInQuietly(PHONE);
    }

    private void logInQuietly(String phone) {
        await(Inject.INSTANCE.getUserDataSource().sendPhoneCode(phone, "0"));
        String[] token = new String[1];
        // Errors are ignored here. A failed login shows up as a timeout on the next line, which
        // also waits until the stored login user carries this phone.
        Inject.INSTANCE.getUserDataSource().login(phone, server.smsCode(phone)).subscribe(m -> token[0] = m.getToken(), e -> { });
        assertTrue(Host.idleUntil(() -> token[0] != null && loginUser() != null && phone.equals(loginUser().getPhone()), 10000));
    }

    private static void await(Completable request) {
        Object[] out = new Object[1];
        // `out` ends as "done" or as the throwable. Comparing it to "done" makes a failure print
        // the error itself.
        request.subscribe(() -> out[0] = "done", e -> out[0] = e);
        assertTrue(Host.idleUntil(() -> out[0] != null, 10000));
        assertEquals("done", out[0]);
    }

    /** The parents' gesture set on the server, read back into the login user (the game's own way). */
    private void setGesture(String gesture) {
        // The gesture is stored encrypted. Reading the user info afterwards loads it into the
        // login user, which the lock screens check against.
        await(PathKt.getUserService().setPwd(SeceretKt.encrypt(gesture)));
        await(PathKt.getUserService().getUserInfo());
    }

    /** The activity the app started next, created from its intent. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = Host.waitForStartedActivity(10000);
        // A null intent means nothing was started within 10 s. The message then names the screen
        // that was expected.
        assertNotNull("nothing was started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the work the click posted, such as validation toasts, before the caller asserts on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms the latest of the app's confirm dialogs (IKBDialog). */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The birthday picker (month from 0) and the grade picker, as their stand-in dialogs show them. */
    private static void pickDate(int year, int month, int day) {
        // `updateDate` counts months from 0, so `pickDate(2016, 8, 10)` chooses September 10.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month, day);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void pickOption(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Selects a row by its index. In these tests index 2 is saved as `grade_id` "3" and index
        // 3 as "4".
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static int scripts() {
        // The number of scripts sent to the game so far. A test keeps it as a mark so it later
        // reads only newer answers.
        return Cocos2dxJavascriptJavaBridge.evaluated().size();
    }

    /** The answers the game got since a mark, as "callbackName,data". */
    private static List<String> gameAnswers(int mark) {
        List<String> answers = new ArrayList<>();
        for (String script : Cocos2dxJavascriptJavaBridge.evaluated().subList(mark, scripts())) {
            if (script.startsWith("CallbackManager.callCallback(")) {
                // A script such as "CallbackManager.callCallback('unlock','1')" becomes
                // "unlock,1". Scripts that are not callbacks are skipped.
                answers.add(script.replaceAll("^CallbackManager\\.callCallback\\('(.*)','(.*)'\\)$", "$1,$2"));
            }
        }
        return answers;
    }

    private void passwordLogin(LoginActivity login, String phone, String password) {
        // Switches the screen to password mode. The password goes into the same field that holds
        // the SMS code in code mode.
        click(login, R.id.tv_change_login_type);
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_verify_code, password);
        click(login, R.id.tv_login);
        assertTrue("logged in", Host.idleUntil(login::isFinishing, 10000));
    }

    /** The lock as the parents' settings open it (data settings, jumpType 2). */
    private GestureLockActivity openLockFromSettings() {
        // Opens the lock the way the settings button does. A bare View is enough as the click
        // source.
        new SettingViewModel().openPatriarchControl(new View(app));
        Intent intent = Host.waitForStartedActivity(10000);
        assertEquals(GestureLockActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
    }

    private static String hint(GestureLockActivity lock) {
        return ((TextView) lock.findViewById(R.id.tv_hint)).getText().toString();
    }

    private String serverGesture() {
        // The gesture as the server stores it, encrypted. It becomes "" after an SMS reset.
        return server.backend().userInfoOf(PHONE).get("parents_pass").getAsString();
    }

    @Test
    public void loginBySmsCodeFromUserServiceStoresTokenAndRunsTheWaitingBlock() {
        boolean[] ran = new boolean[1];
        Function0<Unit> afterLogin = () -> {
            ran[0] = true;
            return Unit.INSTANCE;
        };
        LoginActivity login = openLoginFromUserService(afterLogin);

        String code = sendCode(login, PHONE);
        assertEquals("验证码已发送", toast());
        assertNotNull("the server issued a code", code);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();

        assertTrue("login closes the screen", Host.idleUntil(login::isFinishing, 10000));
        String token = StoreHelper.tokenLiveData.getValue();
        assertTrue(token != null && !token.isEmpty());
        assertTrue(PathKt.getUserService().isLogin());
        // Login alone is not enough. The waiting block runs only after user info has been fetched
        // with the new token.
        assertTrue("user info fetched with the new token, then the waiting block ran",
                Host.idleUntil(() -> ran[0], 10000));
        assertEquals(server.backend().userInfoOf(PHONE).get("nickname").getAsString(), loginUser().getNickname());
        // After a successful login the server no longer holds the code, so it cannot be used
        // again.
        assertNull("the code is used up on the server", server.smsCode(PHONE));
    }

    @Test
    public void phoneAndCodeChecksOnTheLoginScreen() {
        LoginActivity login = openLoginFromUserService(() -> Unit.INSTANCE);

        // An empty phone fails the local check, so no code is issued and `sendCode` returns null.
        // The toast it waited for is that check's message.
        assertNull("an empty phone sends nothing", sendCode(login, ""));
        assertEquals("请输入正确的手机号", toast());
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("1380013800");
        ((EditText) login.findViewById(R.id.et_verify_code)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号错误", toast());

        String code = sendCode(login, PHONE);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText("12345");
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", toast());

        ShadowToast.reset();
        // Picks a 6-digit code that is sure to differ from the issued one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("the server's rejection is shown", Host.idleUntil(() -> toast() != null, 10000));
        assertTrue(!login.isFinishing());
        assertTrue(!PathKt.getUserService().isLogin());
    }

    @Test
    public void passwordLoginNeedsSixToTwentyCharacters() {
        LoginActivity login = openLoginFromUserService(() -> Unit.INSTANCE);
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        EditText password = login.findViewById(R.id.et_verify_code);

        password.setText("abc12");
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入6到20位字符", toast());

        // A 24-character input is cut to 20 characters, which shows the field's maximum length.
        password.setText("abc123abc123abc123abc123");
        assertEquals("the field keeps at most 20 characters", 20, password.getText().length());

        password.setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Host.idleUntil(login::isFinishing, 10000));
        assertTrue(PathKt.getUserService().isLogin());
    }

    @Test
    public void gestureSetFromSettingsIsStoredOnTheServerThenUnlocks() {
        logInQuietly();
        GestureLockActivity lock = openLockFromSettings();
        assertEquals("请绘制手势密码，至少连接4个点", hint(lock));

        // The gesture is passed straight to the callback instead of being drawn. Two equal entries
        // are needed before anything is saved.
        lock.onGestureComplete("0124");
        assertEquals("请再次绘制手势密码", hint(lock));
        lock.onGestureComplete("0124");
        assertTrue(Host.idleUntil(lock::isFinishing, 10000));
        assertEquals(SeceretKt.encrypt("0124"), serverGesture());
        assertEquals("手势密码设置成功", toast());
        assertEquals(PatriarchControlActivity.class.getName(),
                Host.waitForStartedActivity(10000).getComponent().getClassName());

        // The server now holds a gesture, so the lock asks for it instead of setting a new one. A
        // wrong gesture leaves the lock open.
        GestureLockActivity again = openLockFromSettings();
        assertEquals("请绘制手势密码", hint(again));
        again.onGestureComplete("0125");
        assertEquals("手势密码错误，请重试", toast());
        assertTrue(!again.isFinishing());
        again.onGestureComplete("0124");
        assertTrue(again.isFinishing());
        assertEquals(PatriarchControlActivity.class.getName(),
                Host.waitForStartedActivity(10000).getComponent().getClassName());
    }

    @Test
    public void gestureRulesTooShortMismatchThenConfirm() {
        logInQuietly();
        String before = serverGesture();
        PathKt.navigateToGestureLock(true, false, 0); // the lock in reset mode, as ResetGestureActivity opens it
        Intent intent = Host.waitForStartedActivity(10000);
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();

        // Three points are refused. The hint goes back to the first step instead of asking for a
        // confirmation.
        lock.onGestureComplete("012");
        assertEquals("至少连接4个点，请重新绘制", toast());
        assertEquals("请绘制手势密码，至少连接4个点", hint(lock));

        lock.onGestureComplete("3456");
        assertEquals("请再次绘制手势密码", hint(lock));
        lock.onGestureComplete("3457");
        assertEquals("与第一次绘制的不一致，请再次绘制", toast());
        // Runs any pending work first, so a save caused by the mismatch would already show on the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a mismatch stores nothing", before, serverGesture());
        assertTrue(!lock.isFinishing());

        lock.onGestureComplete("3456");
        assertTrue(Host.idleUntil(lock::isFinishing, 10000));
        assertEquals(SeceretKt.encrypt("3456"), serverGesture());
        // The new gesture is both stored on the server and read back into the login user.
        assertEquals(SeceretKt.encrypt("3456"), loginUser().getPatriarchPwd());
    }

    @Test
    public void storedFingerprintUnlockOnTheLockFailedTouchKeepsTheDialogAMatchUnlocks() {
        logInQuietly();
        setGesture("0124");
        // Turns on fingerprint unlock: the stored switch, the system feature, detected hardware
        // and one enrolled fingerprint. Together these make the lock open its "fingerPrint"
        // dialog.
        SafeKeyStore.INSTANCE.put("stx_finger_set", true); // account safe's fingerprint switch, stored on
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        GestureLockActivity lock = openLockFromSettings();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = lock.getSupportFragmentManager().findFragmentByTag("fingerPrint");
        View gestureLink = dialog.requireView().findViewById(R.id.hint_text);
        // The link to use the gesture instead stays hidden until a fingerprint attempt fails.
        assertEquals(View.GONE, gestureLink.getVisibility());

        finger.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("指纹不匹配，请再试一次",
                ((TextView) dialog.requireView().findViewById(R.id.tv_finger_print_des)).getText().toString());
        assertEquals("the gesture is offered instead", View.VISIBLE, gestureLink.getVisibility());
        assertTrue(dialog.isAdded() && !lock.isFinishing());

        // A match closes the lock and its dialog, then starts the protected screen.
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertFalse(dialog.isAdded());
        next(PatriarchControlActivity.class);
    }

    @Test
    public void agreementDialogUntilAgreedAndTheTickedBoxGatesLogin() {
        // Overrides the `@Before` flag so the login screen shows the agreement dialog.
        SafeKeyStore.INSTANCE.put("agreement_confirme", false);
        LoginActivity login = openLoginFromUserService(() -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        AgreementConfirmDialogFragment dialog = (AgreementConfirmDialogFragment)
                login.getSupportFragmentManager().findFragmentByTag("AgreementConfirmDialogFragment");
        assertEquals("登录即代表您同意《书小童用户协议》《隐私政策》",
                ((TextView) dialog.requireView().findViewById(R.id.tv_agreement_enter)).getText().toString());
        dialog.requireView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("AgreementConfirmDialogFragment"));
        assertFalse("cancel agrees to nothing", StoreHelper.INSTANCE.isAgreementConfirmed());

        // A second login screen, built without an intent, shows the dialog again because cancel
        // stored nothing.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AgreementConfirmDialogFragment) again.getSupportFragmentManager().findFragmentByTag("AgreementConfirmDialogFragment"))
                .requireView().findViewById(R.id.tv_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("AgreementConfirmDialogFragment"));
        assertTrue(StoreHelper.INSTANCE.isAgreementConfirmed());

        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(false);
        // Unchecking the box stores false at once, before any login is tried.
        assertFalse("the box is saved as ticked off", StoreHelper.INSTANCE.isLoginAgreementConfirmed());
        type(again, R.id.et_phone_number, PHONE);
        type(again, R.id.et_verify_code, "123456");
        click(again, R.id.tv_login);
        assertEquals("请勾选我已阅读并同意《乐学通用户协议》《隐私政策》", toast());
        // Runs the loop for 300 ms so any login request would have time to finish before the check
        // that nothing happened.
        Host.idleUntil(() -> false, 300);
        assertFalse(again.isFinishing() || PathKt.getUserService().isLogin());
    }

    @Test
    public void gameUnlockRequestIsAnsweredByTheGestureDialog() {
        logInQuietly();
        setGesture("0124");
        PathKt.navigateToCocos2d(2);
        next(AppActivity.class);
        // Marks where the game's answers start, so answers from earlier scripts are not counted.
        int mark = scripts();

        // The first argument is the callback name the answer is sent under. The second is the time
        // limit.
        JsbMethods.unlock("unlock", "20");
        GestureDialogActivity dialog = next(GestureDialogActivity.class);
        dialog.onGestureComplete("0125");
        assertEquals("手势密码验证失败", toast());
        assertFalse(dialog.isFinishing());
        dialog.onGestureComplete("0124");
        assertTrue(dialog.isFinishing());
        assertTrue(Host.idleUntil(() -> !gameAnswers(mark).isEmpty(), 5000));
        // A correct gesture answers the game with "1" under the request's name.
        assertEquals(List.of("unlock,1"), gameAnswers(mark));
    }

    @Test
    public void unlockAnswersZeroOnTimeoutOnceAndATextTimeMeansTwentySeconds() {
        logInQuietly();
        setGesture("0124");
        PathKt.navigateToCocos2d(2);
        next(AppActivity.class);
        int mark = scripts();

        JsbMethods.unlock("short", "2");
        GestureDialogActivity dialog = next(GestureDialogActivity.class);
        // Three seconds pass a 2-second limit, so the dialog closes by itself. The gesture sent
        // after that adds no second answer, and the final list proves it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.isFinishing());
        dialog.onGestureComplete("0124");
        assertTrue(Host.idleUntil(() -> !gameAnswers(mark).isEmpty(), 5000));

        // A time that is not a number is treated as 20 seconds: the dialog is still open at 19 s
        // and closed at 21 s. That timeout answers "0".
        JsbMethods.unlock("text", "二十秒");
        GestureDialogActivity textTime = next(GestureDialogActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(textTime.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(textTime.isFinishing());
        assertTrue(Host.idleUntil(() -> gameAnswers(mark).size() == 2, 5000));
        assertEquals("the game hears once per request", List.of("short,0", "text,0"), gameAnswers(mark));
    }

    @Test
    public void forgottenGestureOnTheLockScreenIsResetBySmsThenSetAgain() {
        logInQuietly();
        setGesture("0124");
        GestureLockActivity lock = openLockFromSettings();
        click(lock, R.id.tv_reset_pwd);
        // Confirming the dialog closes the lock and starts the SMS reset screen.
        confirmDialog();
        assertTrue(lock.isFinishing());

        ResetGestureActivity reset = next(ResetGestureActivity.class);
        assertEquals("the login phone is filled in", PHONE, text(reset, R.id.et_phone_number));
        ShadowToast.reset();
        click(reset, R.id.tv_send);
        assertTrue(Host.idleUntil(() -> toast() != null, 10000));
        assertEquals("验证码已发送，请注意查收", toast());
        // The countdown color is opaque grey 0xFFCCCCCC.
        assertEquals("the countdown shows in its default grey", 0xFFCCCCCC,
                ((TextView) reset.findViewById(R.id.tv_send)).getCurrentTextColor());
        type(reset, R.id.et_verify_code, server.smsCode(PHONE));
        click(reset, R.id.tv_confirm);

        GestureLockActivity again = next(GestureLockActivity.class);
        // A confirmed code clears the gesture on the server, and the lock that opens next asks for
        // a new one.
        assertEquals("the server dropped the gesture", "", serverGesture());
        assertTrue(reset.isFinishing());
        assertEquals("请绘制手势密码，至少连接4个点", hint(again));
        again.onGestureComplete("3456");
        again.onGestureComplete("3456");
        assertTrue(Host.idleUntil(again::isFinishing, 10000));
        assertEquals(SeceretKt.encrypt("3456"), serverGesture());
        next(PatriarchControlActivity.class);
    }

    @Test
    public void loginPasswordSetFromAccountSafeThenLoginAgainWithIt() {
        logInQuietly();
        PathKt.navigateToSetPassword(1); // account safe: change the login password
        LoginPasswordSettingActivity setting = next(LoginPasswordSettingActivity.class);
        // The skip button is hidden when the screen is opened from account safe.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_skip).getVisibility());
        type(setting, R.id.et_pwd, "xyz789");
        click(setting, R.id.tv_confirm);

        LoginActivity login = next(LoginActivity.class);
        assertEquals("密码设置成功", toast());
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the password logs the user out, and the next login uses the new password.
        assertFalse("logged out to log in with the new password", PathKt.getUserService().isLogin());
        passwordLogin(login, PHONE, "xyz789");
        assertTrue(server.backend().userInfoOf(PHONE).get("is_set_login_pass").getAsBoolean());
        next(IndexActivity.class);
    }

    @Test
    public void babyInfoAndAvatarFromMineAreKeptByTheServerAndReadBack() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the users' devices (the server's birthdays)
        logInQuietly();
        PathKt.navigateToUserSetting(); // the Mine tab's header
        BabyInfoSettingActivity screen = next(BabyInfoSettingActivity.class);
        var b = screen.getBinding();
        // Waits until the grade text shows the loaded value, so the other fields are filled by
        // then.
        assertTrue(Host.idleUntil(() -> "一年级".equals(b.subtitleText.getText().toString()), 10000));
        assertEquals("小明", b.nameInput.getText().toString());
        assertEquals("2015-06-01", b.headerText.getText().toString());
        // A disabled sex tab marks the current choice, so `tvMale` is disabled for this boy.
        assertFalse("the seed user is a boy", b.tvMale.isEnabled());

        b.nameInput.setText("小红");
        b.tvFemale.performClick();
        b.headerText.performClick();
        // Month 8 counting from 0 is September, which gives the birthday checked below.
        pickDate(2016, 8, 10);
        b.subtitleText.performClick();
        pickOption(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二年级", b.subtitleText.getText().toString());

        File photo = new File(screen.getCacheDir(), "photo.png"); // a picture from the gallery
        // Copies an image from the server's files into the cache, so the gallery result points at
        // a real file.
        java.nio.file.Files.write(photo.toPath(), server.backend().file("files/img/head/90002.png").bytes());
        screen.openGallery();
        // Takes the intent `openGallery` started and feeds a result back with the file's Uri. That
        // runs the crop and upload path.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue("cropped and uploaded", Host.idleUntil(() -> "头像上传成功".equals(toast()), 10000));
        assertTrue(b.saveText.isEnabled());
        b.saveText.performClick();

        assertTrue(Host.idleUntil(screen::isFinishing, 10000));
        assertEquals("宝宝信息保存成功", toast());
        var info = server.backend().userInfoOf(PHONE);
        assertEquals("小红", info.get("nickname").getAsString());
        assertEquals(2, info.get("sex").getAsInt());
        assertEquals("1473436800", info.get("birthday").getAsString()); // 2016-09-10, UTC+8
        assertEquals("3", info.get("grade_id").getAsString());
        assertTrue("the uploaded photo is the portrait", info.get("portrait_key").getAsString().startsWith("portrait-"));
        assertTrue(Host.idleUntil(() -> "小红".equals(loginUser().getNickname()), 10000));
        // The stored grade is read back as the number 3, the same value as the server's "3".
        assertEquals(3, loginUser().getUserGradeId());
    }

    @Test
    public void babyInfoPromptOfTheIndexForAUserWithoutNicknameIsSaved() {
        String phone = "13900139000"; // a new user: no nickname yet
        logInQuietly(phone);
        PathKt.navigateToMain(0);
        next(IndexActivity.class);
        BabyInfoFloatingSettingActivity prompt = next(BabyInfoFloatingSettingActivity.class);
        var b = prompt.getBinding();
        assertTrue("loaded", Host.idleUntil(() -> b.getViewModel().getPhotoUrl().getValue() != null, 10000));
        // Save stays disabled until the new user's fields are filled.
        assertFalse(b.textView5.isEnabled());

        b.etNickname.setText("豆豆");
        b.tvMale.performClick();
        b.textView1.performClick();
        // Month 0 is January, so the birthday is 2017-01-02.
        pickDate(2017, 0, 2);
        b.textView3.performClick();
        pickOption(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三年级", b.textView3.getText().toString());
        assertTrue(b.textView5.isEnabled());
        b.textView5.performClick();

        assertTrue(Host.idleUntil(prompt::isFinishing, 10000));
        var info = server.backend().userInfoOf(phone);
        assertEquals("豆豆", info.get("nickname").getAsString());
        assertEquals(1, info.get("sex").getAsInt());
        assertEquals("1483286400", info.get("birthday").getAsString()); // 2017-01-02, UTC+8
        assertEquals("4", info.get("grade_id").getAsString());
        assertTrue(Host.idleUntil(() -> "豆豆".equals(loginUser().getNickname()), 10000));
    }

    @Test
    public void deleteAccountWithSmsCodeThenTheServerForgetsTheUserAndTheAppLogsOut() {
        logInQuietly();
        // Keeps the token so the test can later check that the server refuses it.
        String token = StoreHelper.tokenLiveData.getValue();
        PathKt.navigateToDeleteAccount(); // account safe: delete the account
        DeleteAccountActivity agreement = next(DeleteAccountActivity.class);
        click(agreement, R.id.tv_confirm);
        // Confirm does nothing but show this toast until the box is ticked.
        assertEquals("请勾选阅读并同意《乐学宝账号注销协议》", toast());
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        click(agreement, R.id.tv_confirm);

        DeleteAccountVerifyActivity verify = next(DeleteAccountVerifyActivity.class);
        click(verify, R.id.tv_send);
        assertTrue(Host.idleUntil(() -> verify.findViewById(R.id.tv_code_tips).getVisibility() == View.VISIBLE, 10000));
        assertEquals("短信验证码已经发送至138******00，请查收", text(verify, R.id.tv_code_tips));
        type(verify, R.id.et_verify_code, server.smsCode(PHONE));
        click(verify, R.id.tv_confirm);
        confirmDialog(); // 确认注销

        assertTrue(Host.idleUntil(() -> !PathKt.getUserService().isLogin(), 10000));
        assertNull("the server forgot the user", server.backend().userInfoOf(PHONE));
        // Calls the backend directly with the old token. It must throw `ApiError` with code 10019,
        // the same code checked after logout.
        try {
            server.backend().call(new Request("getuserinfo", Map.of("token", token), Map.of()));
            throw new AssertionError("the old token still works");
        } catch (ApiError expected) {
            assertEquals(10019, expected.code);
        }
        assertNull(loginUser());
        // The second confirm dialog follows the deletion. Confirming it starts the login screen.
        confirmDialog(); // 账号注销成功
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_verify_code, sendCode(login, PHONE)); // the phone signs up anew
        click(login, R.id.tv_login);
        // The same phone now signs up as a new account, which has no password yet, so the password
        // setting screen follows.
        next(LoginPasswordSettingActivity.class); // a new account has no login password yet
    }

    @Test
    public void userServiceTellsLoginAfterTheWaitingBlockAndLogoutEndsTheServerSession() {
        List<String> events = new ArrayList<>();
        LoginStateCallback callback = new LoginStateCallback() {
            @Override
            public void onLogin() {
                events.add("login " + loginUser().getNickname());
            }

            @Override
            public void onLogout() {
                events.add("logout");
            }
        };
        UserService service = PathKt.getUserService();
        service.registerLoginStateCallback(callback);
        LoginActivity login = openLoginFromUserService(() -> {
            events.add("block");
            return Unit.INSTANCE;
        });
        passwordLogin(login, PHONE, "abc123");
        assertTrue(Host.idleUntil(() -> events.contains("login 小明"), 10000));
        // The waiting block runs before `onLogin`, and by then the login user's nickname is
        // already loaded.
        assertEquals(List.of("block", "login 小明"), events.subList(0, 2));
        String token = StoreHelper.tokenLiveData.getValue();
        // Runs the loop for a fixed second so the login's user-info requests are answered before
        // logout.
        Host.idleUntil(() -> false, 1000); // the user-info requests of the login are answered

        service.logout(false); // the settings' logout
        assertTrue(Host.idleUntil(() -> events.contains("logout"), 10000));
        assertFalse(service.isLogin());
        assertNull(loginUser());
        try {
            server.backend().call(new Request("getuserinfo", Map.of("token", token), Map.of()));
            throw new AssertionError("the server kept the session");
        } catch (ApiError expected) {
            assertEquals(10019, expected.code);
        }
        // Removes the callback so later tests do not add events to this list.
        service.unRegisterLoginStateCallback(callback);
    }

    @Test
    public void expiredTokenOnAnyRequestClearsTheLoginAndAsksForLoginAgain() {
        logInQuietly();
        Host.idleUntil(() -> false, 1000); // the user-info requests of the login are answered
        // Only the server marks the token expired, so the app finds out on its next request.
        server.backend().expireToken(StoreHelper.tokenLiveData.getValue());
        ShadowToast.reset();
        PathKt.navigateToUserSetting(); // any screen that asks the server with the stored token
        next(BabyInfoSettingActivity.class);

        LoginActivity login = next(LoginActivity.class);
        assertEquals("登录已过期，请重新登录", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PathKt.getUserService().isLogin());
        assertNull(loginUser());
        passwordLogin(login, PHONE, "abc123");
        // Each request that met the expired token may start its own login screen. Extra login
        // screens are skipped until the home screen starts.
        Intent after; // each request that met the expired token asked for a login of its own
        do {
            after = Host.waitForStartedActivity(10000);
            assertNotNull("nothing was started after the login", after);
        } while (LoginActivity.class.getName().equals(after.getComponent().getClassName()));
        assertEquals(IndexActivity.class.getName(), after.getComponent().getClassName());
    }

    @Test
    public void rules_wrongSmsCodeOnResetAndDeleteAndAShortLoginPasswordAreRefused() {
        logInQuietly();
        setGesture("0124");
        PathKt.navigateToResetGesture(2);
        ResetGestureActivity reset = next(ResetGestureActivity.class);
        click(reset, R.id.tv_send);
        assertTrue(Host.idleUntil(() -> server.smsCode(PHONE) != null, 10000));
        // Picks a 6-digit code that is sure to differ from the issued one.
        String wrong = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(reset, R.id.et_verify_code, "12345");
        // Confirm stays disabled until six digits are entered.
        assertFalse("five digits cannot be confirmed", reset.findViewById(R.id.tv_confirm).isEnabled());
        type(reset, R.id.et_verify_code, wrong);
        ShadowToast.reset();
        click(reset, R.id.tv_confirm);
        assertTrue(Host.idleUntil(() -> toast() != null, 10000));
        assertEquals("验证码错误", toast());
        assertEquals("the gesture is kept", SeceretKt.encrypt("0124"), serverGesture());
        assertFalse(reset.isFinishing());

        PathKt.navigateToDeleteAccountVerify();
        DeleteAccountVerifyActivity verify = next(DeleteAccountVerifyActivity.class);
        click(verify, R.id.tv_send);
        assertTrue(Host.idleUntil(() -> verify.findViewById(R.id.tv_code_tips).getVisibility() == View.VISIBLE, 10000));
        type(verify, R.id.et_verify_code, server.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        click(verify, R.id.tv_confirm);
        // A confirm dialog comes before the deletion request. The server then refuses the wrong
        // code.
        confirmDialog();
        assertTrue(Host.idleUntil(() -> toast() != null, 10000));
        assertEquals("验证码错误", toast());
        assertNotNull("the account is kept", server.backend().userInfoOf(PHONE));
        assertTrue(PathKt.getUserService().isLogin());

        PathKt.navigateToSetPassword(1);
        LoginPasswordSettingActivity setting = next(LoginPasswordSettingActivity.class);
        // Five characters is one below the minimum of six, so the screen refuses it and stays
        // open.
        type(setting, R.id.et_pwd, "abc12");
        click(setting, R.id.tv_confirm);
        assertEquals("请输入6到20位字符", toast());
        assertFalse(setting.isFinishing());
    }
}
