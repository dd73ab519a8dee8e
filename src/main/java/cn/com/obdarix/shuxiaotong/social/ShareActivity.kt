/*
 * Hosts a share board over an otherwise empty, transparent screen and carries out the share the
 * user picks. onCreate reads the content from intent extras, queues a BottomShare dialog, and
 * installs a handler in Social.callback that receives the chosen SnsPlatform. That handler copies
 * the link, shares a web card, shares text with an image, or shares an image, depending on the
 * platform keyword and the "IsShareImg" extra. Each path ends in onBackPressed or finish, either
 * directly or through shareListener. On API 26 only, two reflective helpers clear or ignore fixed
 * orientations for translucent themes.
 */
package cn.com.obdarix.shuxiaotong.social

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cn.com.obdarix.shuxiaotong.social.share.BottomShare
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method

class ShareActivity : FragmentActivity() {

  companion object {
    /**
     * 要分享的bitmap存储在静态变量sharedBitmap里，页面销毁时清空
     */
    var sharedBitmap: Bitmap? = null
  }

  var title: String? = null
    private set

  var description: String? = null
    private set


  var url: String? = null
    private set

  var imageUrl: String? = null
    private set

  private var imageResource: Int? = null

  var shareImg: Boolean = false
    private set

  var imagePath: String? = null
    private set

  var shareText: String? = null
    private set

