/*
 * Ties the view's keep-screen-on flag to the player state: one listener recomputes the flag on
 * every state change, so it is set only while playing and cleared in any other state.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;

/**
 * 播放时保持屏幕常亮，暂停、结束、出错后恢复
 */
public class ScreenOnWhilePlayingPlugin {
    private ScreenOnWhilePlayingPlugin() {
    }

    public static void attach(IjkVideoView videoView, boolean screenOn) {
        if (videoView == null) {
            return;
        }
        // With screenOn false the flag is forced off on every state change, so passing false
        // actively clears it rather than leaving it untouched.
        videoView.addPlayerStateListener(state ->
                videoView.setKeepScreenOn(screenOn && state == IjkVideoView.STATE_PLAYING));
    }
}
