/*
 * Masks phone numbers for display: indexes 3 to 6 always become four stars, so the seven-character
 * "1234567" gives "123****".
 */
package cn.com.obdarix.shuxiaotong.support.utils

object PhoneUtils {

    /**
     * 隐藏手机号中间四位：13812345678 -> 138****5678；不足7位时原样返回
     */
    @JvmStatic
    fun maskPhone(phone: String?): String {
        if (phone == null || phone.length < 7) {
            return phone ?: ""
        }
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }
}
