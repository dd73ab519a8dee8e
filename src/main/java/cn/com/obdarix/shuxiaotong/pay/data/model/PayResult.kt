/*
 * Keeps only resultStatus from the raw result map; a null map or a map without that key leaves it
 * null.
 */
package cn.com.obdarix.shuxiaotong.pay.data.model

// 支付宝 payV2 的返回结果
class PayResult(rawResult: Map<String, String>?) {

    /**
     * "9000" 支付成功，"8000" 处理中，"6001" 取消，其余为失败
     */
    var resultStatus: String? = null
        private set

    init {
        resultStatus = rawResult?.get("resultStatus")
    }
}
