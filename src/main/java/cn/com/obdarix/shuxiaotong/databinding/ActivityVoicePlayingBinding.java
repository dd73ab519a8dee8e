/*
 * Declares the views of the voice-playing screen (refresh and play buttons, a seek bar, a title
 * bar and five text views) plus the view model reference the concrete subclass stores and binds
 * against.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class ActivityVoicePlayingBinding extends ViewDataBinding {

    public final ImageView refreshButton;

    public final ImageView playButton;

    public final SeekBar seekBar;

    public final TitleBar titleBar;

    public final TextView bookText;

    public final TextView titleText;

    public final TextView durationText;

    public final TextView positionText;

    public final TextView typeLabel;

    /**
     * Set through the subclass's setViewModel and null until then; getViewModel returns it
     * unchanged.
     */
    protected VoicePlayingViewModel mViewModel;

    /**
     * Views arrive in the order the subclass reads them from its bindings array, which differs
     * from slot order: refreshButton is slot 2 and playButton slot 1; _localFieldCount is
     * forwarded to ViewDataBinding.
     */
    protected ActivityVoicePlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView refreshButton, ImageView playButton, SeekBar seekBar, TitleBar titleBar,
            TextView bookText, TextView titleText, TextView durationText, TextView positionText,
            TextView typeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshButton = refreshButton;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.titleBar = titleBar;
        this.bookText = bookText;
        this.titleText = titleText;
        this.durationText = durationText;
        this.positionText = positionText;
        this.typeLabel = typeLabel;
    }

    public abstract void setViewModel(VoicePlayingViewModel viewModel);

    public VoicePlayingViewModel getViewModel() {
        return mViewModel;
    }
}
