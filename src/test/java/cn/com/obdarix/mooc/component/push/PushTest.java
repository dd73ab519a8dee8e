/*
 * Robolectric tests that feed vendor push broadcasts to the app's own receivers and check the
 * stored token and the notifications posted. A last test checks that vendor selection at init
 * follows the device maker. Each broadcast is delivered and the main looper then idled, so the
 * receivers have run before the assertions.
 */
package cn.com.obdarix.mooc.component.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import cn.com.obdarix.shuxiaotong.push.SXTPushManager;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;

/** The push module installed by its module life, through the vendor receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Robolectric queues receiver calls on the main looper; idling runs them now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void registerResultTokenIsKeptByTheApp() {
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("type", "register")
                .putExtra("message", new MiPushCommandMessage("register", Collections.singletonList("xm-token-1"), 0L));
        deliver(intent);
        // A zero result code stores the command's first argument as the push token.
        assertEquals("xm-token-1", SafeKeyStore.INSTANCE.<String>get(SXTPushManager.PUSH_TOKEN_KEY));

        // The same command, this time with a non-zero result code.
        deliver(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("type", "register")
                .putExtra("message", new MiPushCommandMessage("register", Collections.singletonList("xm-token-2"), 70000001L)));
        assertEquals("a failed register result keeps the old token",
                "xm-token-1", SafeKeyStore.INSTANCE.<String>get(SXTPushManager.PUSH_TOKEN_KEY));
    }

    @Test
    public void openedHuaweiNotificationBecomesANotificationEvenWithABadElement() {
        // The array's first element is a number, not an object; title and content must still be
        // taken from the later elements.
        Intent intent = new Intent(PushReceiver.ACTION_EVENT).putExtra("event", "NOTIFICATION_OPENED")
                .putExtra("pushMsg", "[1,{\"title\":\"今日学习\"},{\"content\":\"读完一本书\"}]");
        deliver(intent);
        // Index 0 is enough: Robolectric starts each test with no posted notifications.
        Notification notification = notifications().get(0);
        assertEquals("今日学习", shadowOf(notification).getContentTitle().toString());
        assertEquals("读完一本书", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void meizuPassThroughMessageIsNotDropped() {
        // A message-type broadcast whose content is JSON with a title and content must become a
        // notification.
        deliver(new Intent("com.meizu.flyme.push.intent.MESSAGE").putExtra("type", "message")
                .putExtra("content", "{\"title\":\"魅族\",\"content\":\"透传\"}"));
        assertEquals("魅族", shadowOf(notifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void vendorIsChosenByDeviceBrand() {
        ShadowBuild.setManufacturer("Xiaomi");
        // PushManager here is the class in this test's package, not the Meizu one named in full
        // below. The arguments are the Xiaomi id and key, two OPPO values, then the Meizu id and
        // key.
        PushManager.init(app, null, "xm-id", "xm-key", "", "", "mz-id", "mz-key");
        assertEquals("xm-id", MiPushClient.getRegisteredAppId());

        ShadowBuild.setManufacturer("Meizu");
        ShadowBuild.setBrand("meizu");
        PushManager.init(app, null, "xm-id-2", "xm-key", "", "", "mz-id", "mz-key");
        assertEquals("mz-id", com.meizu.cloud.pushsdk.PushManager.getRegisteredAppId());
        // Still the first id: the init for Meizu did not register MiPush again with its new id.
        assertEquals("xm-id", MiPushClient.getRegisteredAppId());

        ShadowBuild.setManufacturer("OPPO");
        ShadowBuild.setBrand("OPPO");
        // The callback is null before init, so the later non-null value comes from this call.
        assertNull(com.coloros.mcssdk.PushManager.getInstance().getPushCallback());
        PushManager.init(app, null, "", "", "op-key", "op-secret", "", "");
        assertNotNull(com.coloros.mcssdk.PushManager.getInstance().getPushCallback());
    }
}
