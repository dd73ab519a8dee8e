package cn.com.obdarix.shuxiaotong.support.jssupport

import android.content.Context
import android.util.Log

import cn.com.obdarix.shuxiaotong.support.toast.IKBToast

/**
 * Shared handlers for JSSupport; each var can be reassigned, and replacing one changes behaviour
 * for every WebView.
 */
object JSSupportCustom {


    /**
     * 播放视频
     */
    var playVideoHandler: (Context?, mongoId: String, pic: String) -> Unit = { context, mongoId, pic ->
        context?.let {
            IKBToast.show(it, "播放视频" + mongoId)
        }
    }

    /**
     * 登录
     */
    var loginHandler: () -> Unit = {
        Log.e("LIKE", "登陆实现")
    }
    /**
     * 关闭
     */
    var closeHandler: () -> Unit = {
        Log.e("JSSupportCustom", "关闭实现")
    }
    /**
     * 检测网络
     */
    var networkReachabilityHandler: (url: String) -> Unit = { url ->
    }
    /**
     * 分享
     */
    var shareHandler: (platform :String, title:String, desc:String, img:String, url:String) ->Unit = {platform, title, desc, img, url ->

    }

    /**
     * 统计
     */
    var onEventHandler:(eventId:String, eventName:String) -> Unit = {eventId:String, eventName:String ->
        Log.e("JSSupportCustom", "统计未实现")
    }

}
