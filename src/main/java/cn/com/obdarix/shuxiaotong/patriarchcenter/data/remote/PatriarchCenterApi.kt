/*
 * Declares the parent-center endpoints as a Retrofit interface, every call a POST to a relative
 * path. Methods that take arguments are marked @FormUrlEncoded and send each @Field as a form
 * field, and methods without arguments omit that marker. Reads return a Single that emits one
 * parsed body, while setTaskSetting and exchangeCode return a Completable. Retrofit builds the
 * implementation at runtime, and PatriarchCenterDataSourceInject creates it.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data.remote

import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail
import cn.com.obdarix.shuxiaotong.main.data.model.WeekDetail
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.DailyReviewModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.FeedbckMessage
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.ParentKnowlegeSwitch
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SpeechScore
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.UpdateModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceDetail
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekDataGroup
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportInfo

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @Description: 家长中心相关Api
 */
interface PatriarchCenterApi {
    /**
     * 获取家长设置信息
     */
    @FormUrlEncoded
    @POST("gettasksetting")
    fun getTaskSetting(@Field("task_type") taskType: Int): Single<DailyReviewModel>

    /**
     * Writes the settings that getTaskSetting reads for the same task_type; being Completable, it
     * reports only completion or an error, with no body.
     */
    @FormUrlEncoded
    @POST("settasksetting")
    fun setTaskSetting(
        @Field("task_type") taskType: Int,
        @Field("open_status") openStatus: Int,
        @Field("force_status") forceStatus: Int,
        @Field("words_num") wordsNum: Int,
        @Field("game_num") gameNum: Int
    ): Completable

    /**
     * Each page value is a separate request, and the Single emits that page's list.
     */
    @FormUrlEncoded
    @POST("useraudiolist")
    /**
     * *用户音频列表
     */
    fun getUserAudioList(
        @Field("type") type: String,
        @Field("page") page: Int
    ): Single<List<VoiceItem>>

    @FormUrlEncoded
    @POST("useraudiodetail")
    /**
     * *用户音频详情
     */
    fun getUserAudioDetail(
        @Field("audio_id") audioId: String,
        @Field("type") type: String,
        @Field("address_type") addressType: String
    ): Single<VoiceDetail>

    /**
     * platformId has a default, so callers may pass only version and the default string is still
     * sent.
     */
    @FormUrlEncoded
    @POST("checkversion")
    fun checkVersion(
        @Field("version") version: String,
        @Field("platform_id") platformId: String = "3"
    ): Single<UpdateModel>

    /**
     * An absent list arrives as an error, so callers see a list or an error, never null.
     */
    @POST("getuserptinfo")
    fun getUserPtInfo(): Single<List<OrderGroup>>

    @FormUrlEncoded
    @POST("getadvertnew")
    fun getAdvert(@Field("only")only: String):Single<List<AdvertModel>>


    @POST("getfeedbackreplyread")
    fun getFeedbackReplyRead(): Single<FeedbckMessage>

    /**
     * Only completion or an error is reported, and any response body is ignored.
     */
    @FormUrlEncoded
    @POST("exchangecode")
    fun exchangeCode(@Field("code")code: String): Completable


    @POST("sevendaystatistics")
    fun getSevenDayStatistics(): Single<WeekDataGroup>

    /**
     * The page goes out as a form field, and the reply is one WeekReportInfo object rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("weeklylist")
    fun getWeeklyList(@Field("page") page:Int): Single<WeekReportInfo>

    /**
     * The key is the camelCase weekId, unlike the snake_case keys used by most other calls here.
     */
    @FormUrlEncoded
    @POST("weekly")
    fun getWeekly(@Field("weekId") weekId:String):Single<WeekDetail>

    /**
     * 获取学习报告数据
     */
    @FormUrlEncoded
    @POST("dynamic")
    fun getDynamic(@Field("page") page: Int): Single<List<HistogramDetail>>

    // 获取家长设置开关状态
    @POST("parentswitch")
    fun getParentSwitch(): Single<ParentKnowlegeSwitch>

    /**
     * 评分详情
     */
    @FormUrlEncoded
    @POST("scoredetails")
    fun getScoreDetails(@Field("latestScoreId") latestScoreId: String): Single<SpeechScore>

}
