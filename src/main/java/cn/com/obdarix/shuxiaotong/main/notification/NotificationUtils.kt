/*
 * Shows and updates one ongoing download notification with id 111, drawn from a custom RemoteViews
 * layout. showNotification must run first, because it fills the shared builder, views,
 * notification and manager fields. updateProgress and cancelNotification then reuse those fields.
 * Both calls quietly do nothing if those fields are still unset.
 */
package cn.com.obdarix.shuxiaotong.main.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import cn.com.obdarix.shuxiaotong.R

object NotificationUtils {
    lateinit var builder: NotificationCompat.Builder
    lateinit var remoteViews: RemoteViews
    lateinit var notification: Notification
    lateinit var notificationManager: NotificationManager
    lateinit var title: String
    private var updateCount = 0

    fun showNotification(context: Context, title: String) {
        NotificationUtils.title = title
        // From Android O on, the builder is tied to channel "1001". That channel is created below
        // before the first notify.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context.applicationContext, "1001")
        }else {
            NotificationCompat.Builder(context.applicationContext)
        }

        remoteViews = RemoteViews(context.packageName, R.layout.music_notification)
        remoteViews.setTextViewText(R.id.tv_notify_music_name, title)
        //设置通知栏
        builder.setContent(remoteViews)
        builder.setTicker("开始下载安装包")
        //设置显示时间
        builder.setWhen(System.currentTimeMillis())
        //设置通知栏的显示图标
        builder.setSmallIcon(R.mipmap.icon_app)

        // Ongoing keeps the user from swiping the notification away. Alert-once stops each
        // progress update from sounding or vibrating again.
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        notification = builder.build()

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("1001", "downLoad", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(111, notification)
    }

    fun updateProgress(max: Int, progress: Int, message: String) {
        // Calls made before showNotification are dropped instead of throwing on an uninitialized
        // lateinit.
        if (!this::remoteViews.isInitialized) return
        // 每更新 50 次重新创建一次通知
        if (updateCount > 50) {
            updateCount = 0
            showNotification(builder.mContext, title)
        }

        updateCount++
        remoteViews.setTextViewText(R.id.tv_updating, message)
        remoteViews.setProgressBar(R.id.pb_updating, max, progress, false)
        // The same id 111 makes this replace the existing notification instead of adding a new
        // one.
        notificationManager.notify(111, builder.build())
    }

    /**
     * 从通知栏删除通知
     */
    fun cancelNotification() {
        // Cancelling before any notification was shown is a no-op.
        if (this::notificationManager.isInitialized) {
            notificationManager.cancel(111)
        }
    }
}
