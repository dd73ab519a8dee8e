/*
 * Base binding type for the order-group float layout. It exposes the root FrameLayout and the
 * RecyclerView as public fields and stores the view model that subclasses accept through
 * setViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.OrderGroupFloatViewModel;

public abstract class OrderGroupFloatFragmentBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final RecyclerView recyclerView;

  protected OrderGroupFloatViewModel mViewModel;

  protected OrderGroupFloatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * The setter is abstract so that the implementation can mark its own dirty bit and rebind.
   * getViewModel only returns the stored field, which is null until a view model is set.
   */
  public abstract void setViewModel(OrderGroupFloatViewModel viewModel);

  public OrderGroupFloatViewModel getViewModel() {
    return mViewModel;
  }
}
