/*
 * Hooks an OrientationUtils onto a video view so the rotation sensor listener is switched on
 * whenever playback enters the playing state; nothing here turns it off, so disable stays with the
 * caller.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;
import cn.com.obdarix.mooc.component.ijkplayer_custom.common.OrientationUtils;

/**
 * 旋转插件：开始播放时打开重力感应，转动设备即可横屏全屏播放
 */
public class OrientationPlugin {
    private OrientationPlugin() {
    }

    public static void attach(IjkVideoView videoView, OrientationUtils orientationUtils) {
        // Null arguments make attach a no-op instead of registering a listener.
        if (videoView == null || orientationUtils == null) {
            return;
        }
        videoView.addPlayerStateListener(state -> {
            // Runs on every entry into the playing state, including each resume after a pause.
            if (state == IjkVideoView.STATE_PLAYING) {
                orientationUtils.enable();
            }
        });
    }
}
