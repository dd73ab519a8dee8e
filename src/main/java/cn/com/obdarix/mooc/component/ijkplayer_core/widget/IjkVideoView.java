/*
 * Plays one URI at a time through a MediaPlayer drawing into a child SurfaceView. setVideoURI
 * opens a new player and prepares it asynchronously, and the player's callbacks then move
 * currentState. targetState remembers what the caller last asked for, so start, pause and seekTo
 * called before preparation take effect once preparedListener runs. Every state and buffering
 * change is passed to the PlayerStateListeners, and the surface callbacks hand the display to
 * whichever player exists.
 */
package cn.com.obdarix.mooc.component.ijkplayer_core.widget;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.com.obdarix.mooc.component.ijkplayer_core.OnCompletionListener;
import cn.com.obdarix.mooc.component.ijkplayer_core.OnErrorListener;
import cn.com.obdarix.mooc.component.ijkplayer_core.OnStartListener;
import cn.com.obdarix.mooc.component.ijkplayer_core.manager.MediaPlayerConfig;
import cn.com.obdarix.mooc.component.ijkplayer_custom.controller.BaseMediaController;

/**
 * 视频播放控件：SurfaceView 显示，android.media.MediaPlayer 播放（支持 http 与 HLS m3u8 地址）。
 * 状态变化通过 {@link PlayerStateListener} 通知各插件。
 */
public class IjkVideoView extends FrameLayout {
    /**
     * PREPARED, PLAYING, PAUSED and COMPLETED count as playable in isInPlaybackState; ERROR, IDLE
     * and PREPARING do not.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    /**
     * 播放状态监听，插件通过它跟随播放器
     */
    public interface PlayerStateListener {
        void onStateChanged(int state);

        default void onBufferingChanged(boolean buffering) {
        }
    }

    private Uri uri;
    private MediaPlayer mediaPlayer;
    private MediaPlayerConfig config = new MediaPlayerConfig();
    private int currentState = STATE_IDLE;
    /**
     * currentState is where the player is; targetState is what the caller asked for, applied when
     * preparation ends.
     */
    private int targetState = STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared; 0 means no pending seek.
     */
    private long seekWhenPrepared;
    /**
     * Null until the surface exists and again after it is destroyed; a player opened in between
     * gets its display in surfaceCreated.
     */
    private SurfaceHolder surfaceHolder;
    private final SurfaceView surfaceView;
    private int videoWidth;
    private int videoHeight;

