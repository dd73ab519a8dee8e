/*
 * ProxyManager passes each fetched body here and serves the fetched bytes unchanged when this
 * returns null.
 */
package cn.com.obdarix.shuxiaotong.support.proxy

import android.content.Context

/**
 * Hook through which the local proxy hands on every playlist and segment it fetched before serving
 * them to the player.
 */
interface M3U8Interface {
    fun decryptBytes(bytes: ByteArray?, context: Context?): ByteArray?
}
