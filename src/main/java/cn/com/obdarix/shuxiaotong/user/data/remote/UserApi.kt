/*
 * Declares the account HTTP endpoints as a Retrofit interface: every call is a POST to a relative
 * path, resolved against the base URL of the Retrofit instance that builds the service. Endpoints
 * that return a body (grade list, login data, portrait upload result, user info) give an RxJava
 * Single; endpoints that only succeed or fail give a Completable. Form-encoded methods send each
 * parameter as a named form field, and the portrait upload is multipart. The registerlogin path is
 * declared twice: registerLoginStart sends only number and type, while registerLogin also sends
 * the verification code and device details.
 */
package cn.com.obdarix.shuxiaotong.user.data.remote

import cn.com.obdarix.shuxiaotong.user.data.model.Grade
import cn.com.obdarix.shuxiaotong.user.data.model.HeadPhotoModel
import cn.com.obdarix.shuxiaotong.user.data.model.LoginDataModel
import cn.com.obdarix.shuxiaotong.user.data.model.LoginUserModel
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * In uploadPortrait, the part name embeds escaped quotes so the multipart Content-Disposition
 * header carries the field name picture and the filename image.
 */
interface UserApi {

    /*获取年级信息*/
    @POST("getgradeinfo")
    fun getGradeInfo(): Single<List<Grade>>

    /*修改手机号*/
    @FormUrlEncoded
    @POST("changephone")
    fun changePhone(
        @Field("phone") number: String,
        @Field("mobileverify") mobileverify: String
    ): Completable

    /*修改限制的时间*/
    @FormUrlEncoded
    @POST("settimelimit")
    fun setTimeLimit(
        @Field("timelimit") timelimit: Int
    ): Completable


    /*注册与登录*/
    @FormUrlEncoded
    @POST("registerlogin")
    fun registerLogin(
        @Field("number") number: String,
        @Field("type") type: String,
        @Field("mobileverify") mobileverify: String,
        @Field("version") version: String,
        @Field("code") code: String,
        @Field("brand") brand: String,
        @Field("os_version") os_version: String,
        @Field("screen_size") screen_size: String
    ): Single<LoginDataModel>


    /*设置家长密码*/
    @FormUrlEncoded
    @POST("setparentpwd")
    fun setPassword(
        @Field("parentpwd") parentpwd: String
    ): Completable


    /*设置用户信息*/
    @FormUrlEncoded
    @POST("setuserinfo")
    fun setUserInfo(
        @Field("nickname") nickname: String,
        @Field("birthday") birthday: String,
        @Field("sex") sex: Int,
        @Field("portrait") portrait: String,
        @Field("grade_id") grade_id: Int
    ): Completable


    /*检查手机号*/
    @FormUrlEncoded
    @POST("checkphone")
    fun checkPhone(
        @Field("phone") phone: String
    ): Completable

    /*退出当前账号*/
    @POST("loginout")
    fun logout(): Completable


    /*设置新密码*/
    @FormUrlEncoded
    @POST("setpassword")
    fun setAccountPassword(
        @Field("password") password: String
    ): Completable


    /*登录 - 第一步*/
    @FormUrlEncoded
    @POST("registerlogin")
    fun registerLoginStart(
        @Field("number") number: String,
        @Field("type") type: String
    ): Completable

    /*密码登录*/
    @FormUrlEncoded
    @POST("passwordlogin")
    fun loginWithPassword(
        @Field("number") number: String,
        @Field("password") password: String
    ): Single<LoginDataModel>


    /*上传图片*/
    @Multipart
    @POST("uploadportrait")
    fun uploadPortrait(
        @Part("picture\"; filename=\"image") file: RequestBody
    ): Single<HeadPhotoModel>

    /*获取用户信息*/
    @POST("getuserinfo")
    fun getUserInfo(): Single<LoginUserModel>

    /*重置密码*/
    @FormUrlEncoded
    @POST("resetpwd")
    fun resetPassword(
        @Field("number") number: String,
        @Field("mobileverify") mobileverify: String
    ): Completable

    /**
     * Unlike resetPassword, this call sends only the verification code and no number field.
     */
    @FormUrlEncoded
    @POST("cancelaccount")
    fun deleteAccount(
        @Field("mobileverify") mobileverify: String
    ): Completable

}
