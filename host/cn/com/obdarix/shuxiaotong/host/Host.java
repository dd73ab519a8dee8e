/*
 * Static helpers for driving the app on Robolectric's main looper. idleUntil is the core: it
 * alternates running due main-looper tasks with short real sleeps, so other threads can post,
 * until a condition holds or time runs out. Waiting for a started activity, logging in and the
 * after-test clean-ups are all built on it, and viewWithText searches a view tree for exact text.
 */
package cn.com.obdarix.shuxiaotong.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper;

/**
 * Robolectric host helpers shared by the start command and the tests: network answers and ARouter
 * navigations arrive on other threads and are posted to the main looper, so the host runs it until
 * what it waits for has happened.
 */
public final class Host {
    private Host() {
    }

    /** Robolectric's media player plays any source as a short clip (the app's sounds and videos). */
    public static void allowMedia() {
        // Each source reports a 500 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * The condition is checked at least once, even with a zero timeout. Each round advances the
     * looper 20 ms of app time and sleeps 20 ms of real time, so a 300 ms wait gives at most about
     * fifteen rounds. Returns false on timeout, or on interrupt after restoring the interrupt
     * flag.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            // The app's clock moves on with real time, so its timers (e.g. a countdown) run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The next activity the app started, or null when none was started in time. */
    public static Intent waitForStartedActivity(long timeoutMillis) {
        // The one-slot array lets the lambda store its result; getNextStartedActivity removes the
        // intent it returns, so each call sees a new one.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /**
     * Logs in by password through the login screen's data source and waits for the user's own info
     * (the user service, created here as the app does, loads it on the new token).
     */
    public static void logIn(String phone, String password) {
        cn.com.obdarix.shuxiaotong.router.leaf.PathKt.getUserService();
        boolean[] done = new boolean[1];
        cn.com.obdarix.shuxiaotong.user.inject.Inject.INSTANCE.getUserDataSource().loginByPwd(phone, password)
                .subscribe(m -> done[0] = true, e -> { throw new AssertionError("login failed", e); });
        // Waits up to 10 s for both the login answer and a stored login user whose phone matches;
        // otherwise the call fails.
        if (!idleUntil(() -> done[0] && StoreHelper.INSTANCE.getLoginUser() != null
                && phone.equals(StoreHelper.INSTANCE.getLoginUser().getPhone()), 10000)) {
            throw new AssertionError("logged in as " + phone);
        }
    }

    /**
     * After a test: the answers still on their way land (they belong to it), then the screens it opened
     * are closed, so their login and event callbacks do not reach the next test.
     */
    public static void closeScreens(List<? extends ActivityController<?>> opened) {
        // An always-false condition just runs the looper for about 300 ms.
        idleUntil(() -> false, 300);
        // Closed newest first, as a back stack unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** After a test: the answers still on their way land (they belong to it), then the user is logged out. */
    public static void logOut() {
        idleUntil(() -> false, 300);
        StoreHelper.logout();
        // Runs the callbacks the logout posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view under root (depth first) that shows exactly this text, or null. */
    public static TextView viewWithText(View root, CharSequence text) {
        // Compares characters only, so styling spans do not matter; unlike AppRun.print, hidden
        // views are searched too.
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
