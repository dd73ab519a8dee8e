/*
 * Router-provided announcement contract: mark everything read, observe a Boolean state stream, and
 * request a refresh.
 */
package cn.com.obdarix.shuxiaotong.router.service

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

interface AnnouncementService : IProvider {
    fun allRead()
    fun announcementState(): Observable<Boolean>
    fun refresh()
}
