/*
 * Retrofit endpoints for membership order records and team message read state, each sent as a POST
 * with form fields where it has parameters. Results come back as RxJava Single or Completable, so
 * no request runs until something subscribes.
 */
package cn.com.obdarix.shuxiaotong.membership.data.remote

import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord
import cn.com.obdarix.shuxiaotong.membership.data.model.RecordDetail
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamReadState
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MembershipApi {
    // *** 数据接口配置 ***
    @FormUrlEncoded
    @POST("viporderannal")
    fun getMembershipRecords(
        @Field("page") page: Int,
    ): Single<List<MembershipRecord>>

    @FormUrlEncoded
    @POST("viporderdetail")
    fun getRecordDetail(
        @Field("trade_number") tradeNumber: String,
    ): Single<RecordDetail>

    /**
     * Completable carries no body, only completion or error. The trade number matches
     * TeamReadState.tradeNumber returned by getUserPintuanMessages.
     */
    @FormUrlEncoded
    @POST("readpintuanmessage")
    fun markPintuanMessageRead(
        @Field("trade_number") tradeNumber: String,
    ): Completable

    @POST("getuserptmessage")
    fun getUserPintuanMessages(): Single<List<TeamReadState>>
}
