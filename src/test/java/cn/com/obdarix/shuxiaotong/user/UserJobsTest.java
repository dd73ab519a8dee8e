package cn.com.obdarix.shuxiaotong.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.PatriarchControlActivity;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;
import cn.com.obdarix.shuxiaotong.support.utils.SeceretKt;
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel;
import cn.com.obdarix.shuxiaotong.user.inject.Inject;
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.GestureLockActivity;
import cn.com.obdarix.shuxiaotong.user.ui.login.LoginActivity;
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import stubs.backend.BackendServer;

/**
 * Issue 7 (U1, U2 and the login/gesture rules) against the backend stand-in. The server keeps its
 * state for the whole class, so the gesture is first set (u2) before the rules test resets it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UserJobsTest {
    private static final String PHONE = "13800138000";

    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer server = Backend.ensureStarted();

    @Before
    public void agreementsConfirmed() {
        StoreHelper.INSTANCE.setAgreementConfirmed();
        StoreHelper.INSTANCE.saveLoginAgreementConfirmed(true);
        PathKt.getUserService(); // the user service watches the token from its creation
    }

    @After
    public void logOut() {
        StoreHelper.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    private LoginUserModel loginUser() {
        return StoreHelper.loginUserLiveData.getValue();
    }

    private LoginActivity openLoginFromUserService(Function0<Unit> afterLogin) {
        PathKt.getUserService().login(afterLogin);
        Intent intent = Host.waitForStartedActivity(10000);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private String sendCode(LoginActivity login, String phone) {
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        login.findViewById(R.id.tv_send).performClick();
        assertTrue(Host.idleUntil(() -> toast() != null, 10000));
        return server.smsCode(phone);
    }

    /** Logs in through the data source the login screen uses (set-up for the gesture tests). */
    private void logInQuietly() {
        boolean[] sent = new boolean[1];
        Inject.INSTANCE.getUserDataSource().sendPhoneCode(PHONE, "0").subscribe(() -> sent[0] = true, e -> { });
        assertTrue(Host.idleUntil(() -> sent[0], 10000));
        Inject.INSTANCE.getUserDataSource().login(PHONE, server.smsCode(PHONE)).subscribe(m -> { }, e -> { });
        assertTrue(Host.idleUntil(() -> loginUser() != null, 10000));
    }

    /** The lock as the parents' settings open it (data settings, jumpType 2). */
    private GestureLockActivity openLockFromSettings() {
        new SettingViewModel().openDataSettings(new View(app));
        Intent intent = Host.waitForStartedActivity(10000);
        assertEquals(GestureLockActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
    }

    private static String hint(GestureLockActivity lock) {
        return ((TextView) lock.findViewById(R.id.tv_hint)).getText().toString();
    }

    private String serverGesture() {
        return server.backend().userInfoOf(PHONE).get("parents_pass").getAsString();
    }

    @Test
    public void u1_loginBySmsCodeFromUserServiceStoresTokenAndRunsTheWaitingBlock() {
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
        assertTrue("user info fetched with the new token, then the waiting block ran",
                Host.idleUntil(() -> ran[0], 10000));
        assertEquals(server.backend().userInfoOf(PHONE).get("nickname").getAsString(), loginUser().getNickname());
        assertNull("the code is used up on the server", server.smsCode(PHONE));
        assertTrue(afterLogin != null);
    }

    @Test
    public void u1_phoneAndCodeChecksOnTheLoginScreen() {
        LoginActivity login = openLoginFromUserService(() -> Unit.INSTANCE);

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
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue("the server's rejection is shown", Host.idleUntil(() -> toast() != null, 10000));
        assertTrue(!login.isFinishing());
        assertTrue(!PathKt.getUserService().isLogin());
    }

    @Test
    public void u1_passwordLoginNeedsSixToTwentyCharacters() {
        LoginActivity login = openLoginFromUserService(() -> Unit.INSTANCE);
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        EditText password = login.findViewById(R.id.et_verify_code);

        password.setText("abc12");
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入6到20位字符", toast());

        password.setText("abc123abc123abc123abc123");
        assertEquals("the field keeps at most 20 characters", 20, password.getText().length());

        password.setText("abc123");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Host.idleUntil(login::isFinishing, 10000));
        assertTrue(PathKt.getUserService().isLogin());
    }

    @Test
    public void u2_gestureSetFromSettingsIsStoredOnTheServerThenUnlocks() {
        logInQuietly();
        GestureLockActivity lock = openLockFromSettings();
        assertEquals("请绘制手势密码，至少连接4个点", hint(lock));

        lock.onGestureComplete("0124");
        assertEquals("请再次绘制手势密码", hint(lock));
        lock.onGestureComplete("0124");
        assertTrue(Host.idleUntil(lock::isFinishing, 10000));
        assertEquals(SeceretKt.encrypt("0124"), serverGesture());
        assertEquals("手势密码设置成功", toast());
        assertEquals(PatriarchControlActivity.class.getName(),
                Host.waitForStartedActivity(10000).getComponent().getClassName());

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
    public void u3_gestureRulesTooShortMismatchThenConfirm() {
        logInQuietly();
        String before = serverGesture();
        PathKt.navigateToGestureLock(true, false, 0); // the reset route (ResetGestureActivity)
        Intent intent = Host.waitForStartedActivity(10000);
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();

        lock.onGestureComplete("012");
        assertEquals("至少连接4个点，请重新绘制", toast());
        assertEquals("请绘制手势密码，至少连接4个点", hint(lock));

        lock.onGestureComplete("3456");
        assertEquals("请再次绘制手势密码", hint(lock));
        lock.onGestureComplete("3457");
        assertEquals("与第一次绘制的不一致，请再次绘制", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a mismatch stores nothing", before, serverGesture());
        assertTrue(!lock.isFinishing());

        lock.onGestureComplete("3456");
        assertTrue(Host.idleUntil(lock::isFinishing, 10000));
        assertEquals(SeceretKt.encrypt("3456"), serverGesture());
        assertEquals(SeceretKt.encrypt("3456"), loginUser().getPatriarchPwd());
    }
}
