/*
 * Base binding for a detail layout with a single text view, detailText, holding a HomeDetailModel
 * and a HomeViewModel in protected fields for its subclass to set and bind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.HomeDetailModel;
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel;

public abstract class HomeShowDetailBinding extends ViewDataBinding {

  public final TextView detailText;

  protected HomeDetailModel mDetailModel;

  protected HomeViewModel mViewModel;

  protected HomeShowDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
  }
}
