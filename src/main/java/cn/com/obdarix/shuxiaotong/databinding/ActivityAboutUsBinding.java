/*
 * Holds the about-us screen's views and its AboutUsViewModel for screen code to use. The concrete
 * subclass finds the views in the inflated layout and passes them to the constructor, and it also
 * does the binding work. The view fields are final, so the set of views is fixed once the object
 * is built.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.AboutUsViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TitleBar titleBar;

  public final TextView versionText;

  public final TextView serviceText;

  public final TextView protocolText;

  public final TextView policyText;

  protected AboutUsViewModel mViewModel;

  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TitleBar titleBar, TextView versionText, TextView serviceText,
      TextView protocolText, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.serviceText = serviceText;
    this.protocolText = protocolText;
    this.policyText = policyText;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views change on the next binding
   * pass rather than at once.
   */
  public abstract void setViewModel(AboutUsViewModel viewModel);
}
