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
 * View holder for the account-safety layout; only the email row visibility is bound to the view
 * model.
 */
public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
  public final RelativeLayout emailRow;

  public final RelativeLayout phoneRow;

  public final LinearLayout wechatRow;

  public final LinearLayout qqRow;

  public final Switch pushSwitch;

  public final Switch smsSwitch;

  public final TitleBar titleBar;

  public final TextView hintText;

  protected AccountSafeViewModel mViewModel;

  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout emailRow, RelativeLayout phoneRow, LinearLayout wechatRow, LinearLayout qqRow,
      Switch pushSwitch, Switch smsSwitch, TitleBar titleBar, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.wechatRow = wechatRow;
    this.qqRow = qqRow;
    this.pushSwitch = pushSwitch;
    this.smsSwitch = smsSwitch;
    this.titleBar = titleBar;
    this.hintText = hintText;
  }

  /**
   * Setting the view model schedules a rebind rather than updating views at once.
   */
  public abstract void setViewModel(AccountSafeViewModel viewModel);

  public AccountSafeViewModel getViewModel() {
    return mViewModel;
  }
}
