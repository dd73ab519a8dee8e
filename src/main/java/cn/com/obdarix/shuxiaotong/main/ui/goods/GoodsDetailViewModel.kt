/*
 * Loads one goods package by goods and package id and feeds its detail rows to a list that has a
 * video layout and an image layout. It also drives video playback and purchase from that page.
 * loadDetail stores the ids and calls fetch(). The fetched package flows through data into
 * detailItemsLiveData, whose mapping also caches it for buy and openTryLearnGoodsList. A single
 * ExoPlayer is created on the first playVideo and moved from item to item, then released in
 * onCleared. After a payment, updateInfo opens the index screen and raises closeEvent so the page
 * closes.
 */
package cn.com.obdarix.shuxiaotong.main.ui.goods

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.com.obdarix.shuxiaotong.BR
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel
import cn.com.obdarix.shuxiaotong.main.inject.MainDataSourceInject
import cn.com.obdarix.shuxiaotong.main.util.ImageHelper
import cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayDialogFragment
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTCompletableObserver
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToCocos2d
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToGoodsSelect
import cn.com.obdarix.shuxiaotong.router.leaf.navigateToIndex
import cn.com.obdarix.shuxiaotong.social.ShareActivity
import cn.com.obdarix.shuxiaotong.statistics.trackEvent
import cn.com.obdarix.shuxiaotong.support.gesturelockview.util.BitmapUtil
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.FetchViewModel
import cn.com.obdarix.shuxiaotong.user.inject.Inject
import cn.like.library.ItemBindingHolder
import cn.like.library.ItemViewBinder
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

class GoodsDetailViewModel : FetchViewModel<GoodsPackageDetailModel>(false) {

    /**
     * Both ids change only through loadDetail and are read by createRequest on each fetch.
     */
    var goodsId = 0
        private set
    var packageId = 0
        private set

    val pageTitleResId = R.string.title_goods_detail
    val nodataHint = R.string.main_no_goods
    val messageLiveData = MutableLiveData<String>()
    val packageDetailLiveData = MutableLiveData<GoodsPackageDetailModel>()
    val itemBindingHolder = ItemBindingHolder()
    val closeEvent = SingleLiveEvent<Void>()

    /**
     * Returns a lambda rather than a request, so goodsId and packageId are read when the lambda
     * runs; loadDetail sets them before calling fetch().
     */
    override fun createRequest() = {
        MainDataSourceInject.mainDataSource.getGoodsDetail(goodsId, packageId)
    }

    /**
     * The mapping also caches the whole package in packageDetailLiveData, so buy, updateInfo and
     * openTryLearnGoodsList only see a package once this LiveData has an active observer (the
     * page's binding observes it).
     */
    val detailItemsLiveData: LiveData<List<GoodsDetailItemModel>> = Transformations.map(data) {
        packageDetailLiveData.value = it
        it.detailList
    }

    init {
        // Binder order matters: the linker's index 0 selects the video layout and index 1 selects
        // the image layout. Only the video binder gets this view model as an extra, so only that
        // layout can reach it.
        itemBindingHolder.bind(GoodsDetailItemModel::class.java)
                .to(
                        ItemViewBinder<GoodsDetailItemModel>(BR.item, R.layout.goods_detail_item_video).apply {
                            bindExtra(BR.viewModel, this@GoodsDetailViewModel)
                        },
                        ItemViewBinder<GoodsDetailItemModel>(BR.item, R.layout.goods_detail_item_image)
                )
                .withLinker(DetailItemLinker)
    }

    /**
     * Calling this again with other ids overwrites both fields and fetches again.
     */
    fun loadDetail(goodsId: Int, packageId: Int) {
        this.goodsId = goodsId
        this.packageId = packageId
        fetch()
    }

    /**
     * These three fields keep the views of the item now playing, so the next playVideo can detach
     * that player view and show its cover and play button again.
     */
    private var playerView: PlayerView? = null
    private var coverView: ImageView? = null
    private var playButton: ImageView? = null
    /**
     * Stays uninitialised until the first playVideo, which is why onCleared checks isInitialized
     * before stopping and releasing it.
     */
    lateinit var player: SimpleExoPlayer


