/*
 * Holds the order-detail dialog's two image views, which a subclass hands in, and the bindable
 * view model, which only the subclass's setViewModel sets.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.ui.membership.OrderDetailViewModel;

public abstract class FragmentOrderDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView promotionImage;

  @NonNull
  public final ImageView closeButton;

  @Bindable
  protected OrderDetailViewModel mViewModel;

  protected FragmentOrderDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView promotionImage, ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionImage = promotionImage;
    this.closeButton = closeButton;
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  /**
   * Returns the last view model set, or null if none has been set.
   */
  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }
}