    private BaseMediaController mediaController;
    private OnErrorListener onErrorListener;
    private OnStartListener onStartListener;
    private OnCompletionListener onCompletionListener;
    private final List<PlayerStateListener> stateListeners = new ArrayList<>();

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(surfaceCallback);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 播放器配置。系统播放器自行选择解码器与解析域名，enableMediaCodec、enableDnsCacheClear 只记录；
     * startOnPrepared 决定 prepared 后是否自动播放。
     */
    public void setConfig(MediaPlayerConfig config) {
        // A null config falls back to the defaults, which start playback after preparation.
        this.config = config != null ? config : new MediaPlayerConfig();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Opening a new URI drops any pending seek, so seekTo must be called after this to apply
        // to the new video.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public Uri getUri() {
        return uri;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        onStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void addPlayerStateListener(PlayerStateListener listener) {
        stateListeners.add(listener);
    }

    public void setMediaController(BaseMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (mediaController != null) {
            mediaController.setVideoView(this);
            // Enabled only if the player is already playable; otherwise preparedListener enables
            // it.
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public BaseMediaController getMediaController() {
        return mediaController;
    }

    public int getCurrentState() {
        return currentState;
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // false keeps targetState, so a start() asked for earlier still plays the new video.
        release(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        // The surface may not exist yet; surfaceCreated attaches it later.
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
            mediaPlayer.setDataSource(getContext(), uri);
            // Returns at once; the player reports preparation or failure later through its
            // listeners.
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
            notifyBuffering(true);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            setState(STATE_ERROR);
            targetState = STATE_ERROR;
            // Reported like the player's own errors, after the caller has set its listeners.
            post(() -> {
                // A newer openVideo before this runs moves the state away from ERROR, so a stale
                // failure is not reported.
                if (currentState == STATE_ERROR) {
                    // A null player marks the failure as posted from here; errorListener then
                    // calls the completion listener itself.
                    errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    /**
     * Before preparation only targetState is recorded, and preparedListener calls start() again;
     * the start listener and controller are told only when playback really starts.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            if (onStartListener != null) {
                onStartListener.onStart();
            }
            if (mediaController != null) {
                mediaController.show();
            }
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Pauses only a playing player; otherwise just the target is recorded.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
        targetState = STATE_PAUSED;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean canPause() {
        return true;
    }

    public int getCurrentPosition() {
        // Outside playable states this is 0, and getDuration gives -1.
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    /**
     * Before preparation the position is stored: seekTo(30000) while preparing becomes a seek to
     * 30 s in preparedListener.
     */
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /**
     * 释放播放器
     *
     * @param clearTargetState true 时同时清除目标状态（不再自动播放）
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // IDLE is reported only when a player existed; with clearTargetState false the
            // caller's target is kept for the next open.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            setState(STATE_IDLE);
            notifyBuffering(false);
        }
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void setState(int state) {
        currentState = state;
        // Iterates a copy, so a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (PlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(state);
        }
    }

    private void notifyBuffering(boolean buffering) {
        for (PlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onBufferingChanged(buffering);
        }
    }

    /**
     * Letterboxes the surface, comparing aspect ratios by cross-multiplying in long to avoid int
     * overflow. A 1920 x 1080 video in a 1080 x 1920 view: 1920 x 1920 is more than 1080 x 1080,
     * so height becomes 1080 x 1080 / 1920 = 607 and width stays 1080. A 1080 x 1920 video in a
     * 1920 x 1080 view takes the other branch: width = 1080 x 1080 / 1920 = 607.
     */
    private void fitSurface() {
        // Nothing to fit until both the video size and this view's size are known.
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if ((long) videoWidth * height > (long) width * videoHeight) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            width = (int) ((long) height * videoWidth / videoHeight);
        }
        surfaceView.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the surface's layout params change after the current layout pass, not inside
        // it.
        post(this::fitSurface);
    }

    private final MediaPlayer.OnPreparedListener preparedListener = mp -> {
        setState(STATE_PREPARED);
        notifyBuffering(false);
        if (mediaController != null) {
            mediaController.setEnabled(true);
        }
        // The state is PREPARED now, so seekTo calls the player directly and clears the pending
        // value.
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        // Starts when start() was asked for earlier or when the config starts automatically.
        if (targetState == STATE_PLAYING || config.startOnPrepared) {
            start();
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener sizeChangedListener = (mp, width, height) -> {
        videoWidth = width;
        videoHeight = height;
        fitSurface();
    };

    private final MediaPlayer.OnCompletionListener completionListener = mp -> {
        setState(STATE_COMPLETED);
        // Setting the target to COMPLETED means no earlier start request is pending; start() still
        // works, as COMPLETED is playable.
        targetState = STATE_COMPLETED;
        notifyBuffering(false);
        if (mediaController != null) {
            mediaController.hide();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    };

    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            setState(STATE_ERROR);
            targetState = STATE_ERROR;
            notifyBuffering(false);
            if (mediaController != null) {
                mediaController.hide();
            }
            // handled is true only when a listener exists and returns true.
            boolean handled = onErrorListener != null && onErrorListener.onError(what, extra);
            // As with MediaPlayer itself, an unhandled error ends playback through the completion
            // listener.
            if (!handled && mp == null) {
                // mp is null only for the failure posted by openVideo; a real player calls its own
                // completion listener when this returns false, so only the posted case calls it
                // here.
                completionListener.onCompletion(null);
            }
            return handled;
        }
    };

    private final MediaPlayer.OnInfoListener infoListener = (mp, what, extra) -> {
        // Buffering shows from buffering start until buffering end or the first rendered frame;
        // returning false leaves the info unhandled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            notifyBuffering(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            notifyBuffering(false);
        }
        return false;
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so openVideo can attach a player created later.
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };
}
