/*
 * Calls block with the receiver only when it isn't null; otherwise nothing happens.
 */
package cn.com.obdarix.shuxiaotong.support

/**
 * 非空时执行block
 */
fun <T> T?.ifNotNull(block: (T) -> Unit) {
    if (this != null) {
        block(this)
    }
}
