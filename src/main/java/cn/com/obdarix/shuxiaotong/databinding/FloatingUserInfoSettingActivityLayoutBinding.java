/*
 * Holds the views of the forced baby-info screen and the BabyInfoSettingViewModel behind them. The
 * constructor stores the views it receives. It then copies three of them into second fields, so
 * the activity's names and the Impl's names reach the same objects. setViewModel is left to the
 * subclass, and getViewModel reads back the stored model.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel;
import cn.com.obdarix.shuxiaotong.widget.ClearEditText;

/**
 * Binding base for the forced baby-info screen (floating_user_info_setting_activity_layout). The
 * views keep the names the Impl binds (editText, textView1 to textView5); etNickname, tvMale and
 * tvFemale are the names the activity uses for the nickname field and the two gender buttons.
 */
public abstract class FloatingUserInfoSettingActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /** Nickname field, two-way bound to the view model's name. */
    @NonNull
    public final ClearEditText editText;

    /** The "more" arrow beside the avatar; opens the photo menu like the avatar. */
    @NonNull
    public final ImageView imageView1;

    /** Avatar. */
    @NonNull
    public final ImageView imageView2;

    /** Birthday row text. */
    @NonNull
    public final TextView textView1;

    /** Female button. */
    @NonNull
    public final TextView textView2;

    /** Grade row text. */
    @NonNull
    public final TextView textView3;

    /** Male button. */
    @NonNull
    public final TextView textView4;

    /** Save button. */
    @NonNull
    public final TextView textView5;

    /** Title of the screen. */
    @NonNull
    public final TextView textView6;

    /**
     * Always the same object as editText, assigned from it at the end of the constructor.
     */
    @NonNull
    public final ClearEditText etNickname;

    /**
     * Always the same object as textView4.
     */
    @NonNull
    public final TextView tvMale;

    /**
     * Always the same object as textView2.
     */
    @NonNull
    public final TextView tvFemale;

    @Bindable
    protected BabyInfoSettingViewModel mViewModel;

    /**
     * Views arrive in the order the subclass passes them. The alias fields are not parameters:
     * they are derived from the parameters afterwards.
     */
    protected FloatingUserInfoSettingActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider1, View divider2, View divider3, ClearEditText editText, ImageView imageView1,
            ImageView imageView2, TextView textView1, TextView textView2, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.editText = editText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        // These aliases come last because they read the parameters; they assign no new views. If
        // the view behind textView2 or textView4 changes, the gender aliases follow it
        // automatically.
        this.etNickname = editText;
        this.tvMale = textView4;
        this.tvFemale = textView2;
    }

    /**
     * Implemented by the subclass. Null is accepted, and the result is visible through
     * getViewModel.
     */
    public abstract void setViewModel(@Nullable BabyInfoSettingViewModel viewModel);

    @Nullable
    public BabyInfoSettingViewModel getViewModel() {
        return mViewModel;
    }
}
