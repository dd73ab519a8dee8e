// Stand-in for uCrop (com.yalantis.ucrop, com.yalantis:ucrop), which no Maven registry serves.
// There is no crop screen (com.yalantis.ucrop.UCropActivity): start() copies the source image to
// the destination uncropped and delivers that as the crop result (REQUEST_CROP, RESULT_OK with
// the output Uri, or RESULT_ERROR with the error) to the activity's onActivityResult on the next
// main-loop turn.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        // Only stored: nothing here reads the ratio, so the result keeps the source's full image,
        // where uCrop's screen would hold the crop to x:y.
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x).putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public void start(Activity activity) {
        Uri source = cropIntent.getParcelableExtra(EXTRA_INPUT_URI);
        Uri destination = cropIntent.getParcelableExtra(EXTRA_OUTPUT_URI);
        Intent result = new Intent();
        int resultCode;
        // The copy runs here on the calling thread instead of in uCrop's crop activity; any
        // failure, a null input stream included, is caught and delivered as RESULT_ERROR.
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(destination.getPath())) { // uCrop writes to the output Uri's path
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            result.putExtra(EXTRA_OUTPUT_URI, destination);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, code, result));
    }

    private static void deliver(Activity activity, int resultCode, Intent result) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CROP, resultCode, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deliver the crop result", e);
        }
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
