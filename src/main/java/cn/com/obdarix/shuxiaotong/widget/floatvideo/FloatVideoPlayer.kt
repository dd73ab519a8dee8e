/*
 * Plays one video, chosen by the id in the launch intent, first showing a 16:9 cover with a play
 * button and then an inline player that can rotate into landscape fullscreen. onCreate injects the
 * extras, asks the view model to load the video and wires the cover. The first startVideo call
 * builds the player, its controller and plugins, then waits for the view model's URL, whose
 * observer calls startVideo again. Later calls only hide the cover and start playback. Errors from
 * the view model or the player bring the cover back with a toast, and the lifecycle callbacks
 * pause and resume playback and turn orientation tracking on and off.
 */
package cn.com.obdarix.shuxiaotong.widget.floatvideo

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import cn.com.obdarix.mooc.component.ijkplayer_core.OnCompletionListener
import cn.com.obdarix.mooc.component.ijkplayer_core.OnErrorListener
import cn.com.obdarix.mooc.component.ijkplayer_core.OnStartListener
import cn.com.obdarix.mooc.component.ijkplayer_core.manager.DecoderCompatManager
import cn.com.obdarix.mooc.component.ijkplayer_core.manager.MediaPlayerConfig
import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView
import cn.com.obdarix.mooc.component.ijkplayer_custom.OrientationPlugin
import cn.com.obdarix.mooc.component.ijkplayer_custom.ScreenOnWhilePlayingPlugin
import cn.com.obdarix.mooc.component.ijkplayer_custom.audiomanage.AudioManagePlugin
import cn.com.obdarix.mooc.component.ijkplayer_custom.buffer.BufferingPlugin
import cn.com.obdarix.mooc.component.ijkplayer_custom.common.OrientationUtils
import cn.com.obdarix.mooc.component.ijkplayer_custom.common.PlayerUtil
import cn.com.obdarix.mooc.component.ijkplayer_custom.gesture.GestureView
import cn.com.obdarix.shuxiaotong.support.activity.finishNoAnim
import cn.com.obdarix.shuxiaotong.support.activity.isLandScape
import cn.com.obdarix.shuxiaotong.support.dialog.IKBDialog
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.bindImage
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.setVisible
import cn.com.obdarix.shuxiaotong.support.toast.IKBToast
import cn.com.obdarix.shuxiaotong.support.utils.NetUtils
import cn.com.obdarix.shuxiaotong.support.video.PreviewMediaController
import cn.com.obdarix.shuxiaotong.widget.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/video/float")
class FloatVideoPlayer : AppCompatActivity() {

    /**
     * Null until the first startVideo call builds the player; once set, startVideo takes the short
     * resume path instead of building again.
     */
    private var rootView: View? = null

    private var videoView: IjkVideoView? = null

    private var orientationUtils: OrientationUtils? = null

    private var previewController: PreviewMediaController? = null

    private var coverView: View? = null

    /**
     * Set in onPause only if the video was playing, and cleared after the restart in onResume, so
     * a video the user paused stays paused.
     */
    private var wasPlayingOnPause: Boolean = false

    private val viewModel by lazy { FloatVideoViewModel() }

    /**
     * Filled from the "mongoId" intent extra by the inject call in onCreate; when it is null the
     * activity leaves at once.
     */
    @Autowired
    @JvmField
    var mongoId: String? = null

