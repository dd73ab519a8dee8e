/*
 * Names the playlist file each quality level is matched against, through toString.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

enum class Resolution(private val fileName: String) {
    LOW("low.m3u8"),
    MEDIUM("medium.m3u8"),
    HIGH("medium.m3u8");

    override fun toString(): String {
        return fileName
    }
}