    /**
     * Each call builds a new progressive, single-file source read over HTTP; the string argument
     * is passed as it stands.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(
                DefaultHttpDataSourceFactory("exoplayer-codelab")
        ).createMediaSource(uri)
    }

    override fun onCleared() {
        super.onCleared()
        if (::player.isInitialized) {
            player.stop()
            player.release()
        }
    }

    //页面全局只会有一个视频在播放
    fun playVideo(play: View, imageView: View, videoView: View, item: GoodsDetailItemModel) {
        // The casts here and at the end assume the views are a PlayerView and two ImageViews; any
        // other view type throws ClassCastException.
        val playerView1 = videoView as PlayerView
        //停止当前播放
        this.playerView?.player = null
        //显示当前的封面
        this.coverView?.visibility = View.VISIBLE
        // On the first call all three fields are null, so nothing is restored. If the same item is
        // tapped twice, its views are first shown and then hidden again below.
        this.playButton?.visibility = View.VISIBLE
        //隐藏点击播放出来的封面
        imageView.visibility = View.INVISIBLE
        play.visibility = View.INVISIBLE
        val context = playerView1.context
        if (!::player.isInitialized) {
            player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context)).build()
        }
        // The shared player is attached only to the new view, because the previous view was
        // detached above.
        playerView1.player = player
        player.playWhenReady = true
        val mediaSourceUri: Uri = Uri.parse(item.videoUrl)
        val videoSource: MediaSource = buildMediaSource(mediaSourceUri)
        // resetPosition true makes each new source start from the beginning, even when the same
        // URL is tapped again.
        player.prepare(videoSource, true, false)
        // The new views are saved only after playback starts, so the next call restores this item.
        this.playerView = playerView1
        this.coverView = imageView as ImageView
        this.playButton = play as ImageView
    }

    fun buy(buyView: View) {
        // Returns without action until the package has been fetched and the mapping has stored it.
        val detail = packageDetailLiveData.value ?: return
        val current = buyView.context as AppCompatActivity
        // The first goods' goodsPackageType wins. It falls back to the package's packageType when
        // goodsList is null or empty or that value is null. Any value other than 1 to 4 does
        // nothing.
        when (detail.goodsList?.firstOrNull()?.goodsPackageType ?: detail.packageType) {
            1, 2 -> {
                // With priceType 1 the user first picks an edition, and the chosen goods' id is
                // paid for. Otherwise the package id is used, and a null id throws.
                if (detail.priceType == 1) {
                    UnifiedEditionDialogFragment().show(current.supportFragmentManager, "GoodsDetail", current, detail.goodsList.orEmpty()) { showPayDialog(current, it.id) }
                } else {
                    showPayDialog(current, detail.id!!.toInt())
                }
            }
            3 -> {
                //加好友购买
                val qrCode = ImageHelper.createQrPoster(current, detail.shareUrl!!)
                // The poster goes to ShareActivity through a static field, so it must be set
                // before the activity starts.
                val bitmap = BitmapUtil.compressImageByQuality(qrCode, 256000)
                ShareActivity.sharedBitmap = bitmap
                ContextCompat.startActivity(current,
                        Intent(current, ShareActivity::class.java)
                                .putExtra("IsShareImg", true), null)
            }
            4 -> {
                //海报分享购买
                ContextCompat.startActivity(current,
                        Intent(current, ShareActivity::class.java)
                                .putExtra("IsShareImg", true)
                                .putExtra("imageurl", detail.sharePic), null)
                // The virtual order is recorded after the share screen is launched, and its
                // outcome is not used here.
                MainDataSourceInject.mainDataSource.virtualOrderSuccess(detail.id!!.toInt()).subscribe({}, {})
            }
        }
    }

    private fun showPayDialog(current: AppCompatActivity, packageId: Int) {
        // updateInfo is passed as the callback, so this page runs it once the pay dialog reports
        // success.
        GoodsPayDialogFragment().show(current.supportFragmentManager, "GoodsPayDialogFragment", current, 0, packageId, 0, this::updateInfo)
    }

    /**
     * The !! relies on buy having returned early when no package was cached, since buy is the only
     * path that opens the pay dialog.
     */
    private fun updateInfo() {
        //刷新信息然后打开课程
        val detail = packageDetailLiveData.value!!
        // After payment the bookshelf tab opens on its sub tab 0 for priceType 1 and 1 otherwise,
        // then this screen is asked to close.
        navigateToIndex(currentIndex = 1, subIndex = if (detail.priceType == 1) 0 else 1)
        // closeEvent is a SingleLiveEvent, so the observing page receives the close request once.
        closeEvent.call()
    }

    fun openTryLearnGoodsList(imageView: View) {
        val detail = packageDetailLiveData.value ?: return
        // With more than one book the user chooses a book first. With 0 or 1 the trial lesson for
        // bookId starts directly.
        if (detail.bookCount > 1) {
            //显示选课本页面
            navigateToGoodsSelect(detail.id!!, detail.priceType)
        } else {
            //进入试听课
            MainDataSourceInject.mainDataSource.experienceLesson(bookId = detail.bookId)
                    .subscribeWith(object : SXTCompletableObserver() {
                        override fun onError(code: Int, message: String) {
                            messageLiveData.value = message
                        }

                        override fun onComplete() {
                            // User info is refreshed before navigating. An error at either step
                            // goes to messageLiveData and stops the chain there.
                            Inject.userDataSource.getUserInfo().subscribeWith(object : SXTCompletableObserver() {
                                override fun onError(code: Int, message: String) {
                                    messageLiveData.value = message
                                }

                                override fun onComplete() {
                                    navigateToCocos2d(2)
                                    trackEvent(imageView.context, "selectBook", "选择课本")
                                    // The light lesson event is sent in addition to selectBook,
                                    // and only when priceType is 2.
                                    if (detail.priceType == 2) {
                                        trackEvent(imageView.context, "light_lesson", "轻课")
                                    }
                                }
                            })
                        }
                    })
        }
    }

}
