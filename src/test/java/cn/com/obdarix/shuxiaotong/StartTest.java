/*
 * Checks that the app starts cold the way a device would start it, with an application, an init
 * provider and error handlers set up by the manifest and app start. The splash screen is then
 * launched from the package's launcher intent. Each test waits on Host for the next activity the
 * splash starts and checks where it goes. With no network the splash goes straight to
 * IndexActivity. When the backend serves an advert, the splash shows it, and tapping it opens both
 * the index and a browser.
 */
package cn.com.obdarix.shuxiaotong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.obdarix.shuxiaotong.databinding.ActivitySplashBinding;
import cn.com.obdarix.shuxiaotong.host.Backend;
import cn.com.obdarix.shuxiaotong.host.Host;
import cn.com.obdarix.shuxiaotong.main.ui.index.IndexActivity;
import cn.com.obdarix.shuxiaotong.main.ui.splash.SplashActivity;

/** S1 and S2: the app starts from its manifest and its launcher, the splash, goes on to the index. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        // Runs once when the class loads, before any test instance's fields or setup run, so the
        // stub backend is already listening when the application boots.
        Backend.ensureStarted();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantDevicePermission() {
        Host.allowMedia();
        // The splash is launched after this grant in every test, so it never stops to ask for the
        // phone-state permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private SplashActivity launch() {
        // Asks the package manager for the launcher intent, so the test follows the manifest's
        // launcher entry instead of naming the splash directly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() runs the create, start and resume steps with the launcher intent, so the splash
        // begins its own timer and loads as it would on a device.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void bootsThroughTheManifestAndGoesOnToTheIndexWhenNoAdvertComes() {
        assertNotNull("SXTApplication ran", SXTApplication.instance);
        assertNotNull("the manifest's InitContentProvider ran", cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment.Companion.getContext());
        // Passes only if at least one registered error behaviour has a first element equal to 17.
        assertTrue("the user module life registered its error handlers",
                cn.com.obdarix.shuxiaotong.netlib.ErrorBehaviourHolder.INSTANCE.getErrorBehaviours().stream().anyMatch(it -> it.getFirst() == 17));
        // Clearing the active network before launch leaves the splash with no advert to show, so
        // it falls through to the index.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActivity splash = launch();

        assertEquals("V2.0.0", ((TextView) splash.findViewById(R.id.version_text)).getText().toString());
        // Waits up to ten seconds for the splash to start its next screen.
        Intent next = Host.waitForStartedActivity(10000);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdvertCountsDownAndOpensItsLinkWhenTapped() {
        SplashActivity splash = launch();
        ActivitySplashBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0));
        // Polls for up to ten seconds until the advert image turns visible, which happens only
        // after the backend's answer has been bound.
        assertTrue("the start advert came from the backend",
                Host.idleUntil(() -> binding.adImage.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, binding.skipText.getVisibility());

        binding.adImage.performClick();

        // Both started screens are stored by class name, so the check does not depend on which of
        // the two starts first.
        java.util.Map<String, Intent> opened = new java.util.HashMap<>();
        for (int i = 0; i < 2; i++) {
            Intent intent = Host.waitForStartedActivity(10000);
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertTrue(opened.containsKey(IndexActivity.class.getName()));
        assertEquals("http://www.edu-app.example/act/start",
                opened.get("cn.com.obdarix.shuxiaotong.browser.ui.BrowserActivity").getStringExtra("url"));
    }
}
