/*
 * Declares the bind-new-phone fragment binding's phone and code inputs, its send-code, submit and
 * agreement text views, the view model, and two strings for a phone number and a verification
 * code. Subclasses implement setViewModel, and getViewModel returns the stored mViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.BindNewPhoneViewModel;

public abstract class FragmentBindNewPhoneBinding extends ViewDataBinding {
  public final EditText phoneEdit;

  public final EditText codeEdit;

  public final TextView sendCodeView;

  public final TextView submitView;

  public final TextView agreementView;

  /**
   * phoneNumber and verifyCode are protected with no accessors here, so only subclasses read or
   * write them.
   */
  protected String phoneNumber;

  protected BindNewPhoneViewModel mViewModel;

  protected String verifyCode;

  protected FragmentBindNewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText phoneEdit, EditText codeEdit, TextView sendCodeView, TextView submitView,
      TextView agreementView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.sendCodeView = sendCodeView;
    this.submitView = submitView;
    this.agreementView = agreementView;
  }

  public abstract void setViewModel(
      BindNewPhoneViewModel viewModel);

  public BindNewPhoneViewModel getViewModel() {
    return mViewModel;
  }
}
