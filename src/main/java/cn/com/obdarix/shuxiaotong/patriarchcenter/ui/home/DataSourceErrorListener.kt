/*
 * Logs every MediaPlayer error and returns true, marking it handled, so Android does not follow
 * the error with a completion callback.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.media.MediaPlayer
import android.util.Log

internal object DataSourceErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("======", "onError");
        return true
    }
}
