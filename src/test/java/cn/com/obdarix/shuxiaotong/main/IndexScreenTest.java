package cn.com.obdarix.shuxiaotong.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.ui.splash.SplashActivity;

/**
 * M1/M2 from the app's start: the splash leads to the index, whose update dialog follows the
 * server's versions. Screens inflate through the app's DataBinderMapperImpl, so these run once it
 * is in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {
    static { Backend.ensureStarted(); }

    @Before
    public void mapperInBuild() {
        boolean present;
        try {
            Class.forName("cn.com.obdarix.shuxiaotong.DataBinderMapperImpl");
            present = true;
        } catch (ClassNotFoundException e) {
            present = false;
        }
        assumeTrue("the app's DataBinderMapperImpl is not in the build yet", present);
    }

    private FragmentActivity startIndex() {
        Host.allowMedia();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = Host.waitForStartedActivity(15000);
        assertNotNull("the splash opened nothing", next);
        assertEquals("cn.com.obdarix.shuxiaotong.main.ui.index.IndexActivity", next.getComponent().getClassName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return (FragmentActivity) Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashLeadsToIndexWithoutAnUpdateDialogWhenTheAppIsCurrent() {
        // the seed's prompt (1.9.0) and forced (1.0.0) versions are below the app's 2.0.0
        FragmentActivity index = startIndex();
        Host.idleUntil(() -> false, 2000);
        assertNull(index.getSupportFragmentManager().findFragmentByTag("checkupdate"));
    }
}
