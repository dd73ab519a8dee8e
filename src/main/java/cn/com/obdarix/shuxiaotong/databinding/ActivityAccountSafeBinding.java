/*
 * Exposes the account-safety screen's rows, switches, title bar and phone text to screen code,
 * together with the AccountSafeViewModel that the subclass binds. The binding pass writes none of
 * these fields. Callers must fill and listen to them, including the switch states, the phone text
 * and row clicks.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.AccountSafeViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

/**
 * View holder for the account-safety layout; only the fingerprint row's visibility is bound to the
 * view model.
 */
public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
  public final RelativeLayout gesturePasswordRow;

  public final RelativeLayout loginPasswordRow;

  public final LinearLayout deleteAccountRow;

  public final LinearLayout verifyPhoneRow;

  public final Switch pushSwitch;

  public final Switch fingerprintSwitch;

  public final TitleBar titleBar;

  public final TextView phoneText;

  /**
   * Written only through setViewModel in the subclass; getViewModel returns it unchanged, which is
   * null before a model is set.
   */
  protected AccountSafeViewModel mViewModel;

  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout gesturePasswordRow, RelativeLayout loginPasswordRow, LinearLayout deleteAccountRow, LinearLayout verifyPhoneRow,
      Switch pushSwitch, Switch fingerprintSwitch, TitleBar titleBar, TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gesturePasswordRow = gesturePasswordRow;
    this.loginPasswordRow = loginPasswordRow;
    this.deleteAccountRow = deleteAccountRow;
    this.verifyPhoneRow = verifyPhoneRow;
    this.pushSwitch = pushSwitch;
    this.fingerprintSwitch = fingerprintSwitch;
    this.titleBar = titleBar;
    this.phoneText = phoneText;
  }

  /**
   * Implementations mark the model dirty and request a rebind.
   */
  public abstract void setViewModel(AccountSafeViewModel viewModel);

  public AccountSafeViewModel getViewModel() {
    return mViewModel;
  }
}
