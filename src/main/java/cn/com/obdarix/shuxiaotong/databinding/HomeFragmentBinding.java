/*
 * Declares the home screen's typed view handles and its HomeViewModel slot. A subclass passes the
 * concrete view references to the constructor and implements setViewModel. The subclass shown
 * stores the model in mViewModel, which getViewModel then returns.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel;
import cn.kevin.banner.BannerViewPager;

import com.google.android.material.appbar.AppBarLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;

  public final BannerViewPager bannerViewPager;

  public final ImageView headerImage;

  public final ImageView firstActionIcon;

  public final ImageView secondActionIcon;

  public final ImageView thirdActionIcon;

  public final RecyclerView recyclerView;

  public final PullRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final TextView actionText;

  public final TextView statusText;

  protected HomeViewModel mViewModel;

  /**
   * Each view argument is kept in a final field, so the view references are fixed for the
   * binding's lifetime. _localFieldCount is passed up to size the slots for observed fields.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BannerViewPager bannerViewPager, ImageView headerImage,
      ImageView firstActionIcon, ImageView secondActionIcon, ImageView thirdActionIcon,
      RecyclerView recyclerView, PullRefreshLayout refreshLayout, Toolbar toolbar,
      TextView actionText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerViewPager = bannerViewPager;
    this.headerImage = headerImage;
    this.firstActionIcon = firstActionIcon;
    this.secondActionIcon = secondActionIcon;
    this.thirdActionIcon = thirdActionIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.actionText = actionText;
    this.statusText = statusText;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind, so the views follow the
   * new model on the next binding pass.
   */
  public abstract void setViewModel(HomeViewModel viewModel);

  public HomeViewModel getViewModel() {
    // Null until setViewModel has been called, and null again after it is called with null.
    return mViewModel;
  }
}
