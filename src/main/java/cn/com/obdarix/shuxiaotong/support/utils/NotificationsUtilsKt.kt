/*
 * Checks the notification permission and, when it is off, offers to open this app's system
 * notification settings. The JvmName keeps Java callers on NotificationsUtilsKt.
 */
@file:JvmName("NotificationsUtilsKt")

package cn.com.obdarix.shuxiaotong.support.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog

/**
 * 检查通知权限；关闭时询问是否去系统设置打开
 * @return 通知是否已打开
 */
fun checkNotificationEnabled(context: Context): Boolean {
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        return true
    }
    IKBDialog.showSimpleConfirm(
        context, "通知未打开，无法在通知栏查看下载进度，是否去设置打开？",
        { openNotificationSettings(context) }, null, "去设置", "取消", true
    )
    // The dialog does not block, so false is returned before the user has chosen.
    return false
}

/**
 * 同checkNotificationEnabled
 */
fun checkNotificationsEnabled(context: Context): Boolean = checkNotificationEnabled(context)

private fun openNotificationSettings(context: Context) {
    // From Android 8 the per-app notification page exists; older versions get the app details
    // page.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
    }
    // Needed because the context may not be an activity, and such a context cannot start an
    // activity outside a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
