/*
 * Builds URIs for files handed to other apps. From Android 7 (API 24) on it goes through
 * FileProvider under the authority packageName + ".android7.fileprovider"; below that it uses
 * plain file URIs.
 */
package cn.com.obdarix.shuxiaotong.main.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

fun getFileUri(context: Context, file: File) :Uri{
    val uriForFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return getFileProviderUri(context, file)
    } else {
         Uri.fromFile(file)
    }
    return uriForFile
}

fun getFileProviderUri(context: Context, file: File) :Uri{
    val fileUri =  FileProvider.getUriForFile(context
        , context.packageName + ".android7.fileprovider"
        , file)
    return fileUri
}

/**
 * On API 24+ the receiver gets read access, plus write access when withWriter is true; older
 * versions get a file URI with no grant flags.
 */
fun setIntentFileData(context: Context, intent: Intent, type: String, file: File, withWriter: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.setDataAndType(getFileUri(context, file), type)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (withWriter)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    } else {
        intent.setDataAndType(Uri.fromFile(file), type)
    }
}
