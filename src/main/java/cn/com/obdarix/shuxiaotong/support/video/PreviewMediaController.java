/*
 * Drives the controls of a video preview on top of BaseMediaController. initControls binds the
 * inflated layout's buttons, seek bar and time labels, then notifies an optional InflateListener.
 * The seek bar runs on a fixed 0–1000 scale, and the shared dragging flag decides whether the
 * periodic position refresh or the user's drag owns the bar and labels. Clicks and drags re-show
 * the controls with a timeout and refresh the play/pause and full-screen icons. A one-time guide
 * overlay can pause the video and hide the controls until it is tapped; a stored flag keeps it
 * from ever appearing again.
 */
package cn.com.obdarix.shuxiaotong.support.video;

import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.obdarix.mooc.component.ijkplayer_custom.common.OrientationUtils;
import cn.com.obdarix.mooc.component.ijkplayer_custom.common.PlayerUtil;
import cn.com.obdarix.mooc.component.ijkplayer_custom.controller.BaseMediaController;
import cn.com.obdarix.shuxiaotong.support.R;
import cn.com.obdarix.shuxiaotong.support.safeKeyStore.SafeKeyStore;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 视频预览的控制器
 */


public class PreviewMediaController extends BaseMediaController {
    private ImageView playPauseButton; // 播放、暂停按钮
    private SeekBar seekBar;// 进度条
    private TextView playedTime;// 已播放时间
    private TextView totalTime;// 总时间
    private ImageView fullScreenButton;// 全屏切换按钮
    private ImageView closeButton;// 关闭按钮
    private OrientationUtils orientationUtils; // 横竖屏切换工具类
    private InflateListener inflateListener;

    private View.OnClickListener closeClickListener;


    /**
     * orientationUtils is used only by the full-screen toggle; closeListener is attached to the
     * close button when initControls runs.
     */
    public PreviewMediaController(ViewGroup controlContainer, OrientationUtils orientationUtils, View.OnClickListener closeListener) {
        super(controlContainer);
        this.orientationUtils = orientationUtils;
        this.closeClickListener = closeListener;
    }

    @Override
    public int getControlLayoutId() {
        return R.layout.support_media_control_preview;
    }

