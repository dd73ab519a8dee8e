/*
 * JUnit test, run under Robolectric, that starts the app from its launcher entry and walks through
 * the screens it opens. Each screen is built by open() and its visible texts are printed
 * depth-first by print(). The next screen is whatever activity the app started within ten seconds,
 * fetched through Host.
 */
package cn.com.obdarix.shuxiaotong.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Host side of the start command: launches the manifest's launcher activity and follows the
 * screens the app opens, printing each one's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    static {
        // Runs when the class loads, so the base-URL system property exists before any test
        // creates the application.
        Backend.ensureStarted();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.allowMedia();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Intent intent = launcher.setClassName(app, info.activityInfo.name);
        // At most four screens; the loop stops early when waitForStartedActivity returns null
        // because nothing new was started in 10 s.
        for (int screen = 0; screen < 4 && intent != null; screen++) {
            Activity activity = open(intent);
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            intent = Host.waitForStartedActivity(10000);
        }
    }

    /**
     * setup() drives the activity through create, start, resume and visible; the main looper is
     * then idled so tasks the screen posted while starting run before its views are read.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * A hidden view skips its whole subtree; the indent is passed on unchanged, so the output is
     * flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
