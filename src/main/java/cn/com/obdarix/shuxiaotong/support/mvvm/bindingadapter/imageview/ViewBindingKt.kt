/*
 * Glide-based image helpers. They load a URL into an ImageView with an optional circle crop,
 * placeholder or rounded corners, use a URL as any View's background, and clear or measure Glide's
 * cache. Corner radii arrive in dp and are converted through dp2px.
 */
@file:JvmName("ViewBindingKt")

package cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import cn.com.obdarix.shuxiaotong.support.formatSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 加载网络图片
 * @param circle true时裁剪为圆形
 * @param placeholder 加载中及失败时显示的图片资源
 */
@JvmOverloads
fun loadImage(imageView: ImageView, url: String?, circle: Boolean? = null, placeholder: Int? = null) {
    var options = RequestOptions()
    if (circle == true) {
        options = options.transform(CircleCrop())
    }
    // A null or 0 placeholder sets neither a placeholder nor an error image; a null circle counts
    // as false.
    if (placeholder != null && placeholder != 0) {
        options = options.placeholder(placeholder).error(placeholder)
    }
    Glide.with(imageView).load(url).apply(options).into(imageView)
}

/**
 * 圆角图片，radius单位dp
 */
fun ImageView.loadRoundedImage(url: String?, radius: Float) {
    // 8dp at density 3 gives 24px. The integer radius is kept at 1 or more, so a radius under one
    // pixel still becomes 1px.
    val px = dp2px(context, radius)
    Glide.with(this).load(url)
        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(px.toInt().coerceAtLeast(1))))
        .into(this)
}

/**
 * 只给指定的角加圆角，radius单位dp
 */
fun setImageUrl(
    imageView: ImageView,
    url: String?,
    radius: Float,
    topLeft: Boolean,
    topRight: Boolean,
    bottomLeft: Boolean,
    bottomRight: Boolean
) {
    val px = dp2px(imageView.context, radius)
    // GranularRoundedCorners takes its corners clockwise from the top left, so bottomRight is
    // passed before bottomLeft. An unselected corner gets radius 0.
    Glide.with(imageView).load(url)
        .apply(
            RequestOptions().transform(
                CenterCrop(),
                GranularRoundedCorners(
                    if (topLeft) px else 0f,
                    if (topRight) px else 0f,
                    if (bottomRight) px else 0f,
                    if (bottomLeft) px else 0f
                )
            )
        )
        .into(imageView)
}

fun setSrc(imageView: ImageView, resId: Int) {
    imageView.setImageResource(resId)
}

/**
 * 清除图片缓存：磁盘缓存在io线程清除，内存缓存在主线程清除
 */
fun clearImageCache(context: Context): Single<Boolean> {
    // Only the application context is captured, so a pending Single does not hold the caller's
    // context.
    val appContext = context.applicationContext
    // Nothing runs until the Single is subscribed. The memory cache is cleared only after the disk
    // step succeeds, so an error there skips clearMemory.
    return Single.fromCallable {
        Glide.get(appContext).clearDiskCache()
        true
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { Glide.get(appContext).clearMemory() }
}

/**
 * 图片磁盘缓存大小，如 "1.50MB"；需在io线程调用
 */
fun getImageCacheSize(context: Context): String {
    // When there is no cache directory, the result is zero bytes in the same format formatSize
    // uses.
    val cacheDir = Glide.getPhotoCacheDir(context.applicationContext) ?: return "0.00B"
    return cacheDir.formatSize()
}

private fun dp2px(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/**
 * 网络图片作为任意View的背景，如视频封面
 */
fun View.bindImage(url: String?) {
    // On success the drawable becomes the view's background. On failure, or when the request is
    // cleared, the current background is left as it is.
    Glide.with(this).load(url).into(object : CustomViewTarget<View, Drawable>(this) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }
    })
}
