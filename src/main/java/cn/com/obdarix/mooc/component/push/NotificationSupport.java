/*
 * Registers this app's notification channels when it is built. On Android 8.0 (API 26) and above,
 * the constructor creates two channel groups, a system one and a recommendation one, and then one
 * channel in each; all ids, names and descriptions come from string resources. On older versions
 * nothing is created. The NotificationManager is fetched once and cached for all these calls.
 */
package cn.com.obdarix.mooc.component.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationSupport extends ContextWrapper {
    /**
     * Filled lazily by getNotificationManager; read it only through that method.
     */
    private NotificationManager notificationManager;

    public NotificationSupport(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannelGroup(String id, String name) {

        NotificationChannelGroup channelGroup = new NotificationChannelGroup(id, name);

        getNotificationManager().createNotificationChannelGroup(channelGroup);
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createChannels() {
        // create group
        createChannelGroup(getString(R.string.module_push_group_sys_id)
                , getString(R.string.module_push_group_sys_name));
        createChannelGroup(getString(R.string.module_push_group_recommend_id)
                , getString(R.string.module_push_group_recommend_name));
        // create channel
        createChannel(getString(R.string.module_push_group_sys_id)
                , getString(R.string.module_push_channel_sys_id)
                , getString(R.string.module_push_channel_sys_name)
                , getString(R.string.module_push_channel_sys_description));
        createChannel(getString(R.string.module_push_group_recommend_id)
                , getString(R.string.module_push_channel_recommend_id)
                , getString(R.string.module_push_channel_recommend_name)
                , getString(R.string.module_push_channel_recommend_description));
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String groupId, String id, String name, String description) {
        // Each channel uses default importance and is filed under the group given by groupId.
        NotificationChannel channel = new NotificationChannel(id, name
                , NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        channel.setGroup(groupId);
        getNotificationManager().createNotificationChannel(channel);
    }


    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
