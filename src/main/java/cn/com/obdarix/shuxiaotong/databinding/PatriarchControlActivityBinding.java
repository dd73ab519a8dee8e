/*
 * Declares the binding for the parent-control screen: a TitleBar and a bindable
 * PatriarchControlViewModel whose setter the generated subclass supplies.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.PatriarchControlViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class PatriarchControlActivityBinding extends ViewDataBinding
{

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected PatriarchControlViewModel viewModel;

  protected PatriarchControlActivityBinding(Object paramObject, View paramView, int paramInt, TitleBar paramTitleBar)
  {
    super(paramObject, paramView, paramInt);
    this.titleBar = paramTitleBar;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind; getViewModel returns
   * whatever was last set, possibly null.
   */
  public abstract void setViewModel(@Nullable PatriarchControlViewModel paramPatriarchControlViewModel);

  @Nullable
  public PatriarchControlViewModel getViewModel()
  {
    return this.viewModel;
  }
}
