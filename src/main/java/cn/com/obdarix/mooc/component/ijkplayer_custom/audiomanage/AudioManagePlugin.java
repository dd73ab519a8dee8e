/*
 * Couples a video view to system audio focus through a state listener and a focus listener that
 * share one AudioManager. Entering the playing state requests focus for the music stream, and
 * completed, error or idle abandons it. A permanent or transient focus loss pauses the view. A
 * paused state keeps focus, since it is not in the release list.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom.audiomanage;

import android.content.Context;
import android.media.AudioManager;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;

/**
 * 音频焦点插件：播放时申请焦点，失去焦点时暂停，停止播放后释放焦点
 */
public class AudioManagePlugin {
    private AudioManagePlugin() {
    }

    public static void attach(IjkVideoView videoView) {
        if (videoView == null) {
            return;
        }
        // The service is looked up through the application context rather than the view's own
        // context.
        AudioManager audioManager =
                (AudioManager) videoView.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // If the service is unavailable, nothing is registered and the plugin does nothing.
        if (audioManager == null) {
            return;
        }
        // The same listener instance goes to both request and abandon, because abandonAudioFocus
        // matches the earlier request by listener.
        AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
            // A ducking loss does not pause, and regaining focus does not resume playback.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                videoView.pause();
            }
        };
        videoView.addPlayerStateListener(state -> {
            if (state == IjkVideoView.STATE_PLAYING) {
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else if (state == IjkVideoView.STATE_COMPLETED || state == IjkVideoView.STATE_ERROR
                    || state == IjkVideoView.STATE_IDLE) {
                audioManager.abandonAudioFocus(focusListener);
            }
        });
    }
}
