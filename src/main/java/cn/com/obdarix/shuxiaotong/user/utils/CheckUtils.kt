/*
 * Regex checks for user input; a null string always yields false instead of throwing.
 */
package cn.com.obdarix.shuxiaotong.user.utils

object CheckUtils {

    /**
     * 6-20位密码
     */
    fun isValidPassword(password:String?):Boolean {
        // [\S\s] matches any character, including spaces and newlines, so only the length of 6 to
        // 20 is enforced.
        val pattern1 = "^[\\S\\s]{6,20}$"
        return password?.matches(Regex(pattern1)) ?: false
    }

    /**
     * 验证是6位数字验证码
     */
    fun isSixDigits(text: String?): Boolean {
         text?.let {
             val pattern = "^\\d{6}$"
             return Regex(pattern).matches(it)
         }
        return false
    }

    /**
     * 验证是手机号
     */
    fun isValidPhone(text:String?):Boolean{
        text?.let {
            // Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more; e.g.
            // 13812345678 passes and 12812345678 fails.
            val pattern = "^(1[3456789][0-9])\\d{8}$"
            return Regex(pattern).matches(it)
        }
        return false
    }
}
