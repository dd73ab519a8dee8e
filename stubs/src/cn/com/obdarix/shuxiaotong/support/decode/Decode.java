package cn.com.obdarix.shuxiaotong.support.decode;

import android.content.Context;

/**
 * Stand-in for the app's missing playlist and segment decoder. Its cipher and key are not in this
 * tree, so no decoder is written: text and bytes are handed on unchanged, and the backend stand-in
 * serves plain playlists and segments.
 */
public final class Decode {
    private Decode() {
    }

    public static String decrey(Context context, String text) {
        return text;
    }

    public static byte[] decrey(byte[] bytes, Context context) {
        return bytes;
    }
}
