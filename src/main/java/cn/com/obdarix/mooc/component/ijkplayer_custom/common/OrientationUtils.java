/*
 * Drives the activity's requested orientation from the rotation sensor, with a manual toggle
 * layered on top. The OrientationEventListener feeds angles to onDeviceOrientation, which sorts
 * them into portrait, landscape or reverse landscape and calls apply when that differs from the
 * last applied screen. syncOrientation also calls apply, but it sets waitingForDevice, which mutes
 * sensor changes until the device is held in the matching portrait-or-landscape posture. Sensor
 * readings arrive only between enable and disable, and they act only when auto rotate is on.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;

/**
 * 横竖屏切换：按重力感应旋转页面，或由 syncOrientation 手动切换。
 * 手动切换后，等设备转到同一方向再恢复跟随感应。
 */
public class OrientationUtils {
    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    private static final int REVERSE_LANDSCAPE = 2;

    private final Activity activity;
    private final IjkVideoView videoView;
    private final OrientationEventListener listener;
    private boolean reverseLandscapeEnabled;
    private boolean sensorLandscapeEnabled;
    private boolean autoRotateEnabled;
    /**
     * Holds the last value passed to apply, meaning what this class requested rather than the
     * activity's actual configuration.
     */
    private int screen = PORTRAIT;
    /** After a manual switch the sensor is ignored until the device reaches that side. */
    private boolean waitingForDevice;

    public OrientationUtils(Activity activity, IjkVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDeviceOrientation(degrees);
            }
        };
    }

    public void setReverseLandscapeEnabled(boolean enabled) {
        reverseLandscapeEnabled = enabled;
    }

    public void setSensorLandscapeEnabled(boolean enabled) {
        sensorLandscapeEnabled = enabled;
    }

    public void setAutoRotateEnabled(boolean enabled) {
        autoRotateEnabled = enabled;
    }

    public void enable() {
        // On a device that cannot report orientation the listener stays off, and only
        // syncOrientation rotates the screen.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        listener.disable();
    }

    /**
     * 手动切换：横屏回到竖屏，竖屏转为横屏
     */
    public void syncOrientation() {
        waitingForDevice = true;
        // The direction comes from the current configuration, not from screen: in landscape it
        // requests PORTRAIT, otherwise LANDSCAPE.
        apply(PlayerUtil.isLandscape(activity) ? PORTRAIT : LANDSCAPE);
    }

    private void onDeviceOrientation(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN || !autoRotateEnabled
                || videoView == null) {
            return;
        }
        int device;
        // Angles fall into buckets separated by dead zones: 0–30 and 330–359 give portrait,
        // 240–300 landscape, and 60–120 the other side, for example 270 gives LANDSCAPE and 90
        // gives REVERSE_LANDSCAPE only when that is enabled. Angles in between, such as 45 or 180,
        // are ignored, so tilting near a boundary does not flip the screen.
        if (degrees <= 30 || degrees >= 330) {
            device = PORTRAIT;
        } else if (degrees >= 240 && degrees <= 300) {
            device = LANDSCAPE;
        } else if (degrees >= 60 && degrees <= 120) {
            device = reverseLandscapeEnabled ? REVERSE_LANDSCAPE : LANDSCAPE;
        } else {
            return;
        }
        if (waitingForDevice) {
            // Only portrait versus landscape must match, so after a manual switch to LANDSCAPE
            // either landscape side ends the wait: device REVERSE_LANDSCAPE against screen
            // LANDSCAPE compares false == false. The reading that ends the wait applies nothing
            // itself.
            if ((device == PORTRAIT) == (screen == PORTRAIT)) {
                waitingForDevice = false;
            }
            return;
        }
        // Repeated readings in the same bucket do not re-request the orientation.
        if (device != screen) {
            apply(device);
        }
    }

    private void apply(int target) {
        // Updated first so later sensor readings compare against the new target.
        screen = target;
        switch (target) {
            case LANDSCAPE:
                // With sensor landscape on, the system may pick either landscape side itself.
                activity.setRequestedOrientation(sensorLandscapeEnabled
                        ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case REVERSE_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }
}
