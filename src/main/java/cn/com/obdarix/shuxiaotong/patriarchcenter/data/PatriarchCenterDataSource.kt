/*
 * Exposes PatriarchCenterApi requests to callers as Single or Completable streams. Most queries
 * pass through RxTransformer.singleIOMain, but several return the API stream untouched and leave
 * scheduling to the subscriber, while checkUpdate sets IO and main-thread schedulers itself. Every
 * advert lookup routes through one private helper keyed by a fixed slot string. checkUpdate relies
 * on AppEnvironment holding a Context to read the installed version name.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.data

import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail
import cn.com.obdarix.shuxiaotong.main.data.model.WeekDetail
import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment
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
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.remote.PatriarchCenterApi

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatriarchCenterDataSource(private val patriarchCenterApi: PatriarchCenterApi) {

    /**
     * Single point for every advert request; the public advert getters differ only in the type key
     * they pass, so all share this transformer.
     */
    private fun getAdverts(type: String): Single<List<AdvertModel>> {
        return patriarchCenterApi.getAdvert(type)
            .compose(RxTransformer.singleIOMain())
    }

    /**
     * Returned without a transformer, as are getWeekReport, getDailyReview, getWeekData and both
     * Completables; subscribers must choose threads themselves.
     */
    fun getHistogramDetails(type: Int): Single<List<HistogramDetail>> {
        return patriarchCenterApi.getDynamic(type)
    }

    fun getWeekReport(page: Int): Single<WeekReportInfo> {
        return patriarchCenterApi.getWeeklyList(page)
    }

    fun getWeekDetail(weekId: String): Single<WeekDetail> {
        return patriarchCenterApi.getWeekly(weekId)
            .compose(RxTransformer.singleIOMain())
    }

    /**
     * Uses the same leading 0 that submitRecord passes to setTaskSetting, so change the two
     * together.
     */
    fun getDailyReview(): Single<DailyReviewModel> {
        return patriarchCenterApi.getTaskSetting(0)
    }

    fun getServiceEntryAdverts(): Single<List<AdvertModel>> {
        return getAdverts("fuwuhaorukou")
    }

    fun getOrderDetailBannerAdverts(): Single<List<AdvertModel>> {
        return getAdverts("order_detail_banner_android")
    }

    fun getOrderDetailPopAdverts(): Single<List<AdvertModel>> {
        return getAdverts("order_detail_pop_android")
    }

    fun getParentCenterAdverts(): Single<List<AdvertModel>> {
        return getAdverts("parent_center_android")
    }

    fun getEdgeVipAdverts(): Single<List<AdvertModel>> {
        return getAdverts("andredgevip")
    }

    fun getStartAdverts(): Single<List<AdvertModel>> {
        return getAdverts("anstartad")
    }
    fun getWeekData():Single<WeekDataGroup>{
        return patriarchCenterApi.getSevenDayStatistics()
    }

    fun checkUpdate(): Single<UpdateModel> {
        // Falls back to "0.0.0" when AppEnvironment has no context or the package info yields no
        // version name, so the request is still sent.
        val versionName = AppEnvironment.getContext()?.let {
            it.packageManager?.getPackageInfo(it.packageName, 0)?.versionName
        } ?: "0.0.0"
        // Schedules explicitly instead of through RxTransformer, with work on the IO scheduler and
        // results on the Android main thread.
        return patriarchCenterApi.checkVersion(versionName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFeedback():Single<FeedbckMessage>{
        return patriarchCenterApi.getFeedbackReplyRead()
            .compose(RxTransformer.singleIOMain())
    }

    fun getParentKnowledgeSwitch(): Single<ParentKnowlegeSwitch> {
        return patriarchCenterApi.getParentSwitch()
            .compose(RxTransformer.singleIOMain())
    }

    fun getOrderGroups(): Single<List<OrderGroup>> {
        return patriarchCenterApi.getUserPtInfo()
            .compose(RxTransformer.singleIOMain())
    }

    //获取成绩单
    fun getSpeechScore(scoreId:String): Single<SpeechScore> {
        return patriarchCenterApi.getScoreDetails(scoreId)
            .compose(RxTransformer.singleIOMain())
    }
    /**
     * Type and page are forwarded unchanged, with no paging bounds checked here.
     */
    fun getVoiceItems(type:String,page:Int): Single<List<VoiceItem>> {
        return patriarchCenterApi.getUserAudioList(type,page)
            .compose(RxTransformer.singleIOMain())
    }
    /**
     * All three arguments are Strings forwarded positionally as id, type and addressType, so a
     * swapped call still compiles; check the order against the API.
     */
    fun getVoiceDetail(id:String,type:String,addressType:String): Single<VoiceDetail> {
        return patriarchCenterApi.getUserAudioDetail(id,type,addressType)
            .compose(RxTransformer.singleIOMain())
    }


    /**
     * Failures reach subscribers as raw Throwables; an SXTCompletableObserver converts them to a
     * code and message.
     */
    fun submitCode(code: String): Completable {
        return patriarchCenterApi.exchangeCode(code)
    }

    /**
     * The four Int values follow a fixed leading 0 in setTaskSetting's order; because all are Int,
     * a misordered call compiles silently.
     */
    fun submitRecord(openStatus: Int, forceStatus: Int, wordsNum: Int, gameNum: Int): Completable {
        return patriarchCenterApi.setTaskSetting(0, openStatus, forceStatus, wordsNum, gameNum)
    }
}
