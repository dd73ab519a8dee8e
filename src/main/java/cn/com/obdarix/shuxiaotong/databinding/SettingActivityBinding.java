/*
 * Declares the binding for the settings screen: two LinearLayout rows, a Switch, a TitleBar and
 * four text views, plus a bindable SettingViewModel held in mViewModel. The generated subclass
 * supplies setViewModel; getViewModel returns whatever was last set, or null before any set.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class SettingActivityBinding extends ViewDataBinding
{

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView thirdText;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Arguments are taken in the order firstLayout, secondLayout, toggleSwitch, titleBar, then
   * firstText through fourthText. The field declarations are ordered differently, so callers
   * should be checked against this parameter list, not against the fields.
   */
  protected SettingActivityBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, Switch paramSwitch, TitleBar paramTitleBar, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4)
  {
    super(paramObject, paramView, paramInt);
    this.firstLayout = paramLinearLayout1;
    this.secondLayout = paramLinearLayout2;
    this.toggleSwitch = paramSwitch;
    this.titleBar = paramTitleBar;
    this.firstText = paramTextView1;
    this.secondText = paramTextView2;
    this.thirdText = paramTextView3;
    this.fourthText = paramTextView4;
  }

  @Nullable
  public SettingViewModel getViewModel()
  {
    return this.mViewModel;
  }

  public abstract void setViewModel(@Nullable SettingViewModel paramSettingViewModel);
}
