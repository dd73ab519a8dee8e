package cn.com.obdarix.shuxiaotong.support

/**
 * 非空时执行block
 */
fun <T> T?.yep(block: (T) -> Unit) {
    if (this != null) {
        block(this)
    }
}
