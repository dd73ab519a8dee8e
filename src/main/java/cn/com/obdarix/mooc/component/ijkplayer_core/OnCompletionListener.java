/*
 * IjkVideoView calls this once playback ends, and after unhandled errors.
 */
package cn.com.obdarix.mooc.component.ijkplayer_core;

/**
 * 播放完成回调
 */
public interface OnCompletionListener {
    void onCompletion();
}
