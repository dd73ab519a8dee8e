/*
 * Reports whether a string holds any character in the CJK Unified Ideographs range U+4E00 to
 * U+9FA5; null and empty strings give false.
 */
package cn.com.obdarix.shuxiaotong.netlib.util

object CharacterUtil {
    fun containsChinese(text: String?): Boolean {
        if (text != null) {
            for (char in  text.toCharArray()) {
                if (isChineseChar(char)) {
                    return true
                }
            }
        }
        return false
    }

    private fun isChineseChar(char: Char): Boolean {
        val s = char.toInt()
        return s in 0x4E00..0x9FA5
    }

}
