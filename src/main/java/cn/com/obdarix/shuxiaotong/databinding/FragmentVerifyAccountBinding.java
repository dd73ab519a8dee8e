/*
 * Holds the verify-account screen's phone input, close and submit views, which a subclass hands
 * in, plus a bindable phone string and view model that the subclass sets.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.VerifyAccountViewModel;

public abstract class FragmentVerifyAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView submitButton;

  /**
   * No getter is declared for it here; it is written by the subclass's setPhone and by typing in
   * the phone input.
   */
  @Bindable
  protected String mPhone;

  @Bindable
  protected VerifyAccountViewModel mViewModel;

  protected FragmentVerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneInput, TextView closeButton, TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable VerifyAccountViewModel viewModel);
}
