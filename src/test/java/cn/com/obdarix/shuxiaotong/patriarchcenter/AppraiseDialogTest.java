/*
 * showNow adds the dialog fragment synchronously, so its views can be clicked at once. Idling the
 * main looper after the click lets the dismissal and the activity start complete before they are
 * checked. The start is only recorded on the application's shadow, so its intent can be inspected.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
 * The appraise dialog on screen: its rate button opens the market page of this app, stops the
 * prompt and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseDialogTest {
    static {
        Backend.ensureStarted();
    }

    @Test
    public void rateOpensTheMarketAndStopsThePrompt() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppraiseFragment dialog = AppraiseFragment.Companion.newInstance();
        dialog.showNow(activity.getSupportFragmentManager(), "AppraiseFragment");

        dialog.getDialog().findViewById(R.id.first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        // Read with a default of true, so false proves the rate button stored the flag.
        assertFalse(SafeKeyStore.INSTANCE.getOrDefault("appraise_need_show", true));
        // A null lookup by the same tag shows the dialog was removed, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AppraiseFragment"));
    }
}
