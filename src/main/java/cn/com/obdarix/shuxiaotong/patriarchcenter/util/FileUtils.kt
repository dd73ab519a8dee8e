/*
 * Writes a bitmap as a JPEG file into the external storage camera folder and returns that file, or
 * null when there was nothing to write or writing failed; the folder depends on the device brand.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.util

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    /**
     * 保存图片到相册目录（DCIM），同名文件会被覆盖。
     * Returns the written file, or null when there is no bitmap or the file cannot be written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, bitName: String): File? {
        if (bitmap == null) return null
        // Same folders as the browser's image saving: DCIM/Camera on Xiaomi, DCIM elsewhere.
        val dir = if (Build.BRAND == "Xiaomi") {
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
        } else {
            Environment.getExternalStorageDirectory().path + "/DCIM/"
        }
        val file = File(dir + bitName)
        if (file.exists()) {
            file.delete()
        }
        // Creating the folder first keeps FileOutputStream from failing when the folder does not
        // exist yet.
        file.parentFile?.mkdirs()
        return try {
            // use closes the stream on success and on an exception; quality 80 of 100 trades file
            // size against detail.
            FileOutputStream(file).use { out ->
                // 格式为 JPEG
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) file else null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