    /**
     * The play/pause button and seek bar are null-checked, but the full-screen and close buttons
     * are not, so the layout must contain iv_full_screen and iv_close.
     */
    @Override
    public void initControls(View v) {
        playPauseButton = v.findViewById(R.id.iv_start_pause);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseClickListener);
        }

        seekBar = v.findViewById(R.id.sb_progress);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            // Progress is in thousandths of the duration; getPlaybackPosition and the drag
            // handlers all convert with this same 1000.
            seekBar.setMax(1000);
        }

        playedTime = v.findViewById(R.id.tv_played);
        totalTime = v.findViewById(R.id.tv_total);
        fullScreenButton = v.findViewById(R.id.iv_full_screen);
        fullScreenButton.setOnClickListener(fullScreenClickListener);

        closeButton = v.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(closeClickListener);

        // The listener fires only if it was set before the layout is inflated.
        if (inflateListener != null) {
            inflateListener.onInflate();
        }
    }

    public void setInflateListener(InflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    /**
     * 播放器不支持暂停时禁用播放、暂停按钮
     */
    private void updateEnabledState() {
        // This can only disable the button, never re-enable it, so a player that cannot pause
        // keeps the button off even after setEnabled(true).
        if (videoView == null)
            return;

        try {
            if (playPauseButton != null && !videoView.canPause()) {
                playPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {

        }
    }

    @Override
    public void show(int timeout) {
        // Icons are refreshed on every show because play state and orientation may have changed
        // while the controls were hidden.
        super.show(timeout);
        updatePlayState();
        updateFullScreenIcon();
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * 播放进度的变化事件回调
     * 刷新播放时间，进度条
     *
     * @return 当前播放位置，未刷新时为0
     */
    @Override
    public int getPlaybackPosition() {
        // Returning 0 during a drag stops the refresh from moving the thumb under the user's
        // finger.
        if (videoView == null || dragging) {
            return 0;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        playedTime.setText(PlayerUtil.formatTime(position));
        totalTime.setText(PlayerUtil.formatTime(videoView.getDuration()));
        return position;
    }

    /**
     * 切换播放、暂停按钮状态
     */
    public void updatePlayState() {
        if (controlView == null || playPauseButton == null || videoView == null)
            return;
        if (videoView.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ijkplayer_custom_vector_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.ijkplayer_custom_vector_play);
        }
    }

    /**
     * 切换全屏按钮状态
     */
    public void updateFullScreenIcon() {
        if (controlView == null || fullScreenButton == null || videoView == null)
            return;
        // The icon follows the context's current orientation, not any state in orientationUtils.
        if (PlayerUtil.isLandscape(context)) {
            fullScreenButton.setImageResource(R.drawable.ijkplayer_custom_vector_fullscreen_exit);
        } else {
            fullScreenButton.setImageResource(R.drawable.ijkplayer_custom_vector_fullscreen);
        }
    }


    /**
     * 切换播放、暂停按钮的点击事件
     */
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        public void onClick(View v) {
            doPauseResume();
            // Re-showing restarts the auto-hide timeout so the controls stay visible after the
            // tap.
            show(6000);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    @Override
    public void doPauseResume() {
        super.doPauseResume();
        updatePlayState();
        updateFullScreenIcon();
        // Asks the handler for an immediate progress update so the bar and labels match the new
        // play state.
        handler.sendEmptyMessage(SHOW_PROGRESS);
    }

    /**
     * 全屏按钮的点击事件
     */
    private View.OnClickListener fullScreenClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        public void onClick(View v) {
            toggleOrientation();
            show(6000);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 切换横竖屏
     */
    private void toggleOrientation() {
        if (videoView == null) return;
        orientationUtils.syncOrientation();
    }


    /**
     * 设置视频预览的控件是否可点击
     *
     * @param b true可点击
     */
    @Override
    public void setEnabled(boolean b) {
        // Both controls take b first; updateEnabledState then may force the play/pause button back
        // to disabled.
        if (playPauseButton != null) {
            playPauseButton.setEnabled(b);
        }

        if (seekBar != null) {
            seekBar.setEnabled(b);
        }

        updateEnabledState();
        super.setEnabled(b);
    }

    /**
     * 以下是进度条拖动时的相关方法
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        /**
         * 拖动开始
         * @param bar 进度条
         */
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // The very large timeout keeps the controls up for the whole drag, and removing
            // pending SHOW_PROGRESS messages stops a refresh from resetting the bar mid-drag.
            show(3600000);
            dragging = true;
            handler.removeMessages(SHOW_PROGRESS);
        }

        /**
         * 拖动进度变化
         * @param bar 进度条
         * @param progress 拖动的进度
         * @param fromuser 是否由用户拖动
         */
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // setProgress calls from getPlaybackPosition also reach here with fromuser false; only
            // real drags update the labels.
            if (videoView == null || !fromuser) {
                return;
            }
            // Maps the bar back to a time, for example duration 200000 at progress 250 gives
            // 50000; the long cast avoids int overflow.
            long newPosition = ((long) videoView.getDuration() * progress) / 1000L;
            playedTime.setText(PlayerUtil.formatTime(newPosition));
            totalTime.setText(PlayerUtil.formatTime(videoView.getDuration()));
        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar bar) {
            // dragging must be cleared before getPlaybackPosition below, which would otherwise
            // return 0 without touching the bar.
            dragging = false;
            long newPosition = ((long) videoView.getDuration() * bar.getProgress()) / 1000L;
            videoView.seekTo(newPosition);
            playedTime.setText(PlayerUtil.formatTime(newPosition));
            totalTime.setText(PlayerUtil.formatTime(videoView.getDuration()));
            getPlaybackPosition();
            updatePlayState();
            updateFullScreenIcon();
            show(6000);

            // Ensure that progress is properly updated in the future.
            handler.sendEmptyMessage(SHOW_PROGRESS);
            SensorsDataAutoTrackHelper.trackViewOnClick(bar);
        }
    };

    @Override
    public void onMessage(Message msg) {
        int msgTmp = msg.what;
    }

    public interface InflateListener {
        void onInflate();
    }

    private View guideView;

    /**
     * 设置是否显示指引
     *
     * @param visible true显示指引
     */
    public void setGuideVisible(boolean visible) {
        // Hiding is always allowed, while showing happens only once.
        if (!visible) {
            hideGuide();
            return;
        }
        // The flag is stored before the view is added, so even if addView fails the guide is not
        // offered again.
        Boolean isShowed = SafeKeyStore.INSTANCE.getOrDefault("video_guide_showed", false);
        if (!isShowed) {
            SafeKeyStore.INSTANCE.put("video_guide_showed", true);
            guideView = LayoutInflater.from(getContext()).inflate(
                    R.layout.support_full_screen_video_guide_layout, null);
            guideView.setOnClickListener(this::onGuideClick);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            try {
                if (videoView != null) {
                    // The video is paused and the normal controls hidden while the guide covers
                    // the player; hideGuide reverses both.
                    videoView.pause();
                }
                if (controlView != null) {
                    controlView.setVisibility(GONE);
                }
                addView(guideView, params);
                // A long timeout keeps the controller shown while the guide is up.
                show(1000 * 300);
            } catch (IllegalStateException e) {
                Log.w("MediaController", "The specified child already has a parent. You must call " +
                        "removeView() on the child's parent first.");
            }
        }
    }

    @SensorsDataInstrumented
    private void onGuideClick(View view) {
        // Tapping anywhere on the full-size guide view dismisses it.
        hideGuide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing when no guide is showing; clearing guideView at the end makes repeated calls
     * harmless.
     */
    private void hideGuide() {
        if (guideView != null) {
            try {
                hide();
                removeView(guideView);

                if (controlView != null) {
                    controlView.setVisibility(View.VISIBLE);
                }
                if (videoView != null) {
                    // Playback restarts here even if the video was paused before the guide
                    // appeared.
                    videoView.start();
                }
                guideView = null;
            } catch (Exception e) {
                Log.w("MediaController", "remove guide view fail, make true is exists");
            }
        }
    }
}
