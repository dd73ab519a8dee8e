/*
 * Holds the goods-detail screen's views and its bindable view model for a subclass to fill. Twelve
 * views (a root layout, four images, a list, a divider and five text views) are handed in through
 * the constructor and kept in final public fields. The view model is set only through the
 * subclass's setViewModel and read back with getViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel;

public abstract class GoodsDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView buyText;

  @Bindable
  protected GoodsDetailViewModel mViewModel;

  /**
   * The subclass passes the views by position, so each argument must arrive in this order; each
   * one is stored unchanged in the field of the same name.
   */
  protected GoodsDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ImageView imageFour, RecyclerView goodsList, View divider, TextView titleText,
      TextView priceText, TextView originalPriceText, TextView descriptionText, TextView buyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.goodsList = goodsList;
    this.divider = divider;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.descriptionText = descriptionText;
    this.buyText = buyText;
  }

  public abstract void setViewModel(@Nullable GoodsDetailViewModel viewModel);

  /**
   * Returns the last view model passed to setViewModel, or null if none has been set.
   */
  @Nullable
  public GoodsDetailViewModel getViewModel() {
    return mViewModel;
  }
}