  private lateinit var bottomShare: BottomShare


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // API 26 rejects a fixed orientation for a translucent or floating activity, so the
    // orientation in the activity info is cleared before anything else runs. The Boolean result of
    // unlockOrientation is ignored.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      if (isTranslucent) {
        unlockOrientation()
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = Color.WHITE
    }
    // The activity has no layout of its own. This transparent full-size view only backs the
    // dialog.
    val contentView = View(this)
    contentView.setBackgroundColor(Color.TRANSPARENT)
    contentView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    setContentView(contentView)
    intent?.let {
      title = it.getStringExtra("title")
      description = it.getStringExtra("description")
      url = it.getStringExtra("url")
      imageUrl = it.getStringExtra("imageurl")
      // A missing "imageresource" extra becomes 0, which shareWeb treats as no resource.
      imageResource = it.getIntExtra("imageresource", 0)
      shareImg = it.getBooleanExtra("IsShareImg", false)
      shareText = it.getStringExtra("shareText")
      imagePath = it.getStringExtra("shareImgPath")
    }
    // The dialog is shown from the decor view's queue, so it appears only after onCreate has
    // returned. Cancelling the dialog closes the activity.
    window.decorView.post {
      bottomShare =
          BottomShare().apply {
            cancelCallback = { this@ShareActivity.onBackPressed() }
            show(supportFragmentManager, "Dialog")
          }
    }
    // Social.callback is a single global slot, so the ShareActivity created most recently replaces
    // the handler of any earlier one. The handler dismisses the dialog first and then branches on
    // the platform keyword.
    Social.callback = callback@{
      bottomShare.dismiss()

      // "copyUrl" is the keyword of the last entry in Social.platforms. The title is used only as
      // the clip label.
      if (it.mKeyword == "copyUrl") {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText(title, url)
        cm.setPrimaryClip(mClipData)
        val toast = Toast.makeText(this, R.string.share_link_copy_success, Toast.LENGTH_SHORT)
        toast.show()
        onBackPressed()
        return@callback
      }

      if (it.mKeyword == "sina") {
        // If the Weibo app is not installed, a web card is shared whatever the value of shareImg.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
          shareWeb(it)
        } else {
          if (!shareImg) {
            ShareAction(this).setPlatform(it.mPlatform)
                .setCallback(shareListener)
                .withText("$title $description $url")
                .apply {
                  val umImage = UMImage(application, imageUrl)
                  umImage.setThumb(UMImage(application, R.mipmap.ic_launcher_round))
                  withMedia(umImage)
                }
                .share()
          } else {
            //优先使用imageUrl，其次本地文件imagePath，最后sharedBitmap
            var umImage: UMImage? = null
            // Sources are checked in the order imageUrl, imagePath (the "shareImgPath" extra),
            // sharedBitmap.
            if (imageUrl != null) {
              umImage = UMImage(this, imageUrl) //网络图片
            } else if (imagePath != null) {
              umImage = UMImage(this, File(imagePath)) //本地文件
            } else if (sharedBitmap != null) {
              umImage = UMImage(this, sharedBitmap) //bitmap文件
            }
            // The thumbnail is picked by the same order as the main image, so both come from one
            // source.
            var thumImage: UMImage? = null
            if (imageUrl != null) {
              thumImage = UMImage(this, imageUrl)
            } else if (imagePath != null) {
              thumImage = UMImage(this, File(imagePath))
            } else if (sharedBitmap != null) {
              thumImage = UMImage(this, sharedBitmap)
            }
            umImage?.apply {
              setThumb(thumImage)
              compressStyle = UMImage.CompressStyle.QUALITY
            }
            umImage?.let { image ->
              ShareAction(this).setPlatform(it.mPlatform).setCallback(shareListener)
                  .withMedia(image).withText(shareText).share()
            } ?: finish()
          }
        }
      } else {
        if (!shareImg) {
          // Every platform other than Sina and copyUrl shares a web card unless "IsShareImg" is
          // true.
          shareWeb(it)
        } else {
          //优先使用imageUrl，其次本地文件imagePath，最后sharedBitmap
          var umImage: UMImage? = null
          if (imageUrl != null) {
            umImage = UMImage(this, imageUrl) //网络图片
          } else if (imagePath != null) {
            umImage = UMImage(this, File(imagePath)) //本地文件
          } else if (sharedBitmap != null) {
            umImage = UMImage(this, sharedBitmap) //bitmap文件
          }
          var thumImage: UMImage? = null
          if (imageUrl != null) {
            thumImage = UMImage(this, imageUrl)
          } else if (imagePath != null) {
            thumImage = UMImage(this, File(imagePath))
          } else if (sharedBitmap != null) {
            thumImage = UMImage(this, sharedBitmap)
          }
          umImage?.apply {
            setThumb(thumImage)
            compressStyle = UMImage.CompressStyle.QUALITY
          }
          umImage?.let { image ->
            ShareAction(this).setPlatform(it.mPlatform).setCallback(shareListener)
                .withMedia(image).withText(shareText).share()
          } ?: finish()
        }
      }
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results are forwarded so the share SDK can finish flows that return through an activity
    // result.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroy() {
    super.onDestroy()
    UMShareAPI.get(this).release()
    // The static bitmap is cleared here, so a caller must set sharedBitmap again before each start
    // that relies on it.
    sharedBitmap = null
  }

  /**
   * This is the common exit used by the dialog cancel, the copy path and every shareListener
   * outcome. It finishes with no transition animation.
   */
  override fun onBackPressed() {
    finish()
    overridePendingTransition(0, 0)
  }

  private fun shareWeb(shareMedia: SnsPlatform) {
    // Thumbnail order is a non-blank imageUrl, then a nonzero imageResource, then the round
    // launcher icon. Unlike the image-share branches, a blank imageUrl is skipped here.
    val image =
        if (!imageUrl.isNullOrBlank()) UMImage(this, imageUrl)
        else if (imageResource != 0) UMImage(this, imageResource!!)
        else UMImage(this, R.mipmap.ic_launcher_round)
    val umweb = UMWeb(url)
    umweb.setTitle(title) //标题
    umweb.setThumb(image)
    umweb.setDescription(description)
    ShareAction(this).setPlatform(shareMedia.mPlatform).setCallback(shareListener).withMedia(umweb)
        .share()
  }

  /**
   * 通过反射把 mActivityInfo 的 screenOrientation 设为未指定，解除屏幕方向锁定
   *
   * @return 解锁屏幕成功或失败，成功为true，失败为false
   */
  fun unlockOrientation(): Boolean {
    // Any exception, such as a missing field, is printed and reported as false.
    try {
      val activityInfoField: Field = Activity::class.java.getDeclaredField("mActivityInfo")
      activityInfoField.setAccessible(true)
      val activityInfo = activityInfoField.get(this) as ActivityInfo
      activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
      // Accessibility is switched off again only on success; on an exception the flag is left set.
      activityInfoField.setAccessible(false)
      return true
    } catch (e: Exception) {
      e.printStackTrace()
      return false
    }
  }

  val isTranslucent: Boolean
    /**
     * 用于判断当前Activity是否为透明主题
     *
     * @return 是否透明主题，透明主题为true，否则为false
     */
    get() {
      var isTranslucent = false
      try {
        // This reads the framework's internal Window attribute array, resolves it against the
        // current theme, and passes it to the hidden static ActivityInfo.isTranslucentOrFloating.
        // Any failure leaves the result false. The check runs again on every access.
        val styleable = Class.forName("com.android.internal.R\$styleable")
        val Window_windowIsTranslucent = styleable.getField("Window").get(null)
        val ta: TypedArray = obtainStyledAttributes(Window_windowIsTranslucent as IntArray)
        val m: Method =
            ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating", TypedArray::class.java)
        m.setAccessible(true)
        isTranslucent = m.invoke(null, ta) as Boolean
        m.setAccessible(false)
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
      }
      return isTranslucent
    }

  override fun setRequestedOrientation(requestedOrientation: Int) {
    // On API 26 with a translucent theme, orientation requests are dropped instead of passed to
    // the framework.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      if (isTranslucent) {
        return
      }
    }
    super.setRequestedOrientation(requestedOrientation)
  }

  /**
   * Every outcome except onStart closes the activity. Success and error also show a toast, and the
   * error toast appends the throwable's message.
   */
  private val shareListener =
      object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
          Toast.makeText(this@ShareActivity, "分享成功", Toast.LENGTH_LONG).show()
          this@ShareActivity.onBackPressed()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
          this@ShareActivity.onBackPressed()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
          Toast.makeText(this@ShareActivity, "分享失败" + t.message, Toast.LENGTH_LONG).show()
          this@ShareActivity.onBackPressed()
        }

        override fun onStart(platform: SHARE_MEDIA) {}
      }
}
