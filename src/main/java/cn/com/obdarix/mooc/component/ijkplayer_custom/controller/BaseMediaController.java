/*
 * Base for playback controller overlays. The constructor inflates the subclass layout into this
 * frame, hides it, lets the subclass bind its controls, and adds the frame to the given container.
 * Visibility is tracked by showing and driven through a main-looper Handler: a delayed FADE_OUT
 * hides the controls, and SHOW_PROGRESS reschedules itself on whole seconds of playback while the
 * controls are visible and the video plays. Subclasses can post their own message codes to the
 * same handler for onMessage. Until setVideoView is called, position reads 0 and pause/resume does
 * nothing.
 */
package cn.com.obdarix.mooc.component.ijkplayer_custom.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.obdarix.mooc.component.ijkplayer_core.widget.IjkVideoView;

/**
 * 播放控制器基类：把 getControlLayoutId() 的布局放进控制器容器，定时隐藏，播放时定时刷新进度。
 * 消息 1 为隐藏，消息 2 为刷新进度，其余消息交给 onMessage。
 */
public abstract class BaseMediaController extends FrameLayout {
    protected static final int FADE_OUT = 1;
    protected static final int SHOW_PROGRESS = 2;
    private static final int DEFAULT_TIMEOUT = 3000;

    protected Context context;
    protected IjkVideoView videoView;
    protected View controlView;
    /**
     * While a subclass holds this true, the progress loop stops rescheduling.
     */
    protected boolean dragging;
    private boolean showing;

    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    int pos = getPlaybackPosition();
                    if (!dragging && showing && videoView != null && videoView.isPlaying()) {
                        // The delay lands the next tick on the next whole second of playback, for
                        // example position 2350 ms gives 1000 - 350 = 650 ms. The loop stops when
                        // dragging, hidden, without a view or not playing, and the next show()
                        // restarts it.
                        sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (pos % 1000));
                    }
                    break;
                default:
                    onMessage(msg);
                    break;
            }
        }
    };

    public BaseMediaController(ViewGroup controlContainer) {
        super(controlContainer.getContext());
        context = controlContainer.getContext();
        // Inflated with attachToRoot false and then added explicitly, so controlView is the
        // layout's own root view rather than this frame.
        controlView = LayoutInflater.from(context).inflate(getControlLayoutId(), this, false);
        addView(controlView);
        // Hidden to match showing starting as false.
        controlView.setVisibility(GONE);
        initControls(controlView);
        // Matching the parent in both directions makes the overlay cover the whole container.
        controlContainer.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract int getControlLayoutId();

    public abstract void initControls(View v);

    public void setVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * 显示控制器
     *
     * @param timeout 毫秒后自动隐藏，0 为一直显示
     */
    public void show(int timeout) {
        if (!showing) {
            showing = true;
            if (controlView != null) {
                controlView.setVisibility(VISIBLE);
            }
        }
        handler.sendEmptyMessage(SHOW_PROGRESS);
        // Removing FADE_OUT before posting again means each call restarts the hide timer instead
        // of stacking timers.
        handler.removeMessages(FADE_OUT);
        // A timeout of 0 leaves no FADE_OUT pending, so the controls stay until hide or toggle.
        if (timeout != 0) {
            handler.sendEmptyMessageDelayed(FADE_OUT, timeout);
        }
    }

    public void hide() {
        if (showing) {
            showing = false;
            if (controlView != null) {
                controlView.setVisibility(GONE);
            }
        }
        // Both messages are dropped even when already hidden, so a pending timer cannot fire after
        // hide.
        handler.removeMessages(SHOW_PROGRESS);
        handler.removeMessages(FADE_OUT);
    }

    public void toggle() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    /**
     * 刷新进度
     *
     * @return 当前播放位置
     */
    public int getPlaybackPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    public void doPauseResume() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    /**
     * Receives every message code other than FADE_OUT and SHOW_PROGRESS; the default ignores them.
     */
    public void onMessage(Message msg) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending message, including subclass ones, so nothing runs
        // against a detached view.
        handler.removeCallbacksAndMessages(null);
    }
}
