/*
 * Retrofit interface for the main module's endpoints, all sent as POST relative to the base URL
 * that SXTNetwork supplies. Methods with parameters send them as form fields. Methods without
 * fields post an empty body. Endpoints that return data give a Single of the parsed model or list.
 * Endpoints that only act on the server give a Completable that reports success or failure.
 * Nothing is sent until the caller subscribes.
 */
package cn.com.obdarix.shuxiaotong.main.data.remote

import cn.com.obdarix.shuxiaotong.main.data.model.Book
import cn.com.obdarix.shuxiaotong.main.data.model.EvaluationModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel
import cn.com.obdarix.shuxiaotong.main.data.model.MessageCount
import cn.com.obdarix.shuxiaotong.main.data.model.MyBookshelfModel
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.AdvertModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MainApi {
    // 开机请求
    @FormUrlEncoded
    @POST("gatherdevice")
    fun reportDevice(@Field("channel_id") channel_id: String
        , @Field("version") versionId: String
        , @Field("code") deviceCode: String
        , @Field("brand") brand: String
        , @Field("os") os: String
        , @Field("os_version") osVersion: String
        , @Field("screen_size") screenSize: String
        , @Field("platform_id") appId: String = "2"
        , @Field("idfa") idfa: String
    ): Completable

    // 商品分类
    @POST("goodsindex")
    fun getGoodsGroups(): Single<List<GoodsGroup>>


    // 分类详情
    @FormUrlEncoded
    @POST("getspecialpaperlist")
    fun getSpecialPaperList(@Field("page") page:Int): Single<List<EvaluationModel>>

    // 商品详情
    @FormUrlEncoded
    @POST("goodsdetail")
    fun getGoodsDetail(@Field("goods_id") goods_id:Int, @Field("price_type") price_type:Int): Single<GoodsPackageDetailModel>

    // 获取启动页广告
    @FormUrlEncoded
    @POST("getadvertnew")
    fun getAdverts(@Field("only") only:String): Single<List<AdvertModel>>

    // 试读书架
    @FormUrlEncoded
    @POST("trybookshelf")
    fun tryBookshelf(@Field("goods_id") goods_id:String, @Field("price_type") price_type:Int): Single<List<Book>>


    // 分享教材
    @FormUrlEncoded
    @POST("sharebook")
    fun shareBook(@Field("goods_id") goods_id:Int): Completable

    //我的书架
    @POST("mybookshelf")
    fun getMyBookshelf(): Single<MyBookshelfModel>

    //搜索
    @FormUrlEncoded
    @POST("searchgoods")
    fun searchGoods(@Field("goods_name") goods_name:String): Single<List<GoodsModel>>

    //记录最后学习书籍
    @FormUrlEncoded
    @POST("lastbook")
    fun recordLastBook(@Field("bookId") bookId:String): Completable

    // 获取消息条数
    @POST("mymessage")
    fun getMessageCount(): Single<MessageCount>

    // 海报分享购买：分享后记下虚拟订单
    @FormUrlEncoded
    @POST("virtualordersuccess")
    fun virtualOrderSuccess(@Field("goods_id") goods_id:Int): Completable

    // 进入试听课
    @FormUrlEncoded
    @POST("experiencelesson")
    fun experienceLesson(@Field("book_id") book_id:String?): Completable
}
