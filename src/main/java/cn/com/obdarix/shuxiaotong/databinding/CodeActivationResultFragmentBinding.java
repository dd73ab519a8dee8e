/*
 * Base binding for the code-activation result screen. It exposes its button, image and text views
 * and holds the view model, which only a subclass assigns through setViewModel. getViewModel
 * returns whatever was last set, or null.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.CodeActivationResultViewModel;

public abstract class CodeActivationResultFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  protected CodeActivationResultViewModel mViewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass registers.
   */
  protected CodeActivationResultFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable CodeActivationResultViewModel viewModel);

  @Nullable
  public CodeActivationResultViewModel getViewModel() {
    return mViewModel;
  }
}
