/*
 * Drives the parents' centre settings screens under Robolectric and checks both what they show and
 * what the backend records. Each test logs in through Host, reaches a screen by the app's own
 * route or by tapping labelled rows, acts on it, then reads the result back from the UI,
 * StoreHelper or the backend's user info. Helpers share one pattern: act, idle the main looper or
 * poll with Host.idleUntil, then assert. Screens opened with follow are built from the intent Host
 * captured, so a step that starts a screen must be followed by follow or started before the next
 * one. Logout after each test and toast reset before each keep tests from seeing one another's
 * session or toasts.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.AboutUsActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.AccountSafeActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.CodeActivationActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.DailyReviewSettingActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.PatriarchControlActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.TimeSettingActivity;
import cn.com.obdarix.shuxiaotong.main.ui.index.IndexActivity;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;
import cn.com.obdarix.shuxiaotong.support.utils.SeceretKt;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel;
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.GestureLockActivity;
import cn.com.obdarix.shuxiaotong.user.ui.deleteaccount.DeleteAccountActivity;
import cn.com.obdarix.shuxiaotong.user.ui.login.LoginActivity;
import cn.com.obdarix.shuxiaotong.user.ui.resetpassword.ResetGestureActivity;
import cn.com.obdarix.shuxiaotong.user.ui.resetpassword.LoginPasswordSettingActivity;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import stubs.backend.BackendServer;

/**
 * The parents' centre settings and the backend's keeping of them: each screen opened the
 * way the app opens it (Mine's settings route, the settings rows, the gesture lock's jumpType 2,
 * the patriarch control rows), what is set kept by the backend stand-in and read back.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsJobsTest {
    /**
     * The login used by most tests; its masked form on the account screen keeps the first three
     * and last four digits.
     */
    private static final String PHONE = "13800138000";

    /**
     * Held per instance because sendCode and serverInfo read the backend directly, which is why
     * those two helpers are not static.
     */
    private final BackendServer server = Backend.ensureStarted();

    @Before
    public void agreementsConfirmed() {
        // Both agreement flags are set before any screen is built, so every test starts with them
        // already confirmed.
        StoreHelper.INSTANCE.setAgreementConfirmed();
        StoreHelper.INSTANCE.saveLoginAgreementConfirmed(true);
        // Called only for its effect; the returned service is discarded here and queried later for
        // isLogin.
        PathKt.getUserService();
        // Cleared so toast() only ever reports toasts raised during the current test.
        ShadowToast.reset();
    }

    @After
    public void logOut() {
        // Ends the session even when a test fails midway, so the next test's logIn starts from a
        // logged-out state.
        Host.logOut();
    }

    // ---------------------------------------------------------------- helpers

    private static String toast() {
        // Null when no toast has been shown since the last reset, which lets callers compare with
        // equals without a null check on their side.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    private static LoginUserModel loginUser() {
        // The current value of the login LiveData, so it reflects whatever StoreHelper last
        // posted, such as the phone after a rebind.
        return StoreHelper.loginUserLiveData.getValue();
    }

    /** The next screen the app started, checked by class and built. */
    private static <T extends Activity> T follow(Class<T> type) {
        // Consumes the next started intent, so each call matches exactly one navigation made by
        // the code under test.
        Intent intent = Host.waitForStartedActivity(10000);
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so its extras reach the screen; setup() runs create,
        // start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started() {
        // For screens that are only checked by class and never built.
        Intent intent = Host.waitForStartedActivity(10000);
        assertNotNull("a screen was started", intent);
        return intent;
    }

    /** Mine's settings entry (MineViewModel.onSettingClick). */
    private static SettingActivity openSettings() {
        PathKt.navigateToPatriarchSetting();
        return follow(SettingActivity.class);
    }

    /** The patriarch control as the gesture lock opens it after an unlock with jumpType 2. */
    private static PatriarchControlActivity openControl() {
        PathKt.navigateToPatriarchControl();
        return follow(PatriarchControlActivity.class);
    }

    private static TextView text(Activity screen, String text) {
        // Searches only the activity's own window; dialogs need dialogView or a view already taken
        // from them.
        TextView found = Host.viewWithText(screen.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, found);
        return found;
    }

    /** A click on the row that carries the text (the text itself or its nearest clickable parent). */
    private static void tap(View view) {
        // Climbs from the label to the first ancestor with a click listener, or stops at a switch,
        // because rows usually listen on the container rather than the text. A clickable ancestor
        // or switch must exist.
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs posted main-thread work so the click's effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity screen, String text) {
        tap(text(screen, text));
    }

    private static View dialogView(FragmentActivity screen, String tag) {
        // A one-element array lets the polling lambda keep the fragment it found, since a captured
        // local must be effectively final.
        DialogFragment[] dialog = new DialogFragment[1];
        // Both checks are needed: the fragment is registered before its view is created, and
        // callers search its view straight away.
        assertTrue("dialog " + tag + " shown", Host.idleUntil(() -> (dialog[0] = (DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(tag)) != null && dialog[0].getView() != null, 10000));
        return dialog[0].getView();
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's confirm button, shared by the clear-cache and logout confirmations.
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String expected) {
        // The wait's result is ignored so the assertEquals after it reports the toast actually
        // seen when the expected one never came.
        Host.idleUntil(() -> expected.equals(toast()), 10000);
        assertEquals(expected, toast());
    }

    private static String clickSpan(TextView links, int index) {
        // Index counts spans in the order getSpans returns them; here 0 opens the user agreement
        // and 1 the privacy policy.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        spans[index].onClick(links);
        // The span starts a screen, and its url extra is what the callers check.
        return started().getStringExtra("url");
    }

    /** The n-th text field of a dialog. */
    private static void enter(View root, int n, String value) {
        List<View> fields = new ArrayList<>();
        // Depth-first, so n counts text fields in layout order; in the bind dialog 0 is the new
        // phone and 1 the code.
        collect(root, fields);
        ((EditText) fields.get(n)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View root, List<View> fields) {
        if (root instanceof EditText) {
            fields.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), fields);
            }
        }
    }

    /** Account safe's phone row: the current phone verified, then the bind-new-phone dialog. */
    private static View verifyThenBind(AccountSafeActivity safe, String current) {
        // The verify dialog must accept the current phone before the bind dialog appears; a wrong
        // phone stops here, as the refusal test shows.
        tap(safe, "手机号");
        View verify = dialogView(safe, "verifyAccount");
        enter(verify, 0, current);
        tap(Host.viewWithText(verify, "下一步"));
        return dialogView(safe, "bindNewPhone");
    }

    private String sendCode(View bind, String phone) {
        enter(bind, 0, phone);
        // The toast wait below confirms the request got through before the backend is asked for
        // the code it recorded for that phone.
        tap(bind.findViewById(R.id.send_code_view));
        awaitToast("验证码已发送");
        String code = server.smsCode(phone);
        assertNotNull("the server sent a code to the new phone", code);
        return code;
    }

    /** Enters a code on the activation screen, submits it and reads the result dialog. */
    private static String redeem(CodeActivationActivity activation, String code) {
        ((EditText) activation.findViewById(R.id.code_activation_input)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        tap(text(activation, "立即兑换"));
        View result = dialogView(activation, "result");
        // The result dialog's root holds one group whose child 1 is the message and child 2 the
        // closing control; a layout change here breaks both reads.
        TextView message = (TextView) ((ViewGroup) ((ViewGroup) result).getChildAt(0)).getChildAt(1);
        // The message is filled after the request returns; if it stays empty past 5000 ms, an
        // empty string is returned and the caller's assertion fails.
        Host.idleUntil(() -> message.getText().length() > 0, 5000);
        String shown = message.getText().toString();
        // Closed so a later redeem finds a fresh result dialog under the same tag.
        tap(((ViewGroup) ((ViewGroup) result).getChildAt(0)).getChildAt(2)); // closes the result
        return shown;
    }

    private String serverInfo(String phone, String key) {
        // Compared as strings, so time limits and statuses are checked as "45" or "1", not
        // numbers.
        return server.backend().userInfoOf(phone).get(key).getAsString();
    }

    // ---------------------------------------------------------------- the settings screens

    @Test
    public void settingsSoundCacheFeedbackNewVersionLinksAndLogout() throws Exception {
        // An unread feedback reply, which should raise the badge on the settings screen.
        server.backend().addMessage(PHONE, "feedback_reply", "反馈回复", "已处理");
        // The first two versions are set to 10.0.0, above the installed 2.0.0 shown on the about
        // screen, so the new-version mark appears.
        server.backend().setVersions("10.0.0", "10.0.0", "1.0.0", "1.0.0");
        Host.logIn(PHONE, "abc123");
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 2048 bytes in Glide's photo cache read as 2048 / 1024 = 2.00KB; after clearing, the size
        // shows 0.00B.
        Files.write(new File(cache, "picture.0").toPath(), new byte[2048]);
        SettingActivity settings = openSettings();

        View badge = settings.findViewById(R.id.tv_setting_unread);
        assertTrue("the feedback reply badge", Host.idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10000));
        assertTrue("the new-version mark", Host.idleUntil(() -> text(settings, "有新版本").getVisibility() == View.VISIBLE, 10000));
        assertTrue("the cache size", Host.idleUntil(() -> Host.viewWithText(settings.getWindow().getDecorView(), "2.00KB") != null, 10000));

        // Read first so the toggle is checked relative to whatever the stored sound setting was.
        boolean sound = StoreHelper.isSoundEnabled();
        tap(settings, "声音");
        assertEquals(!sound, StoreHelper.isSoundEnabled());
        assertEquals(!sound, ((CompoundButton) settings.findViewById(R.id.toggle_switch)).isChecked());

        settings.findViewById(R.id.rlClearCache).performClick();
        confirmLatestDialog();
        awaitToast("缓存已清除");
        assertTrue("the size after clearing", Host.idleUntil(() -> Host.viewWithText(settings.getWindow().getDecorView(), "0.00B") != null, 10000));

        TextView links = settings.findViewById(R.id.tv_policy_agreement);
        assertTrue("the user agreement", clickSpan(links, 0).contains("id=138"));
        assertTrue("the privacy policy", clickSpan(links, 1).contains("id=137"));

        Host.idleUntil(() -> false, 500); // the screen ignores a logout in its first 500 ms
        // Clicked directly; confirmLatestDialog does the idling.
        settings.findViewById(R.id.tvLoginOut).performClick();
        confirmLatestDialog();
        assertEquals("a new login is offered", LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue("the server ended the session", Host.idleUntil(() -> !PathKt.getUserService().isLogin(), 10000));
        assertTrue("the screen closes", Host.idleUntil(settings::isFinishing, 5000));
        assertEquals("账号已退出", toast());
        Host.logIn(PHONE, "abc123");
        Intent index = started();
        assertEquals("after the new login", IndexActivity.class.getName(), index.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, since only -1 marks the account switch.
        assertEquals("a switch of account", -1, index.getIntExtra("currentIndex", 0));
    }

    @Test
    public void aboutUsShowsVersionAndCheckUpdateOffersTheServersVersion() {
        server.backend().setVersions("10.0.0", "10.0.0", "1.0.0", "1.0.0");
        Host.logIn(PHONE, "abc123");
        SettingActivity settings = openSettings();
        tap(settings, "关于我们");
        AboutUsActivity about = follow(AboutUsActivity.class);

        // The installed version the update checks compare against.
        assertEquals("v2.0.0", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        assertTrue("the new-version mark", Host.idleUntil(() -> about.findViewById(R.id.tv_about_new).getVisibility() == View.VISIBLE, 10000));
        tap(about, "检查更新");
        View update = dialogView(about, "checkupdate");
        assertNotNull("the server's notes are offered", Host.viewWithText(update, "1. 修复已知问题\n2. 优化学习体验"));
        tap(update.findViewById(R.id.iv_update_close));
    }

    @Test
    public void patriarchControlThroughTheGestureLockLeadsToItsThreeSettings() {
        Host.logIn(PHONE, "abc123");
        SettingActivity settings = openSettings();
        tap(settings, "家长控制");
        GestureLockActivity lock = follow(GestureLockActivity.class);
        // The same pattern is drawn twice before the lock closes.
        lock.onGestureComplete("0124");
        lock.onGestureComplete("0124");
        assertTrue(Host.idleUntil(lock::isFinishing, 10000));
        // The backend holds SeceretKt.encrypt of the pattern, not the pattern itself.
        assertEquals("the server keeps the gesture", SeceretKt.encrypt("0124"), serverInfo(PHONE, "parents_pass"));
        // Once unlocked, the lock starts the control screen, so it is the next started intent.
        PatriarchControlActivity control = follow(PatriarchControlActivity.class);

        tap(control, "使用时长");
        // Only the class is checked; each started() consumes its intent so the next row's check
        // sees its own.
        assertEquals(TimeSettingActivity.class.getName(), started().getComponent().getClassName());
        tap(control, "账号安全");
        assertEquals(AccountSafeActivity.class.getName(), started().getComponent().getClassName());
        tap(control, "每日复习");
        assertEquals(DailyReviewSettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void timeLimitIsSavedOnTheServerAndReadBack() {
        Host.logIn(PHONE, "abc123");
        tap(openControl(), "使用时长");
        TimeSettingActivity time = follow(TimeSettingActivity.class);
        RadioGroup choices = time.findViewById(R.id.rg_time_control);
        // The seeded limit matches none of the choices, so the no-limit option is the one checked.
        assertEquals("the seed's 30 minutes is none of the choices", R.id.tc_no_limit, choices.getCheckedRadioButtonId());

        // Choosing an option saves at once; no separate save step is used.
        tap(text(time, "45分钟"));
        assertTrue("saved, the screen closes", Host.idleUntil(time::isFinishing, 10000));
        assertEquals("保存成功", toast());
        assertEquals("45", serverInfo(PHONE, "time_limit"));

        // Local user state is cleared before logging in again, so the 45-minute choice can only
        // come back from the backend.
        StoreHelper.logout();
        shadowOf(Looper.getMainLooper()).idle();
        Host.logIn(PHONE, "abc123");
        tap(openControl(), "使用时长");
        TimeSettingActivity again = follow(TimeSettingActivity.class);
        assertEquals(R.id.tc_45, ((RadioGroup) again.findViewById(R.id.rg_time_control)).getCheckedRadioButtonId());
    }

    @Test
    public void dailyReviewIsSavedOnLeavingAndReadBack() {
        Host.logIn(PHONE, "abc123");
        PatriarchControlActivity control = openControl();
        tap(control, "每日复习");
        DailyReviewSettingActivity review = follow(DailyReviewSettingActivity.class);
        TextView maxWords = review.findViewById(R.id.tv_max_text_count);
        // The screen's initial values come from the backend; the word maximum loads as 30.
        assertTrue("loaded from the server", Host.idleUntil(() -> "30".contentEquals(maxWords.getText()), 10000));
        CompoundButton open = review.findViewById(R.id.switch_ctrl);
        assertFalse(open.isChecked());

        tap(open);
        tap(review.findViewById(R.id.switch_force));
        ((SeekBar) review.findViewById(R.id.sb_text)).setProgress(20);
        ((SeekBar) review.findViewById(R.id.sb_game)).setProgress(7);
        // Leaving by back is what saves the four values; the fixed 1000 ms wait that follows gives
        // the save time to finish.
        review.onBackPressed();
        Host.idleUntil(() -> false, 1000);

        // Reopened from the same control screen, so the values must be read back, not kept in the
        // closed screen.
        tap(control, "每日复习");
        DailyReviewSettingActivity again = follow(DailyReviewSettingActivity.class);
        CompoundButton openAgain = again.findViewById(R.id.switch_ctrl);
        assertTrue("read back from the server", Host.idleUntil(openAgain::isChecked, 10000));
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_force)).isChecked());
        assertEquals(20, ((SeekBar) again.findViewById(R.id.sb_text)).getProgress());
        assertEquals(7, ((SeekBar) again.findViewById(R.id.sb_game)).getProgress());
    }

    @Test
    public void accountSafeEntriesBindNewPhoneAndLoginPassword() {
        Host.logIn(PHONE, "abc123");
        // Stored directly so the switch opens in the on state; StoreHelper.readFingerSet reads the
        // same setting.
        SafeKeyStore.INSTANCE.put("stx_finger_set", true); // fingerprint unlock on
        tap(openControl(), "账号安全");
        AccountSafeActivity safe = follow(AccountSafeActivity.class);
        TextView phone = safe.findViewById(R.id.tv_account_safe_phone);
        assertEquals("138****8000", phone.getText().toString());

        tap(safe, "修改手势密码");
        assertEquals(ResetGestureActivity.class.getName(), started().getComponent().getClassName());
        tap(safe, "注销账号");
        assertEquals(DeleteAccountActivity.class.getName(), started().getComponent().getClassName());

        CompoundButton finger = safe.findViewById(R.id.switch_account_safe_fingerprint);
        assertTrue("the stored fingerprint unlock", finger.isChecked());
        // Turning off takes effect at once, with no sensor check.
        tap(finger);
        assertFalse("switched off, stored off", StoreHelper.readFingerSet());
        // With a sensor present, turning on waits for authentication: the setting stays off until
        // a finger succeeds.
        shadowOf(safe.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(safe.getSystemService(FingerprintManager.class));
        tap(finger);
        assertFalse("on only once a finger confirms it", StoreHelper.readFingerSet());
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("confirmed, stored on", finger.isChecked() && StoreHelper.readFingerSet());

        View bind = verifyThenBind(safe, PHONE);
        String code = sendCode(bind, "13900139000");
        enter(bind, 1, code);
        tap(Host.viewWithText(bind, "确认绑定"));
        assertTrue(Host.idleUntil(() -> "139****9000".contentEquals(phone.getText()), 10000));
        // The backend's user info is now found under the new phone.
        assertEquals("the server moved the account", "13900139000", serverInfo("13900139000", "phone"));
        // The local login user is updated too, not only the screen.
        assertEquals("13900139000", loginUser().getPhone());

        tap(safe, "修改登录密码");
        LoginPasswordSettingActivity password = follow(LoginPasswordSettingActivity.class);
        ((EditText) password.findViewById(R.id.et_pwd)).setText("xyz789");
        // Clicked without tap, so awaitToast does the idling.
        password.findViewById(R.id.tv_confirm).performClick();
        awaitToast("密码设置成功");
        // A password change ends the session and offers a fresh login.
        assertEquals("then a fresh login", LoginActivity.class.getName(), started().getComponent().getClassName());
        // The old password is no longer used; the new phone and password reach the index.
        Host.logIn("13900139000", "xyz789");
        assertEquals("the new password logs in, then the index", IndexActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anActivationCodeRedeemsOnceTheSecondTimeIsRefused() {
        Host.logIn(PHONE, "abc123");
        tap(openSettings(), "兑换码激活");
        CodeActivationActivity activation = follow(CodeActivationActivity.class);

        // First use of the code succeeds and sets the backend status to "1"; the same code a
        // second time is refused.
        assertEquals("恭喜您,兑换成功!", redeem(activation, "SXT2024A0001"));
        assertEquals("the server granted the goods", "1", serverInfo(PHONE, "status"));
        assertEquals("激活码已被使用", redeem(activation, "SXT2024A0001"));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void codeActivationNeedsEightCharactersAndAKnownCode() {
        Host.logIn(PHONE, "abc123");
        tap(openSettings(), "兑换码激活");
        CodeActivationActivity activation = follow(CodeActivationActivity.class);
        EditText input = activation.findViewById(R.id.code_activation_input);
        View submit = text(activation, "立即兑换");

        // Submit stays disabled below eight characters: seven disables it, eight enables it.
        input.setText("SXT2024");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("seven characters: no submit", submit.isEnabled());
        input.setText("SXT20249");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        // A well-formed but unknown code is refused and the status stays "0".
        assertEquals("激活码无效", redeem(activation, "SXT2024Z9999"));
        assertEquals("not granted", "0", serverInfo(PHONE, "status"));
    }

    @Test
    public void bindPhoneRefusesAnotherAccountsPhoneAndAWrongCode() {
        Host.logIn(PHONE, "abc123");
        tap(openControl(), "账号安全");
        AccountSafeActivity safe = follow(AccountSafeActivity.class);

        tap(safe, "手机号");
        View verify = dialogView(safe, "verifyAccount");
        // A phone other than the account's fails verification, so no bind dialog is opened.
        enter(verify, 0, "13900139000");
        tap(Host.viewWithText(verify, "下一步"));
        awaitToast("手机号不正确");
        assertNull("no bind dialog", safe.getSupportFragmentManager().findFragmentByTag("bindNewPhone"));
        // Closed so verifyThenBind can open the verify dialog anew.
        tap(Host.viewWithText(verify, "关闭"));

        View bind = verifyThenBind(safe, PHONE);
        String code = sendCode(bind, "13900139000");
        // A code sure to differ from the real one: 111111 if the backend sent 000000, otherwise
        // 000000.
        enter(bind, 1, code.equals("000000") ? "111111" : "000000");
        // Cleared so the wait below only succeeds on a toast raised after this tap.
        ShadowToast.reset();
        tap(Host.viewWithText(bind, "确认绑定"));
        awaitToast("验证码错误");
        assertEquals("the phone is unchanged", "138****8000",
                ((TextView) safe.findViewById(R.id.tv_account_safe_phone)).getText().toString());
        // The account is still found under the old phone, so the failed bind moved nothing.
        assertNotNull("the account keeps its phone", server.backend().userInfoOf(PHONE));
    }

    @Test
    public void newVersionMarkComparesVersionsAsNumbers() {
        Host.logIn(PHONE, "abc123");
        // Against the installed 2.0.0: 1.9.0 is lower, so no mark; 2.0.0 is equal and shows it;
        // 10.0.0 shows it too, though as text it would sort below "2".
        for (String[] c : new String[][] {{"1.9.0", "false"}, {"2.0.0", "true"}, {"10.0.0", "true"}}) {
            server.backend().setVersions(c[0], c[0], "1.0.0", "1.0.0");
            PathKt.navigateToAboutUs();
            AboutUsActivity about = follow(AboutUsActivity.class);
            tap(about, "检查更新");
            View update = dialogView(about, "checkupdate");
            // A fixed pause so the version check has answered before the dialog is closed and the
            // mark is read.
            Host.idleUntil(() -> false, 300);
            tap(update.findViewById(R.id.iv_update_close));
            assertEquals("installed 2.0.0, prompt " + c[0], Boolean.parseBoolean(c[1]),
                    about.findViewById(R.id.tv_about_new).getVisibility() == View.VISIBLE);
            // Finished so each case starts a fresh about screen and follow gets that case's
            // intent.
            about.finish();
        }
    }
}
