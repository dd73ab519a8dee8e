/*
 * Holds one process-wide, append-only list of (code, handler) pairs, returned to callers as a
 * read-only view.
 */
package cn.com.obdarix.shuxiaotong.netlib

/**
 * 错误行为持有者
 */
object ErrorBehaviourHolder {

    private val errorBehaviours = arrayListOf<Pair<Int, (String) -> Unit>>()

    fun addErrorBehaviour(behavior: Pair<Int, (String) -> Unit>) {
        errorBehaviours.add(behavior)
    }

    fun getErrorBehaviours(): List<Pair<Int, (String) -> Unit>> {
        return errorBehaviours
    }

}
