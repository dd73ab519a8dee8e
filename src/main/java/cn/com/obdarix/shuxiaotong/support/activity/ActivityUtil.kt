/*
 * Orientation check and a finish helper for activities.
 */
package cn.com.obdarix.shuxiaotong.support.activity

import android.app.Activity
import android.content.res.Configuration

val Activity.isLandScape: Boolean
    get() {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

fun Activity.finishNoAnim() {
    finish()
    // Called right after finish so it applies to this exit transition.
    overridePendingTransition(-1, -1)
}
