/*
 * Decides once whether a hardware H.264 decoder exists and keeps the answer in a lazily created
 * singleton. The check walks the regular codec list, skipping encoders and the platform's software
 * codecs; any remaining decoder that lists video/avc gives true.
 */
package cn.com.obdarix.mooc.component.ijkplayer_core.manager;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * 解码兼容管理：判断本机能否使用硬解码（存在 H.264 硬件解码器）
 */
public class DecoderCompatManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DecoderCompatManager instance;

    private final boolean mediaCodecEnabled;

    private DecoderCompatManager(Context context) {
        // The context is not read; the result is fixed for the instance's lifetime.
        mediaCodecEnabled = hasHardwareAvcDecoder();
    }

    public static DecoderCompatManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DecoderCompatManager.class) {
                if (instance == null) {
                    instance = new DecoderCompatManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isMediaCodecEnabled() {
        return mediaCodecEnabled;
    }

    private static boolean hasHardwareAvcDecoder() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                String name = info.getName();
                // Software codecs of the platform are not hardware decoders.
                if (name.startsWith("OMX.google.") || name.startsWith("c2.android.")) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if ("video/avc".equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            // A failing codec query counts as no hardware decoder.
            return false;
        }
        return false;
    }
}
