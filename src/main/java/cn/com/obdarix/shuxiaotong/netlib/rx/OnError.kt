/*
 * Callback contract for a failure reduced to an integer code and a message.
 */
package cn.com.obdarix.shuxiaotong.netlib.rx

interface OnError {
    fun onError(code: Int, msg: String)
}
