package cn.com.obdarix.mooc.component.ijkplayer_core.manager;

/**
 * 播放器配置
 */
public class MediaPlayerConfig {
    /**
     * 是否启用硬解码
     */
    public boolean enableMediaCodec = true;
    /**
     * 每次打开视频前是否清理 dns 缓存
     */
    public boolean enableDnsCacheClear = false;
    /**
     * prepared 后是否自动播放
     */
    public boolean startOnPrepared = true;
}
