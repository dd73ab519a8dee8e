/*
 * Drives a single voice recording screen: it loads the detail record for voiceId, type and
 * addressType, feeds the audio URL into one shared MediaPlayer, and republishes player state as
 * LiveData texts, progress and icon ids. Playback runs through setDataSource, then the
 * asynchronous prepare callback, then togglePlayback or resumeIfPrepared, and ends with the
 * completion callback. The seeking and prepared flags are shared by the seek bar listener,
 * updateProgress and the progress runnable, so the UI is not overwritten mid-drag and play is not
 * started before preparation. The view reacts to the SingleLiveEvent signals (pause, playback,
 * completion, refresh) and to delayMillis; nothing here schedules work itself.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import android.widget.SeekBar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.obdarix.shuxiaotong.R
import cn.com.obdarix.shuxiaotong.netlib.rx.SXTSingleObserver
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceDetail
import cn.com.obdarix.shuxiaotong.patriarchcenter.inject.PatriarchCenterDataSourceInject
import cn.com.obdarix.shuxiaotong.support.mvvm.SingleLiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Formatter
import java.util.Locale

class VoicePlayingViewModel : ViewModel() {

    val refreshEvent = SingleLiveEvent<Void>()

    //时间格式化
    private val formatterLazy = lazy { Formatter(formatBuilder, Locale.getDefault()) }

    val durationText = MutableLiveData<String>()

    val positionText = MutableLiveData<String>()

    val progress = MutableLiveData<Int>()

    private val maxProgress = MutableLiveData<Int>()

    val formatBuilder = StringBuilder()

    val mFormatter: Formatter
        get() = formatterLazy.value

    val mediaPlayer = MediaPlayer()

    val playIconRes = MutableLiveData<Int>()

    var seeking = false

    var prepared = false

    val playbackEvent = SingleLiveEvent<Void>()

    val pauseEvent = SingleLiveEvent<Void>()

    val delayMillis = MutableLiveData<Long>()

    /**
     * Refreshes the UI, then publishes the next delay for an observer: 0 ms while the position is
     * still 0, otherwise 1000 ms. When seeking or paused, nothing is published. Exceptions from a
     * released or invalid player are swallowed.
     */
    val progressUpdater = object : Runnable {
        override fun run() {
            val position = updateProgress()
            try {
                if (!seeking && mediaPlayer.isPlaying) {
                    if (position == 0) {
                        delayMillis.value = 0
                    } else {
                        delayMillis.value = 1000
                    }
                }
            } catch (ex: Exception) {

            }
        }
    }

    //完成
    val completionEvent = SingleLiveEvent<Void>()

    /**
     * Seek bar values are positions in milliseconds, matching seekMax and progress.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            //拖动改变当前播放位置
            if (!fromUser) {
                return
            }
            val duration = mediaPlayer.duration
            mediaPlayer.seekTo(progress)
            positionText.value = formatTime(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Setting seeking makes updateProgress skip its writes, so the thumb does not jump
            // back while dragged.
            seeking = true
            pauseEvent.call()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seeking = false
            updateProgress()
            updatePlayIcon()
            playbackEvent.call()
        }

    }

    var voiceId = ""

    var type = ""

    /**
     * Sent unchanged to getVoiceDetail together with voiceId and type.
     */
    var addressType = "1"

    val detailData = MutableLiveData<VoiceDetail>()

    val titleText = MutableLiveData<String>()

    val bookText = MutableLiveData<String>()

    val typeLabel = MutableLiveData<String>()

    val idText = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    init {
        playIconRes.value = R.drawable.play
        durationText.value = "00:00"
        positionText.value = "00:00"
    }

    /**
     * Starts true, so the first prepared source does not start on its own. The prepare callback
     * then clears it, so every later prepared source starts at once.
     */
    var autoPlay = true

    val seekMax = MutableLiveData<Int>()

    fun setDataSource(url: String?) {
        try {
            // Null or empty URLs leave the current player and listeners untouched.
            if (TextUtils.isEmpty(url))
                return
            // MediaPlayer accepts setDataSource only in the idle state, so any previous source is
            // reset first. prepared stays false until the callback below runs.
            mediaPlayer.reset()
            prepared = false
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener {
                if (!autoPlay) {
                    it.start()
            playbackEvent.call()
                }
                autoPlay = false;
                prepared = true
                updatePlayIcon()
                updateProgress()
                // Truncates to whole seconds, e.g. 125400 ms gives 125000.
                seekMax.value = mediaPlayer.duration / 1000 * 1000
            }
            mediaPlayer.setOnErrorListener(DataSourceErrorListener)
            mediaPlayer.setOnCompletionListener {
                Log.d("------", "播放完成")
                updatePlayIcon()
                if (mediaPlayer.isPlaying)
                    mediaPlayer.stop()
                Log.d("======", "duration=" + mediaPlayer.duration)
                Log.d("======", "position=" + mediaPlayer.currentPosition)
                Log.d("======", "it duration=" + it.duration)
                Log.d("======", " it position=" + it.currentPosition)
                updateProgress()
                completionEvent.call()
            }
            // Returns at once; the prepared or error listener fires later. Exceptions thrown
            // during setup are only logged.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.d("-------", "e" + e.toString())
        }
    }

    /**
     * Example: 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05"; 65000 ms gives
     * "01:05".
     */
    fun formatTime(timeMs: Int): String {
        var totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // The formatter appends into formatBuilder, so the builder must be cleared or earlier
        // results would be prefixed.
        formatBuilder.setLength(0)
        return if (hours > 0)
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString()
        else
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
    }

    override fun onCleared() {
        // The view is told to pause before the player is released; after release the player cannot
        // be used.
        pauseEvent.call()
        super.onCleared()
        mediaPlayer.release()
    }

    fun loadDetail() {
        val single = PatriarchCenterDataSourceInject.patriarchCenterDataSource
            .getVoiceDetail(voiceId, type, addressType)
        // loading is true from subscription until doFinally, which runs after either success or
        // error.
        single.doOnSubscribe(Consumer<Disposable> {
            loading.value = true
        }).doFinally(Action {
            loading.value = false
        }).subscribe(object : SXTSingleObserver<VoiceDetail>() {

            override fun onSuccess(data: VoiceDetail) {
                detailData.value = data
                titleText.value = data.content
                // bookText and the audio source are set only when the response carries them.
                data.bookInfo?.let {
                    bookText.value = "相关课文:  ${it.lessonName}"
                }
                data.audioInfo?.let {
                    setDataSource(it.audioUrl)
                }

                idText.value = voiceId
                typeLabel.value = buildTypeLabel()
            }

            // Errors only end the loading state; all other fields keep their earlier values.
            override fun onError(code: Int, msg: String) {
            }

        })
    }

    fun buildTypeLabel(): String {
        // Only "0" yields the practice label; any other value, including an empty type, yields the
        // recitation label.
        return if (type == "0") {
            "类型:  语音评测练习"
        } else {
            "类型:  诵诗录音"
        }
    }

    /**
     * Returns 0 and writes nothing while seeking. At or past the end, it pins progress to the
     * duration and returns it. Otherwise it returns the position, e.g. position 3000 and duration
     * 10000 give progress 3000, "00:10" and "00:03".
     */
    fun updateProgress(): Int {
        val position = mediaPlayer?.let {
            if (!seeking) {
                val position = it.currentPosition
                val duration = it.duration
                if (position >= duration) {
                    progress.value = duration
                    positionText.value = formatTime(position)
                    return duration
                } else {
                    // progress is written only when the duration is positive.
                    if (duration > 0) {
                        progress.value = position
                    }
                    durationText.value = formatTime(duration)
                    positionText.value = formatTime(position)
                }

                return position
            }
            return 0
        } ?: 0
        return position
    }

    fun refresh() {
        refreshEvent.call()
    }

    fun updatePlayIcon() {
        if (mediaPlayer?.isPlaying ?: false) {
            playIconRes.value = R.drawable.pause
        } else
            playIconRes.value = R.drawable.play
    }

    /**
     * Callers must ensure the player is prepared; resumeIfPrepared does this check.
     */
    fun togglePlayback() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.start()
        }
        updatePlayIcon()
    }

    fun resumeIfPrepared() {
        // Before the prepare callback this does nothing, so taps during loading are ignored.
        if (prepared) {
            togglePlayback()
            playbackEvent.call()
        }
    }


}
