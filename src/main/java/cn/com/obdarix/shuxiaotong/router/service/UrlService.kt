/*
 * URL routing contract, implemented by UrlTransferService: open a URL, or test whether it is
 * handled natively only.
 */
package cn.com.obdarix.shuxiaotong.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface UrlService : IProvider {
    fun open(url: String, hasShare: Boolean?)
    fun openNative(url: String): Boolean
}
