package cn.com.obdarix.shuxiaotong.patriarchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.AppraiseFragment;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;

/**
 * P13 on screen: the appraise dialog's rate button opens the market page of this app, stops the
 * prompt and closes the dialog. Runs once the app's DataBinderMapperImpl is in the build (the
 * dialog inflates through DataBindingUtil); skipped before that.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseDialogTest {
    static {
        Backend.ensureStarted();
    }

    @Test
    public void rateOpensTheMarketAndStopsThePrompt() {
        assumeTrue("app binding mapper not in the build yet", mapperInBuild());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppraiseFragment dialog = AppraiseFragment.Companion.newInstance();
        dialog.showNow(activity.getSupportFragmentManager(), "AppraiseFragment");

        dialog.getDialog().findViewById(R.id.first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(SafeKeyStore.INSTANCE.getOrDefault("appraise_need_show", true));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppraiseFragment"));
    }

    private static boolean mapperInBuild() {
        try {
            Class.forName("cn.com.obdarix.shuxiaotong.DataBinderMapperImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
