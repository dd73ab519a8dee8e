package cn.com.obdarix.shuxiaotong.support.gesturelockview.listener

/**
 * Events of one drawn gesture. A gesture is the string of the touched points' indices (0 to 8,
 * row by row), so its length is the number of points.
 */
interface OnGestureLockListener {

    /** The finger went down on the lock. */
    fun onGestureStart()

    /** A point was added; [progress] is the gesture so far. */
    fun onGestureProgress(progress: String?)

    /** The finger was lifted; [result] is the whole gesture (empty when no point was touched). */
    fun onGestureComplete(result: String?)
}
