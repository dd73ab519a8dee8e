/*
 * Starts the push component with a listener that keeps the latest token in SafeKeyStore and turns
 * each incoming message into a notification that opens the app's launch screen.
 */
package cn.com.obdarix.shuxiaotong.push

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cn.com.obdarix.mooc.component.push.PushManager
import cn.com.obdarix.mooc.component.push.TokenListener
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import com.orhanobut.logger.Logger

/**
 * Installs the vendor push for this app. The vendor keys are not part of this tree, so they are
 * left empty; the token is kept on the device (the install report carries no token), and a message
 * is shown as a notification on the system channel.
 */
object SXTPushManager {
    const val PUSH_TOKEN_KEY = "push_token"

    fun install(application: Application) {
        PushManager.init(application, AppTokenListener(application), "", "", "", "", "", "")
    }

    private class AppTokenListener(private val context: Context) : TokenListener {
        override fun onToken(serviceId: Int, token: String) {
            Logger.d("push token from service $serviceId")
            // Each new token overwrites the stored one under push_token, so only the latest is
            // kept.
            SafeKeyStore.put(PUSH_TOKEN_KEY, token)
        }

        override fun onMessage(serviceId: Int, data: Map<String, String>) {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Title and text come from the title and content keys; without content, all values are
            // joined by spaces, so {a=x, b=y} shows as "x y" in the map's iteration order.
            // serviceId is the PendingIntent request code.
            val notification = NotificationCompat.Builder(context, context.getString(R.string.module_push_channel_sys_id))
                .setSmallIcon(R.mipmap.icon_app)
                .setContentTitle(data["title"] ?: context.getString(R.string.app_name))
                .setContentText(data["content"] ?: data.values.joinToString(" "))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, serviceId, launch, PendingIntent.FLAG_IMMUTABLE))
                .build()
            // The ID comes from the payload's hash, so a repeated identical payload replaces its
            // notification while different payloads stack.
            NotificationManagerCompat.from(context).notify(data.hashCode(), notification)
        }
    }
}
