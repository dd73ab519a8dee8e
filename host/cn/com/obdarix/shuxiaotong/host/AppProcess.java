/*
 * Shadows Application.onCreate to set up each test's app process under Robolectric: it puts the
 * backend server back in its seed state, clears ARouter's static state, registers the in-memory
 * keystore provider, then builds and creates every content provider the package declares. The
 * order lets the providers, created last, find the fresh backend, router and keystore already in
 * place.
 */
package cn.com.obdarix.shuxiaotong.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Security;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric host set-up: what Android does for a new app process before Application.onCreate.
 * It creates the content providers that the manifest names (Robolectric leaves them to the test),
 * and, since Robolectric keeps library classes loaded across the tests of a sandbox, it gives
 * ARouter a fresh start, as a new process would. The device's keystore is the stand-in DeviceKeyStore. The app's server is the backend stand-in, back in its seed state for
 * each test.
 */
@Implements(Application.class)
public class AppProcess extends ShadowApplication {
    @RealObject
    private Application application;

    @Implementation
    protected void onCreate() throws Exception {
        Backend.ensureStarted().reset();
        freshRouter();
        Security.addProvider(new DeviceKeyStore()); // only if absent: keeps an installed "AndroidKeyStore"
        PackageInfo info = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        // Null when the package declares no providers.
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            @SuppressWarnings("unchecked")
            Class<ContentProvider> type = (Class<ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    /**
     * ARouter and _ARouter each keep a static hasInit flag; clearing both makes the next
     * ARouter.init run in full again, and Warehouse.clear is invoked to empty what it holds from
     * earlier tests. The members are reached by reflection, so a renamed one throws and fails
     * onCreate.
     */
    private static void freshRouter() throws Exception {
        for (String name : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }
}
