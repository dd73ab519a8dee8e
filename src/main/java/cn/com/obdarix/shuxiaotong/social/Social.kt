/*
 * Sets up the Umeng share SDK, including logging and the app keys for WeChat, Weibo and QQ Zone.
 * It also defines the platform list shown on the share board and the global callback slot that
 * ShareActivity fills. share and shareBitmap start a share directly from a caller's activity. They
 * set no UMShareListener, so their results are not reported back to the caller.
 */
package cn.com.obdarix.shuxiaotong.social

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform

/**
 * Only the application context is stored, never an activity.
 */
@SuppressLint("StaticFieldLeak")
object Social {

  fun setLogEnabled(enabled: Boolean) {
    UMConfigure.setLogEnabled(enabled)
  }

  fun configWeixin(appId: String, secret: String) {
    PlatformConfig.setWeixin(appId, secret)
  }

  fun configSinaWeibo(appId: String, secret: String, redirectUrl: String) {
    PlatformConfig.setSinaWeibo(appId, secret, redirectUrl)
  }

  fun configQqZone(appId: String, secret: String) {
    PlatformConfig.setQQZone(appId, secret)
  }

  private var appContext: Context? = null

  fun init(context: Context) {
    appContext = context.applicationContext
  }

  /**
   * Order here is the display order of the share board. QZONE sets no mShowWord. "copyUrl" is no
   * platform: ShareActivity copies the link for it.
   */
  val platforms = listOf<SnsPlatform?>(
      SHARE_MEDIA.WEIXIN.toSnsPlatform().apply {
        // Each entry gives mGrayIcon and mIcon the same name.
        mShowWord="微信"
        mGrayIcon= "ic_wx"
        mIcon = "ic_wx"
      },
      SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().apply {
        mShowWord="朋友圈"
        mGrayIcon= "ic_circle"
        mIcon = "ic_circle"
      },
      SHARE_MEDIA.SINA.toSnsPlatform().apply {
        mShowWord="微博"
        mGrayIcon= "ic_sina"
        mIcon="ic_sina"
      },
      SHARE_MEDIA.QQ.toSnsPlatform().apply {
        mShowWord="QQ好友"
        mGrayIcon="ic_qq"
        mIcon="ic_qq"
      },
      SHARE_MEDIA.QZONE.toSnsPlatform().apply {
        mGrayIcon="ic_qzong"
        mIcon = "ic_qzong"
      },
      ShareAction.createSnsPlatform("复制链接", "copyUrl", "ic_copy_url", "ic_copy_url", 5),
  ).filterNotNull()

  /**
   * 分享回调
   */
  var callback: ((SnsPlatform) -> Unit)? = null

  /**
   * The image is chosen in this order: a non-blank imageUrl, a nonzero imageRes, then the round
   * launcher icon.
   */
  fun share(
    platform: SHARE_MEDIA,
    activity: Activity,
    imageUrl: String?,
    imageRes: Int,
    title: String,
    description: String,
    url: String
  ) {
    val umImage =
        when {
          !imageUrl.isNullOrBlank() -> {
            UMImage(activity, imageUrl)
          }
          imageRes != 0 -> UMImage(activity, imageRes)
          else -> {
            UMImage(activity, R.mipmap.ic_launcher_round)
          }
        }
    url.let {

      // A non-empty url shares a web card with the image as its thumbnail. An empty url shares the
      // image itself. A blank url such as " " still counts as non-empty.
      if (it.isNotEmpty()) {
        val umweb = UMWeb(url)
        umweb.setTitle(title) //标题
        umweb.setThumb(umImage) // 缩略图
        umweb.setDescription(description)
        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(umweb)
            .share()
      } else {
        umImage.title = title
        // The thumbnail is a second UMImage built from the same source as the main image.
        umImage.setThumb(
            if (!imageUrl.isNullOrBlank()) UMImage(activity, imageUrl)
            else if (imageRes != 0) UMImage(activity, imageRes)
            else UMImage(activity, R.mipmap.ic_launcher_round))
        umImage.description = description
        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(umImage)
            .share()
      }
    }
  }

  /**
   * The bitmap is shared as the main image, with the square launcher icon as thumbnail and
   * compression set to QUALITY.
   */
  fun shareBitmap(platform: SHARE_MEDIA, activity: Activity, bitmap: Bitmap) {
    val share = UMImage(activity, bitmap)
    val thumImage = UMImage(activity, R.mipmap.ic_launcher)
    share?.apply {
      setThumb(thumImage)
      compressStyle = UMImage.CompressStyle.QUALITY
    }
    ShareAction(activity).setPlatform(platform).withMedia(share).share()
  }
}
