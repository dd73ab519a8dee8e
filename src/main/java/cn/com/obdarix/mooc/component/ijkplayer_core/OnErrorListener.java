package cn.com.obdarix.mooc.component.ijkplayer_core;

/**
 * 播放出错回调
 */
public interface OnErrorListener {
    /**
     * @param what  错误类型（MediaPlayer.MEDIA_ERROR_*）
     * @param extra 附加错误码
     * @return true 表示已处理，播放器不再做默认处理
     */
    boolean onError(int what, int extra);
}
