/*
 * Formats the byte size of a file, or of a whole directory tree, as text with two decimals and a
 * B, KB, MB or GB unit. formatSize gets the count from calculateSize, which recurses through
 * subdirectories.
 */
package cn.com.obdarix.shuxiaotong.support

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DecimalFormat

//在给定文件路径的情况下计算文件大小并对其进行格式化
@Throws(IOException::class)
fun File.formatSize(): String {
    var formatter = DecimalFormat("#.00")
    var fileSize = calculateSize()

    return if (fileSize == 0) {
        "0.00B"
    } else if (fileSize < 1024) {
        formatter.format(fileSize) + "B"
    } else if (fileSize < 1048576) {
        // Each unit is 1024 of the one below, so 1536 bytes lands here and gives 1536 / 1024.0 =
        // 1.5, printed as "1.50KB".
        formatter.format(fileSize / 1024.0) + "KB"
    } else if (fileSize < 1073741824) {
        formatter.format(fileSize / 1048576.0) + "MB"
    } else {
        formatter.format(fileSize / 1073741824.0) + "GB"
    }
}

//递归计算文件大小
@Throws(IOException::class)
fun File.calculateSize(): Int {
    var fileSize = 0
    if (exists()) {
        if (!isDirectory) {
            // A plain file's size is taken as the stream's available() count; a missing path or an
            // unlistable directory adds 0.
            fileSize = FileInputStream(this).use { it.available() }
        } else {
            val subFiles = listFiles()
            if (subFiles != null) {
                for (subFile in subFiles) {
                    fileSize += subFile.calculateSize()
                }
            }
        }
    }
    return fileSize
}
