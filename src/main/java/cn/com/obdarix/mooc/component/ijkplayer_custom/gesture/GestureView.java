/*
 * A touch layer over the player that turns gestures into controller and playback actions. Every
 * touch goes through a GestureDetector. The first scroll of a gesture fixes the mode from its
 * dominant axis and start side and records the starting position, brightness or volume. Later
 * scrolls recompute the value from the total offset since the down point, and the up or cancel
 * event in onTouchEvent ends the gesture. The mode field carries the state between these steps and
 * is reset on each down and at the end. Seeking happens only on release, while brightness and
 * volume change live.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;
import cn.com.obdarix.mooc.component.ijkplayer_custom.controller.BaseMediaController;

/**
 * 播放器手势层：单击显示/隐藏控制器，双击暂停/播放，左右滑动调进度，
 * 左半边上下滑动调亮度，右半边上下滑动调音量。
 */
public class GestureView extends View {
    private static final String PREFS = "ijkplayer_custom_gesture";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final int NONE = 0;
    private static final int SEEK = 1;
    private static final int BRIGHTNESS = 2;
    private static final int VOLUME = 3;

    private IjkVideoView videoView;
    private boolean hasSavedBrightness;
    private final GestureDetector detector;
    private int mode = NONE;
    /**
     * Positions in milliseconds of playback; only seekTarget moves during the drag.
     */
    private long seekStart;
    private long seekTarget;
    private float startBrightness;
    private int startVolume;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true marks the down as handled, so onTouchEvent reports it and the
                // view keeps receiving the move and up events. Resetting mode means a new touch
                // never continues the old gesture.
                mode = NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                BaseMediaController controller = videoView != null ? videoView.getMediaController() : null;
                if (controller != null) {
                    controller.toggle();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                BaseMediaController controller = videoView != null ? videoView.getMediaController() : null;
                if (controller != null) {
                    controller.doPauseResume();
                    controller.show();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (videoView == null || e1 == null) {
                    return false;
                }
                // Offsets are taken from the original down event rather than the per-step
                // distances, so errors do not accumulate. dy is flipped so that upward swipes are
                // positive.
                float dx = e2.getX() - e1.getX();
                float dy = e1.getY() - e2.getY();
                if (mode == NONE) {
                    // The mode is chosen once, on the first scroll: a mostly horizontal move
                    // seeks, otherwise the down point's half of the width picks brightness or
                    // volume.
                    startGesture(e1, Math.abs(dx) > Math.abs(dy));
                }
                onGesture(dx, dy);
                return true;
            }
        });
    }

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * @param hasSavedBrightness true 时手势调过的亮度会保存，下次打开播放页时沿用
     */
    public void setHasSavedBrightness(boolean hasSavedBrightness) {
        this.hasSavedBrightness = hasSavedBrightness;
        Activity activity = activity();
        if (hasSavedBrightness && activity != null) {
            // -1 marks nothing saved; a stored value is applied to the window straight away.
            float saved = prefs().getFloat(KEY_BRIGHTNESS, -1f);
            if (saved >= 0f) {
                setWindowBrightness(activity, saved);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // End handling runs after the detector has seen the event, and only if a scroll started a
        // mode, so plain taps skip it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mode != NONE) {
            endGesture();
        }
        return handled || super.onTouchEvent(event);
    }

    private void startGesture(MotionEvent down, boolean horizontal) {
        Activity activity = activity();
        if (horizontal) {
            mode = SEEK;
            seekStart = videoView.getCurrentPosition();
            seekTarget = seekStart;
        } else if (down.getX() < getWidth() / 2f) {
            mode = BRIGHTNESS;
            float current = activity != null ? activity.getWindow().getAttributes().screenBrightness : -1f;
            // A negative window brightness means the window follows the system setting, so the
            // gesture starts from 0.5.
            startBrightness = current >= 0f ? current : 0.5f;
        } else {
            mode = VOLUME;
            startVolume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        BaseMediaController controller = videoView.getMediaController();
        if (controller != null) {
            // A timeout of 0 keeps the controller up during the drag; endGesture restores the
            // default timeout through show().
            controller.show(0);
        }
    }

    private void onGesture(float dx, float dy) {
        // Clamped to at least 1 so nothing divides by zero before layout.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        switch (mode) {
            case SEEK: {
                int duration = videoView.getDuration();
                if (duration > 0) {
                    // A swipe over the whole width moves at most two minutes.
                    long delta = (long) (dx / width * 120_000);
                    // For example, width 1080 and dx 270 give a delta of 30,000 ms, and starting
                    // at 10,000 ms in a 25,000 ms video the target clamps to 25,000. When the
                    // duration is 0 or negative, the target stays at the start.
                    seekTarget = Math.max(0, Math.min(duration, seekStart + delta));
                }
                break;
            }
            case BRIGHTNESS: {
                Activity activity = activity();
                if (activity != null) {
                    // A full-height swipe changes brightness by 1.0, for example 0.5 plus half the
                    // height gives 1.0. A downward swipe clamps at 0.01 rather than 0.
                    float value = Math.max(0.01f, Math.min(1f, startBrightness + dy / height));
                    setWindowBrightness(activity, value);
                }
                break;
            }
            case VOLUME: {
                AudioManager audioManager = audioManager();
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // For example, with max 15 and start 7, an upward swipe of a third of the height
                // adds round(5.0) and gives 12. Flags 0 changes the volume without requesting the
                // system volume panel.
                int volume = Math.max(0, Math.min(max, startVolume + Math.round(dy / height * max)));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                break;
            }
            default:
                break;
        }
    }

    private void endGesture() {
        // A seek is issued only if the target moved, so a horizontal drag that returns to its
        // start does nothing.
        if (mode == SEEK && seekTarget != seekStart) {
            videoView.seekTo(seekTarget);
        } else if (mode == BRIGHTNESS && hasSavedBrightness) {
            Activity activity = activity();
            if (activity != null) {
                // Saves the window's current value, which is the last one the gesture set;
                // setHasSavedBrightness reads it back the next time.
                prefs().edit().putFloat(KEY_BRIGHTNESS, activity.getWindow().getAttributes().screenBrightness).apply();
            }
        }
        BaseMediaController controller = videoView.getMediaController();
        if (controller != null) {
            controller.show();
        }
        mode = NONE;
    }

    private static void setWindowBrightness(Activity activity, float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value;
        activity.getWindow().setAttributes(params);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Unwraps context wrappers down to the hosting Activity. It returns null when the context does
     * not come from an activity, and brightness gestures then do nothing.
     */
    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
