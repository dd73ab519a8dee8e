/*
 * Declares the view references and the view-model holder for the user-info settings screen. A
 * generated subclass passes in the inflated views through the constructor and implements
 * setViewModel, and screens read the public fields directly.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.support.title.TitleBar;
import cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel;
import cn.com.obdarix.shuxiaotong.widget.ClearEditText;

/**
 * Every view field is final and set once in the constructor, so each keeps the same view object
 * for the life of the binding.
 */
public abstract class UserInfoSettingActivityLayoutBinding extends ViewDataBinding {

    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final ClearEditText nameInput;
    public final ImageView moreIcon;
    public final ImageView avatarImage;
    public final TitleBar titleBar;
    public final TextView headerText;
    public final TextView firstRowText;
    public final TextView subtitleText;
    public final TextView thirdRowText;
    public final TextView saveText;
    /** The two gender buttons under the names the activity uses: thirdRowText selects male, firstRowText female. */
    public final TextView tvMale;
    public final TextView tvFemale;

    /**
     * Views arrive by position, so a subclass must pass them in this parameter order. The local
     * field count it passes sizes the base class's observer slots.
     */
    protected UserInfoSettingActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View firstDivider, View secondDivider, View thirdDivider, ClearEditText nameInput, ImageView moreIcon,
            ImageView avatarImage, TitleBar titleBar, TextView headerText, TextView firstRowText, TextView subtitleText,
            TextView thirdRowText, TextView saveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.nameInput = nameInput;
        this.moreIcon = moreIcon;
        this.avatarImage = avatarImage;
        this.titleBar = titleBar;
        this.headerText = headerText;
        this.firstRowText = firstRowText;
        this.subtitleText = subtitleText;
        this.thirdRowText = thirdRowText;
        this.saveText = saveText;
        // The alias and the row field hold the same object, so a listener or text set through one
        // name is seen through the other.
        this.tvMale = thirdRowText;
        this.tvFemale = firstRowText;
    }

    public abstract void setViewModel(BabyInfoSettingViewModel ViewModel);

    /**
     * Returns null until a subclass's setViewModel stores a view model in the protected field
     * below.
     */
    public BabyInfoSettingViewModel getViewModel() {
        return viewModel;
    }

    protected BabyInfoSettingViewModel viewModel;
}
