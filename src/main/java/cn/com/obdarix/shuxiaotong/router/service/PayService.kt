/*
 * Router-provided payment contract. pay starts a payment from an Activity and reports the outcome
 * as a stream of PayState values.
 */
package cn.com.obdarix.shuxiaotong.router.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

interface PayService : IProvider {
    fun pay(activity: Activity, amountType: Int, productId: Int, source: Int, channel: Int, orderNo: String): Observable<PayState>
}
