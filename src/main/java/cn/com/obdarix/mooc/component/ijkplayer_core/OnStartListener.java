/*
 * IjkVideoView calls this each time start() actually begins playback.
 */
package cn.com.obdarix.mooc.component.ijkplayer_core;

/**
 * 开始播放回调
 */
public interface OnStartListener {
    void onStart();
}
