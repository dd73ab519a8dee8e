/*
 * Declares the view references and the view model slot for the book selection screen's layout, and
 * leaves the binding of the view model to GoodsSelectActivityBindingImpl.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.main.ui.goods.BookTryLearnSelectViewModel;

public abstract class GoodsSelectActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View titleBar;
  @NonNull
  public final TextView titleView;
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * view model is set.
   */
  protected BookTryLearnSelectViewModel viewModel;

  /**
   * Views arrive already cast from the binding array; the subclass decides which slot feeds each
   * parameter, so the order of the parameters is not the order of the slots.
   */
  protected GoodsSelectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView, View titleBar,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleView = titleView;
  }
  public abstract void setViewModel(@Nullable BookTryLearnSelectViewModel ViewModel);

  @Nullable
  public BookTryLearnSelectViewModel getViewModel() {
    return viewModel;
  }
}
