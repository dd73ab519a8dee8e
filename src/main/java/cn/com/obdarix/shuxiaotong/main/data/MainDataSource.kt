/*
 * Wraps MainApi calls for the home screen. Most methods subscribe the api's Single or Completable
 * on Schedulers.io() and observe it on the Android main thread. getEvaluations returns the api
 * result untouched, and adverts go through RxTransformer.singleIOMain. reportLaunch is the only
 * method that subscribes by itself: it gathers device details, sends them, and on success stores a
 * per-user daily marker in SafeKeyStore under deviceReportPrefix, which later launches on the same
 * day check first. setLastBook and shareBook post EventBus events when their call completes.
 */
package cn.com.obdarix.shuxiaotong.main.data

import android.content.Context
import android.os.Build

import cn.com.obdarix.shuxiaotong.main.data.model.Book
import cn.com.obdarix.shuxiaotong.main.data.model.EvaluationModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel
import cn.com.obdarix.shuxiaotong.main.data.model.MessageCount
import cn.com.obdarix.shuxiaotong.main.data.model.MyBookshelfModel
import cn.com.obdarix.shuxiaotong.main.data.remote.MainApi
import cn.com.obdarix.shuxiaotong.main.util.RxTransformer
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.netlib.util.AppEnvironment
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import cn.com.obdarix.shuxiaotong.router.eventbusmodel.SimpleEvent
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore
import cn.com.obdarix.shuxiaotong.support.utils.DeviceUtil
import cn.com.obdarix.shuxiaotong.user.utils.StoreHelper

import com.meituan.android.walle.WalleChannelReader
import com.orhanobut.logger.Logger

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.http.Field

/**
 * 主页的remote api请求管理(只管发请求与数据的解析、转换)
 */
class MainDataSource(private val api: MainApi) {

    /**
     * Key prefix shared by the read and the write in reportLaunch; the uid is appended, giving
     * each user a separate marker.
     */
    private val deviceReportPrefix = "device_report_"

    /**
     * 获取轮播广告列表
     */
    fun getHomeRotationAdverts(): Single<List<AdvertModel>> = fetchAdverts("app_home_rotation_chart")

    /**
     * 启动时上报设备信息
     */
    fun reportLaunch(context: Context) {
        // Without a login user the uid is 0, so all such launches share one marker.
        val uid = StoreHelper.getLoginUser()?.uid ?: 0
        // 一天一个用户仅上传一次
        val stored = SafeKeyStore.getOrDefault("$deviceReportPrefix$uid", "")
        // The marker is today's yyyy-MM-dd text followed by the uid. For uid 42 the key is
        // device_report_42, and a match means this user was already reported today, so nothing is
        // sent.
        if (stored == "${formatToday()}$uid") {
            return
        }

        val appContext = AppEnvironment.getContext()
        // Falls back to 0.0.0 when the app context or the version name is null.
        val version = appContext?.packageManager?.getPackageInfo(appContext.packageName, 0)?.versionName
                ?: "0.0.0"
        // 渠道号获取
        val channel = WalleChannelReader.getChannel(context) ?: "0"
        val deviceId = DeviceUtil.getDeviceId(context)
        val deviceName = "${Build.BRAND} ${Build.MODEL}"
        val t = "Android"
        val aVersion = Build.VERSION.RELEASE
        val screen = DeviceUtil.getDevScreenSize(context)
        // No observeOn is applied, so the observer callbacks run on an IO thread. No handle is
        // returned, so callers cannot wait on the report.
        api.reportDevice(channel, version, deviceId, deviceName, t, aVersion, screen, idfa = "")
                .subscribeOn(Schedulers.io())
                .subscribe(object : SXTCompletableObserver() {
                    override fun onError(code: Int, message: String) {
                        Logger.e("启动上报失败 $code $message")
                    }

                    override fun onComplete() {
                        // Written only on success, so a failed report is tried again on the next
                        // launch; formatToday is read again here, at completion time.
                        SafeKeyStore.put("$deviceReportPrefix$uid", "${formatToday()}$uid")
                    }
                })
    }

    /**
     * Shared by advert requests, each identified by a placement code.
     */
    private fun fetchAdverts(uniqueCode: String): Single<List<AdvertModel>> = api.getAdverts(uniqueCode).compose(RxTransformer.singleIOMain())

    /**
     * Formats the current time with Locale.CHINA in the device's default time zone; this string is
     * the date part of the daily marker.
     */
    private fun formatToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))

    /**
     * 搜索商品列表
     * @param keywords 搜索的关键字
     */
    fun searchGoods(keywords: String): Single<List<GoodsModel>> {
        // Subscribed on Schedulers.io(), with the result or error delivered on the main thread;
        // the getters below follow the same pattern.
        return api.searchGoods(keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取未读消息条数
     */
    fun getUnreadMessageCount(): Single<MessageCount> {
        return api.getMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取商品分组列表
     */
    fun getGoodsGroups(): Single<List<GoodsGroup>> {
        return api.getGoodsGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取商品详情信息
     * @param goodsId 商品ID
     */
    fun getGoodsDetail(goodsId: Int, goodsType: Int): Single<GoodsPackageDetailModel> {
        return api.getGoodsDetail(goodsId, goodsType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 记录最后阅读的书籍
     * @param bookId 书籍ID
     */
    fun setLastBook(@Field("bookId") bookId: String): Completable {
        // doOnComplete sits after observeOn, so change_book_success is posted on the main thread
        // before the subscriber's onComplete; an error skips the event.
        return api.recordLastBook(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { EventBus.getDefault().post(SimpleEvent("change_book_success", true)) }
    }

    /**
     * 获取免费试用的书籍列表
     * @param goodsId 商品ID
     */
    fun getTryLearnBooks(goodsId: String, type: Int): Single<List<Book>> {
        return api.tryBookshelf(goodsId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 分享书籍
     * @param goodsId 商品ID
     */
    fun shareBook(goodsId: Int): Completable {
        // share_book_success is likewise posted on the main thread, and only when the call
        // completes successfully.
        return api.shareBook(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { EventBus.getDefault().post(SimpleEvent("share_book_success", true)) }
    }

    /**
     * 获取用户的书架
     */
    fun getMyBookshelf(): Single<MyBookshelfModel> {
        return api.getMyBookshelf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 海报分享购买后记下订单
     * @param goodsId 商品ID
     */
    fun virtualOrderSuccess(goodsId: Int): Completable {
        return api.virtualOrderSuccess(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 开通书籍的试听课
     * @param bookId 书籍ID
     */
    fun experienceLesson(bookId: String?): Completable {
        return api.experienceLesson(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取专项点评结果列表
     */
    fun getEvaluations(page: Int): Single<List<EvaluationModel>> {
        // No schedulers are applied here, so the caller decides which threads subscribe and
        // observe.
        return api.getSpecialPaperList(page)
    }
}