    @Autowired
    @JvmField
    var pic: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerUtil.setFullScreen(this, false)
        // Must run before the mongoId check, because the extras reach the fields only here.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.widget_activity_video_float)
        PlayerUtil.enableFullScreen(this)
        if (this.mongoId == null) {
            // In portrait this finishes without animation; the return skips all cover and view
            // model setup.
            onBackPressed()
            return
        }
        // Loading starts before the user taps play, so the URL or an error may already be waiting
        // when startVideo runs.
        viewModel.loadVideo(mongoId!!)
        val coverView = layoutInflater.inflate(R.layout.support_media_cover_layout, null)
        // Height is 9/16 of the screen width plus one pixel: a width of 1080 gives 607 (from
        // 607.5) plus 1, so 608.
        coverView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.widthPixels * 9 / 16 + 1)
        // Index 0 puts the cover under the container's other children; the player is also added
        // later at index 0, which leaves the cover above it.
        findViewById<FrameLayout>(R.id.videoViewContainer)
            .addView(coverView, 0, coverView.layoutParams as FrameLayout.LayoutParams)

        this.coverView = coverView
        coverView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        coverView.bindImage(pic)

        coverView.findViewById<ImageView>(R.id.ivPlay)!!.apply {
            setVisible(true)
            setOnClickListener {
                val netUtils = NetUtils(applicationContext)

                // On mobile data the user must confirm in a dialog first; otherwise playback
                // starts right away.
                if (netUtils.isMobileNetwork()) {
                    showMobileDataDialog()
                } else {
                    startVideo()
                }
            }
        }

        // Every non-null error message shows the cover again and a toast, whether or not the
        // player is built.
        viewModel.getErrorMessage().observe(this, Observer {
            it?.apply {
                showPlayError(this)
            }
        })

    }

    private fun startVideo() {
        // A stored load error blocks each start, including taps made after the error arrived.
        if (viewModel.getErrorMessage().value != null) {
            showPlayError(viewModel.getErrorMessage().value!!)
            return
        }

        rootView?.also {
            when (true) {
                // If the view has no uri yet, for example because the URL observer has not fired,
                // the tap reports a failure instead of starting.
                videoView?.uri != null -> {
                    coverView?.visibility = View.GONE
                    videoView?.start()
                }
                else -> {
                    showPlayError(getString(R.string.widget_video_play_fail))
                }
            }
            return
        }

        // First call only: everything below builds the player once and leaves starting to the URL
        // observer.
        rootView = layoutInflater.inflate(R.layout.ijkplayer_custom_player_layout, null)
        videoView = rootView!!.findViewById<IjkVideoView>(R.id.ijkVideoView)
        val controllerContainer = rootView!!.findViewById<FrameLayout>(R.id.controllerContainer)
        val gestureView = rootView!!.findViewById<GestureView>(R.id.gestureView)

        // prepare
        // 播放器配置：是否启用 mediacodec、是否清理 dns 缓存、prepared 后是否自动播放
        val mediaPlayerConfig = MediaPlayerConfig()
        mediaPlayerConfig.enableMediaCodec =
            DecoderCompatManager.getInstance(this).isMediaCodecEnabled
        mediaPlayerConfig.enableDnsCacheClear = true
        // Playback never begins on prepare alone; it needs the explicit start() calls in
        // startVideo or onResume.
        mediaPlayerConfig.startOnPrepared = false
        videoView?.setConfig(mediaPlayerConfig)
        // 方向
        orientationUtils = OrientationUtils(this, videoView)
        orientationUtils!!.setReverseLandscapeEnabled(true)
        orientationUtils!!.setSensorLandscapeEnabled(true)
        orientationUtils!!.setAutoRotateEnabled(true)
        // MediaController, 和IjkVideoView绑定
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            resources.displayMetrics.widthPixels * 9 / 16 + 1)
        // Added at index 0, below the cover, so the player stays hidden until startVideo sets the
        // cover to GONE.
        findViewById<FrameLayout>(R.id.videoViewContainer)
            .addView(rootView, 0, layoutParams)

        // The controller's close button goes through onBackPressed, so in landscape it leaves
        // fullscreen rather than closing the activity.
        previewController = PreviewMediaController(
            controllerContainer, this.orientationUtils,
            View.OnClickListener {
                onBackPressed()
            }
        )
        videoView!!.setMediaController(previewController)

        // 手势
        gestureView.setVideoView(videoView)
        gestureView.setHasSavedBrightness(true)
        OrientationPlugin.attach(videoView, orientationUtils) // 旋转屏幕就能全屏播放
        BufferingPlugin.attach(videoView, rootView!!.findViewById<View>(R.id.lottieView))
        ScreenOnWhilePlayingPlugin.attach(videoView, true)
        AudioManagePlugin.attach(videoView)

        // For each URL, this sets the path and listeners before calling startVideo, which now
        // takes the built-player branch.
        viewModel.getVideoUrl().observe(this, Observer { url ->
            url?.let {
                videoView?.setVideoPath(url)
                videoView?.setOnErrorListener(object : OnErrorListener {
                    override fun onError(what: Int, extra: Int): Boolean {
                        showPlayError(getString(R.string.widget_video_play_fail))
                        return false
                    }
                })
                videoView?.setOnStartListener(object: OnStartListener {
                    override fun onStart() {
                        previewController?.closeButton?.setImageResource(R.drawable.resource_component_close_round_bg)
                    }
                })
                videoView?.setOnCompletionListener(object: OnCompletionListener {
                    override fun onCompletion() {
                        // On completion the cover returns so the play button can replay.
                        // Orientation tracking stays off until the next onStart, and landscape is
                        // forced back to portrait.
                        coverView?.visibility = View.VISIBLE
                        orientationUtils?.disable()
                        if (isLandScape) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                })

                startVideo()
            }
        })
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        videoView?.mediaController?.hide()
        if (isLandScape) {
            PlayerUtil.setImmersiveMode(this)
            videoView?.systemUiVisibility = when {
                // On API 19 and newer the video view's flags are cleared to 0; older versions hide
                // only the navigation bar.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> 0
                else -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // A back icon in landscape and a close icon in portrait, matching onBackPressed, which
            // does not finish from landscape.
            previewController?.closeButton?.setImageResource(R.drawable.resource_component_back_round_bg)
        } else {
            PlayerUtil.enableFullScreen(this)
            videoView?.systemUiVisibility = 0
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            previewController?.closeButton?.setImageResource(R.drawable.resource_component_close_round_bg)
        }
        // In landscape the player takes the display height; in portrait it uses the same width * 9
        // / 16 + 1 rule as the cover.
        rootView?.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 小播放器的时候使用根据屏幕宽度使用 16 : 9 的比例
            // 全屏播放器根据屏幕大小来
            params.height = if (isLandScape) {
                resources.displayMetrics.heightPixels
            } else {
                resources.displayMetrics.widthPixels * 9 / 16 + 1
            }
            layoutParams = params
        }
        // 设置横竖屏状态
        (videoView?.mediaController as? PreviewMediaController)?.setGuideVisible(isLandScape)
    }

    override fun onBackPressed() {
        // In landscape a back press goes to orientationUtils.syncOrientation instead of finishing;
        // only portrait closes the activity.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationUtils?.syncOrientation()
        } else {
            finishNoAnim()
        }
    }

    override fun onStart() {
        // Enabled here and disabled in onStop, which also turns tracking back on after the
        // completion listener turned it off.
        orientationUtils?.enable()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (wasPlayingOnPause) {
            videoView?.start()
            wasPlayingOnPause = false
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoView?.isPlaying() == true) {
            wasPlayingOnPause = true
            videoView?.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        orientationUtils?.disable()
    }

    override fun onDestroy() {
        // Releases the player before super.onDestroy, so the activity is still intact while the
        // player shuts down.
        videoView?.release(true)
        super.onDestroy()
    }

    private fun showMobileDataDialog() {
        // Confirmation shown before playing on mobile data; cancel only closes the dialog.
        val view: View = LayoutInflater.from(this).inflate(R.layout.widget_alert_honeycomb, null)
        val dialog = IKBDialog.createDialog(view, this)
        dialog.show()
        val tvText = view.findViewById<TextView>(R.id.tv_dialog_cancel)
        tvText.setOnClickListener {
            dialog.dismiss()
        }

        val tvOk = view.findViewById<TextView>(R.id.tv_dialog_ok)
        tvOk.setOnClickListener {
            // Dismisses first, then starts, so playback over mobile data begins only after the
            // user agrees.
            dialog.dismiss()
            startVideo()
        }
    }

    private fun showPlayError(error: String) {
        // Showing the cover again brings back the play button, so the user can retry.
        coverView?.visibility = View.VISIBLE
        IKBToast.show(this, error.toString())
    }
}
