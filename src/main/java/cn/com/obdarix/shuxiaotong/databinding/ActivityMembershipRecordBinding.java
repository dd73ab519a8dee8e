/*
 * Abstract data-binding base for the membership record screen. The constructor stores the list,
 * the pull-to-refresh container, the title bar and the hint text view once, in final fields. The
 * bound view model lives in a bindable field whose setter is left to the concrete subclass, which
 * must also mark it dirty and schedule a rebind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.MembershipRecordViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class ActivityMembershipRecordBinding extends ViewDataBinding {
  @NonNull

  public final LoadMoreRecyclerView recyclerView;

  @NonNull

  public final PullRefreshLayout refreshLayout;

  @NonNull

  public final TitleBar titleBar;

  @NonNull

  public final TextView hintText;

  /**
   * Written only through the subclass's setViewModel; getViewModel just reads it back and returns
   * null until a view model is set.
   */
  @Bindable
  protected MembershipRecordViewModel viewModel;

  protected ActivityMembershipRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadMoreRecyclerView recyclerView, PullRefreshLayout refreshLayout, TitleBar titleBar,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable MembershipRecordViewModel viewModel);

  @Nullable
  public MembershipRecordViewModel getViewModel() {
    return viewModel;
  }
}
