/*
 * Declares the view references and the MineViewModel slot for the mine screen layout. A subclass
 * passes fifteen views into the constructor, which stores them in final public fields, and
 * implements setViewModel. getViewModel returns whatever is currently held in mViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.main.ui.mine.MineViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.OrderFloatView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class MineFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout contentFrame;

  public final ImageView headerImage;

  public final ImageView settingsImage;

  public final OrderFloatView orderFloatView;

  public final PullRefreshLayout refreshLayout;

  public final LoadMoreRecyclerView loadMoreList;

  public final RelativeLayout headerLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView countText;

  public final ImageView vipImage;

  public final TextView subtitleText;

  /**
   * Read by getViewModel; nothing in this class assigns it, so it stays null until a subclass
   * does.
   */
  protected MineViewModel mViewModel;

  /**
   * Parameter order differs from field order: vipImage follows headerImage and subtitleText comes
   * before countText, so callers must pass views in this order, not the declaration order.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, ImageView headerImage,
      ImageView vipImage, ImageView settingsImage, OrderFloatView orderFloatView,
      PullRefreshLayout refreshLayout, LoadMoreRecyclerView loadMoreList, RelativeLayout headerLayout,
      Toolbar toolbar, TextView titleText, TextView subtitleText, TextView countText) {
    // _localFieldCount goes straight to ViewDataBinding, and the views are stored without null
    // checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
    this.headerImage = headerImage;
    this.vipImage = vipImage;
    this.settingsImage = settingsImage;
    this.orderFloatView = orderFloatView;
    this.refreshLayout = refreshLayout;
    this.loadMoreList = loadMoreList;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Returns the current model reference, or null, with no copy or lookup.
   */
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(MineViewModel viewModel);
}
