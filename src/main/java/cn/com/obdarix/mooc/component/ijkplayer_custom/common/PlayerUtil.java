/*
 * Static helpers for the playback screen. They toggle the window's fullscreen flag, apply two
 * system-UI presets built on it (status bar hidden with navigation kept, or sticky immersive),
 * check landscape from the current configuration, and format milliseconds as a clock. Each preset
 * replaces the decor view's whole system UI visibility value rather than adding flags to it.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import java.util.Locale;

/**
 * 播放页的窗口与时间格式工具
 */
public class PlayerUtil {
    private PlayerUtil() {
    }

    /**
     * 设置或取消窗口全屏（隐藏状态栏）
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 竖屏小窗：隐藏状态栏，保留导航栏，取消沉浸模式
     */
    public static void enableFullScreen(Activity activity) {
        setFullScreen(activity, true);
        // Setting only LAYOUT_STABLE clears any immersive flags left by setImmersiveMode.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 横屏：沉浸模式，隐藏状态栏与导航栏
     */
    public static void setImmersiveMode(Activity activity) {
        setFullScreen(activity, true);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static boolean isLandscape(Context context) {
        // Reads the resource configuration, so it reflects the orientation the system has applied,
        // not the sensor angle.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 毫秒格式化为 mm:ss，超过一小时为 h:mm:ss；负数按 0
     */
    public static String formatTime(long millis) {
        // Integer division drops sub-second parts: 3,725,999 ms gives 3725 s, which is 1 h 2 min 5
        // s and formats as "1:02:05", while 59,999 ms gives "00:59".
        long totalSeconds = Math.max(0, millis) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale. Hours do not wrap, so
            // 25 hours prints "25:00:00".
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
