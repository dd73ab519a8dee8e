/*
 * Shows a loading view only while the player reports buffering. The view starts hidden and
 * buffering callbacks toggle it, while error, completion or idle force it hidden.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom.buffer;

import android.view.View;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;

/**
 * 缓冲插件：准备与缓冲期间显示加载视图
 */
public class BufferingPlugin {
    private BufferingPlugin() {
    }

    public static void attach(IjkVideoView videoView, View loadingView) {
        if (videoView == null || loadingView == null) {
            return;
        }
        // Hidden up front so it is not visible before the first buffering callback.
        loadingView.setVisibility(View.GONE);
        videoView.addPlayerStateListener(new IjkVideoView.PlayerStateListener() {
            @Override
            public void onStateChanged(int state) {
                // These states hide the view even if buffering was last reported on, so it cannot
                // stay visible after a stop or failure.
                if (state == IjkVideoView.STATE_ERROR || state == IjkVideoView.STATE_COMPLETED
                        || state == IjkVideoView.STATE_IDLE) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBufferingChanged(boolean buffering) {
                loadingView.setVisibility(buffering ? View.VISIBLE : View.GONE);
            }
        });
    }
}
