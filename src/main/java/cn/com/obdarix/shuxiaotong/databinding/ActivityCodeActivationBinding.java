/*
 * Holds the code-activation screen's submit button, divider, code input and title bar for screen
 * code. It also holds the CodeActivationViewModel that the subclass binds the button's enabled
 * state to.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.CodeActivationViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class ActivityCodeActivationBinding extends ViewDataBinding {
  public final Button submitButton;

  public final View divider;

  public final EditText codeInput;

  public final TitleBar titleBar;

  protected CodeActivationViewModel mViewModel;

  protected ActivityCodeActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, View divider, EditText codeInput,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.divider = divider;
    this.codeInput = codeInput;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model and request a rebind; getViewModel below returns whatever was
   * last set, or null before that.
   */
  public abstract void setViewModel(CodeActivationViewModel viewModel);

  public CodeActivationViewModel getViewModel() {
    return mViewModel;
  }
}
