/*
 * Shrinks a bitmap until its JPEG encoding fits a byte budget, either by lowering the quality or
 * by scaling the pixels down. Both methods return the decoded result rather than the bytes. Each
 * encodes into one reused stream that is reset before every retry.
 */
package cn.com.obdarix.shuxiaotong.support.gesturelockview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap compression for sharing: the result, stored as JPEG, fits in the given number of bytes.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Lowers the JPEG quality step by step (down to 10) until the image fits in maxBytes.
     */
    public static Bitmap compressImageByQuality(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Tries qualities 100, 90 and so on down to 10, which is at most ten encodings; at 10 the
        // loop stops whether or not the size fits.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Because the chosen JPEG is decoded, the returned bitmap carries that quality's
        // compression artefacts.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Scales the image down (keeping its aspect ratio) until it fits in maxBytes as JPEG at
     * quality 90.
     */
    public static Bitmap compressToSize(Bitmap bitmap, int maxBytes) {
        Bitmap current = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        current.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Stops once either side is 16px or less, even if the encoding still exceeds maxBytes.
        while (out.size() > maxBytes && current.getWidth() > 16 && current.getHeight() > 16) {
            // Scaling both sides by the square root of the byte ratio scales the pixel count by
            // that ratio, with a 5% margin. For example, 400000 bytes against a 100000 limit gives
            // 0.5 × 0.95 = 0.475, which turns 1000×800 into 475×380.
            double scale = Math.sqrt((double) maxBytes / out.size()) * 0.95;
            // Each side stays at least 1px, because a scaled bitmap needs positive dimensions.
            int width = Math.max(1, (int) (current.getWidth() * scale));
            int height = Math.max(1, (int) (current.getHeight() * scale));
            current = Bitmap.createScaledBitmap(current, width, height, true);
            out.reset();
            current.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
