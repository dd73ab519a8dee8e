/*
 * App-lifecycle hook that wires the float-video feature in at application create. It installs the
 * JS play handler, which opens the float player when a network is connected and shows a no-network
 * toast otherwise. It then sets up ProxyManager with a Logger bridge and a decryption callback for
 * playlist bytes. The other lifecycle callbacks do nothing, and getPriority reports 98.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import android.app.Application
import android.content.Context

import cn.com.obdarix.shuxiaotong.router.leaf.openFloatVideo
import cn.com.obdarix.shuxiaotong.support.applife.IAppLife
import cn.com.obdarix.shuxiaotong.support.decode.Decode
import cn.com.obdarix.shuxiaotong.support.jssupport.JSSupportCustom
import cn.com.obdarix.shuxiaotong.support.proxy.M3U8Interface
import cn.com.obdarix.shuxiaotong.support.proxy.ProxyManager
import cn.com.obdarix.shuxiaotong.support.proxy.log.LoggerInterface
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.NetUtils
import cn.com.obdarix.shuxiaotong.widget.R

import com.orhanobut.logger.Logger

class VideoMoudleLife : IAppLife {

    override fun onCreate(application: Application) {
        JSSupportCustom
            .playVideoHandler = { context: Context?, mongoId: String, pic: String ->
            if (NetUtils(application).isNetworkConnected()) {
                openFloatVideo(mongoId, pic)

            } else {
                IKBToast.show(application, application.getString(R.string.support_no_network))
            }
        }

        initProxy(application)

    }

    private fun initProxy(application: Application) {
        ProxyManager.init(application)
        ProxyManager.setLogger(object : LoggerInterface {

            override fun logMessage(tag: String?, message: String?) {
                Logger.i("$tag $message")
            }

            override fun logException(tag: String?, exception: Exception?) {
                // A null tag is logged as an empty string.
                Logger.e(exception, tag ?: "")
            }
        })

        // ProxyManager calls this to decrypt playlist bytes, through the same Decode helper that
        // VideoDataSource uses for the info string.
        ProxyManager.setM3U8Interface(object : M3U8Interface {
            override fun decryptBytes(bytes: ByteArray?, context: Context?): ByteArray? {
                return Decode.decrey(bytes, context)
            }
        })
    }


    override fun onTerminate(application: Application) {
    }

    override fun attachBaseContext(base: Context) {
    }

    override fun getPriority(): Int {
        return 98
    }
}
