/*
 * Decides whether a URL is handled natively or opened in the in-app browser page, and is
 * registered with ARouter so getUrlService can reach it. open asks openNative first and calls
 * navigateToBrowser only when no native-only fragment matches; openNative only reports whether a
 * match exists.
 */
package cn.com.obdarix.shuxiaotong.router

import android.content.Context

import cn.com.obdarix.shuxiaotong.router.leaf.navigateToBrowser
import cn.com.obdarix.shuxiaotong.router.service.UrlService

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/router/service/urlTransfer")
class UrlTransferService : UrlService {

    private var mContext: Context? = null

    // 只路由原生页面不处理H5跳转的正则
    private val nativeOnlyUrlParts = listOf("shuxiaotong://home")

    override fun init(mContext: Context?) {
        this.mContext = mContext
    }

    override fun open(url: String, hasShare: Boolean?) {
        if (!openNative(url)) {
            // hasShare has to be non-null here, because navigateToBrowser unwraps it with !!.
            navigateToBrowser(url = url, hasShare = hasShare)
        }
    }

    override fun openNative(url: String): Boolean {
        if (nativeOnlyUrlParts.firstOrNull { url.contains(it) } != null) {

            return true
        }
        return false
    }
}
