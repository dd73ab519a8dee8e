/*
 * Plays one child voice recording chosen by route parameters, and lets the user switch to another
 * from a list dialog. onCreate injects type, audioId and addressType, and leaves at once if
 * audioId is empty. It then wires view model events to the seek bar's message queue: playback
 * posts progressUpdater, each delay value re-posts it after that many milliseconds, and pause
 * removes it. The refresh event shows the voice list dialog, which is created once and then reused
 * with the current id and play state. Picking a different voice reloads the detail. The route
 * values are copied into the view model last, just before loading begins.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.databinding.ActivityVoicePlayingBinding
import cn.com.obdarix.shuxiaotong.support.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/patriarch/voiceplaying")
class VoicePlayingActivity : BaseActivity() {

    lateinit var dataBinding: ActivityVoicePlayingBinding
    lateinit var viewModel: VoicePlayingViewModel
    var fragment: VoiceListFragment ?= null

    /**
     * Filled by ARouter's inject from the route extras. "0" selects the voice evaluation title;
     * any other value selects the poem recitation title.
     */
    @Autowired
    @JvmField
    var type: String?= "1"

    @Autowired
    @JvmField
    var audioId: String?= null

    @Autowired
    @JvmField
    var addressType: String?= "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // With no audio id there is nothing to play: the activity closes before any layout,
        // observers or view model are set up.
        if (TextUtils.isEmpty(audioId)) { finish(); return }
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_voice_playing)
        val voicePlayingViewModel = ViewModelProvider(this).get(VoicePlayingViewModel::class.java)
        voicePlayingViewModel.refreshEvent.observe(this, androidx.lifecycle.Observer {
            if (fragment == null) {
                // The dialog receives play state 1 while the player is playing and 2 otherwise,
                // the same rule selectItem uses below.
                fragment = VoiceListFragment.newInstance(viewModel.idText.value, viewModel.type, if (viewModel.mediaPlayer.isPlaying) 1 else 2)
                fragment!!.setListener { voiceId ->
                    viewModel.addressType = "0"
                    // Choosing the voice already shown does not reload the detail. A new id is
                    // written to both idText and voiceId before loadDetail runs.
                    if (voicePlayingViewModel.idText.value != voiceId) {
                        voicePlayingViewModel.idText.value = voiceId!!
                        voicePlayingViewModel.voiceId = voiceId
                        viewModel.loadDetail()
                    } else {
                        viewModel.resumeIfPrepared()
                    }
                }
                fragment!!.show(supportFragmentManager, "VoiceListFragment")
            } else {
                fragment!!.selectItem(viewModel.idText.value, viewModel.type, if (viewModel.mediaPlayer.isPlaying) 1 else 2)
                fragment!!.show(supportFragmentManager, "VoiceListFragment")
            }
        })
        voicePlayingViewModel.playbackEvent.observe(this, androidx.lifecycle.Observer {
            dataBinding.seekBar.post(viewModel.progressUpdater)
        })
        voicePlayingViewModel.pauseEvent.observe(this, androidx.lifecycle.Observer {
            dataBinding.seekBar.removeCallbacks(viewModel.progressUpdater)
        })
        voicePlayingViewModel.delayMillis.observe(this, androidx.lifecycle.Observer {
            dataBinding.seekBar.postDelayed(viewModel.progressUpdater, it!!)
        })
        voicePlayingViewModel.completionEvent.observe(this, androidx.lifecycle.Observer {
            fragment?.selectItem(viewModel.idText.value, viewModel.type, if (viewModel.mediaPlayer.isPlaying) 1 else 2)
        })
        // The observers above read the viewModel property only when their events are delivered,
        // which happens after this assignment.
        viewModel = voicePlayingViewModel
        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel

        dataBinding.titleBar.setLeftIconClickListener { finish() }
        dataBinding.seekBar.setOnSeekBarChangeListener(viewModel.seekBarListener)
        if (type == "0") {
            dataBinding.titleBar.title = "试听孩子语音评测"
        } else {
            dataBinding.titleBar.title = "试听孩子诵诗"
        }
        viewModel.type = type!!
        viewModel.voiceId = audioId!!
        viewModel.addressType = addressType!!
        // Loading starts only after type, voiceId and addressType have been set on the view model.
        viewModel.loadDetail()
    }

    override fun onDestroy() {
        // Pending progress updates are removed before the player is released, so none runs against
        // a released player. A screen closed for a missing audio id has neither set up.
        if (::viewModel.isInitialized) {
        dataBinding.seekBar.removeCallbacks(viewModel.progressUpdater)
        // During a configuration change the player is kept, because the view model survives and
        // the recreated activity gets the same instance back.
        if (!isChangingConfigurations && viewModel.mediaPlayer != null) { viewModel.mediaPlayer.release() }
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (viewModel.mediaPlayer.isPlaying) {
            viewModel.resumeIfPrepared()
        }
        super.onPause()
    }
}
