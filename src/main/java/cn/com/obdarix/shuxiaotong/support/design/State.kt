/*
 * The three app bar states reported by AppBarStateChangeListener.
 */
package cn.com.obdarix.shuxiaotong.support.design

enum class State {
    EXPANDED,
    COLLAPSED,
    IDLE
}
