/*
 * Downloads an APK with OkDownload into a fixed folder on external storage and shows progress
 * through NotificationUtils. When the download completes, it passes the file to installApk, which
 * opens it with an ACTION_VIEW intent. The listener given to enqueue drives the flow: connected
 * opens the notification, progress updates it in steps of at least one percent, and completed
 * cancels it before installing.
 */
package cn.com.obdarix.shuxiaotong.main.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import cn.com.obdarix.shuxiaotong.SXTApplication
import cn.com.obdarix.shuxiaotong.main.notification.NotificationUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import java.io.File
import java.text.DecimalFormat

object UpdateUtil {
    @JvmStatic
    fun downloadApk(url: String) {

        val environment = Environment.getExternalStorageDirectory()
        val file = File(environment.path + "/", "download_apk")
        if (!file.exists()) {
            file.mkdirs()
        }

        // The file always ends up at download_apk/sxt/sxt.apk under the external storage root, and
        // both folders are created if missing.
        val apkFile = File(file, "sxt")
        if (!apkFile.exists()) {
            apkFile.mkdirs()
        }

        var builder = com.liulishuo.okdownload.DownloadTask.Builder(url, apkFile)
        builder.setFilename("sxt.apk")
        builder.setMinIntervalMillisCallbackProcess(16)
        // With false, an already finished sxt.apk is downloaded again rather than reported as
        // completed at once.
        builder.setPassIfAlreadyCompleted(false)
        val task = builder.build()
        task.enqueue(object : DownloadListener3() {
            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, MutableList<String>>) {
                super.connectStart(task, blockIndex, requestHeaderFields)
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun started(task: DownloadTask) {
            }

            override fun error(task: DownloadTask, e: Exception) {
            }

            // Offset of the last update that reached the notification; it starts at 0, so the
            // first update needs at least 1% of the total.
            private var lastOffset = 0L

            override fun progress(
                task: DownloadTask,
                currentOffset: Long, totalLength: Long
            ) {
                // Skip updates of less than 1% unless the download has finished
                if (currentOffset != totalLength) {
                    // With 10,000,000 bytes in total and lastOffset 0, an offset of 50,000 gives
                    // 0.005 and is skipped, while 120,000 gives 0.012 and is shown.
                    if ((currentOffset - lastOffset).toFloat() / totalLength < 0.01) {
                        return
                    }
                }
                lastOffset = currentOffset
                val decimalFormat = DecimalFormat(".00")
                // Shows megabytes with two decimals, so 5,242,880 bytes becomes 5.00M; the pattern
                // has no integer digit, so values under 1 MB print like .50M.
                val currentOM = decimalFormat.format(currentOffset / (1024.0f * 1024.0f)) + "M"
                val totalOM = decimalFormat.format(totalLength / (1024.0f * 1024.0f)) + "M"
                val subContent = "$currentOM/$totalOM"
                // The progress bar gets whole kilobytes, so 5,242,880 bytes is passed as 5120.
                NotificationUtils.updateProgress(
                    (totalLength / 1024).toInt(),
                    (currentOffset / 1024).toInt(),
                    subContent
                )
            }

            override fun completed(task: DownloadTask) {
                NotificationUtils.cancelNotification()
                val apkFile = task.file
                installApk(apkFile)
            }

            override fun canceled(task: DownloadTask) {
            }

            override fun warn(task: DownloadTask) {
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                // Runs once the connection is made and shows the starting offset against the total
                // before any progress call.
                NotificationUtils.showNotification(
                    SXTApplication.instance.applicationContext,
                    "书小童.apk"
                )
                val decimalFormat = DecimalFormat(".00")
                val currentOM = decimalFormat.format(currentOffset / (1024.0f * 1024.0f)) + "M"
                val totalOM = decimalFormat.format(totalLength / (1024.0f * 1024.0f)) + "M"
                val subContent = "$currentOM/$totalOM"
                NotificationUtils.updateProgress(
                    (totalLength / 1024).toInt(),
                    (currentOffset / 1024).toInt(),
                    subContent
                )
            }


        })
    }
    /**
     * A null file does nothing, and any exception is only printed.
     */
    fun installApk(apkFile: File?){
        if (apkFile==null){
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Below M the APK MIME type is given as a literal; from M on it is looked up by
            // extension, and a null lookup makes type!! throw into the catch.
            val type = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                "application/vnd.android.package-archive"
            } else {
                MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension("apk")
            }
            intent.setDataAndType(Uri.fromFile(apkFile), type)
            setIntentFileData(
                SXTApplication.instance, intent,
                type!!, apkFile, true
            )
            SXTApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
