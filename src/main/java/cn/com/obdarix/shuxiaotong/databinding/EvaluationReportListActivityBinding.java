/*
 * Base binding for the evaluation-report list screen. It exposes a PullRefreshLayout, a
 * LoadMoreRecyclerView and a TitleBar, and holds the list view model, which subclasses set through
 * setViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.main.ui.mine.EvaluationReportListViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class EvaluationReportListActivityBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  protected EvaluationReportListViewModel mViewModel;

  /**
   * Stores the three views as given; mViewModel stays null until setViewModel runs.
   */
  protected EvaluationReportListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PullRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Implementations are expected to store the model in mViewModel so that getViewModel returns it.
   */
  public abstract void setViewModel(
      @Nullable EvaluationReportListViewModel viewModel);

  @Nullable
  public EvaluationReportListViewModel getViewModel() {
    return mViewModel;
  }
}
