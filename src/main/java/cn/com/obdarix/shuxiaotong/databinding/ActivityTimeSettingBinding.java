/*
 * Declares the views of the time-setting screen (a title bar, a radio group with four radio
 * buttons and a tip text) plus the view model reference that a concrete subclass stores through
 * setViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.TimeControlViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class ActivityTimeSettingBinding extends ViewDataBinding {

        public final RadioButton firstRadio;

        public final RadioButton secondRadio;

        public final RadioButton thirdRadio;

        public final RadioButton fourthRadio;

        public final RadioGroup radioGroup;

        public final TitleBar titleBar;

        public final TextView tipText;

    /**
     * Written by the subclass's setViewModel and null until then; getViewModel returns it
     * unchanged.
     */
    protected TimeControlViewModel mViewModel;
    /**
     * Views arrive in the order the subclass reads them from its bindings array; _localFieldCount
     * is passed through to ViewDataBinding.
     */
    protected ActivityTimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton firstRadio
        , RadioButton secondRadio
        , RadioButton thirdRadio
        , RadioButton fourthRadio
        , RadioGroup radioGroup
        , TitleBar titleBar
        , TextView tipText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.radioGroup = radioGroup;
        this.titleBar = titleBar;
        this.tipText = tipText;
    }
    public abstract void setViewModel(TimeControlViewModel viewModel);

    public TimeControlViewModel getViewModel() {
        return mViewModel;
    }

}
