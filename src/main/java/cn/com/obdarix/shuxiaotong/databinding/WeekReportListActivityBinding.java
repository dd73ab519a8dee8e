/*
 * Abstract binding for the week report list screen. It holds the pull-to-refresh layout, the
 * load-more list and the title bar that are found in the inflated layout. It also holds the view
 * model that the generated subclass binds to those views.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportListViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class WeekReportListActivityBinding extends ViewDataBinding {

  public final PullRefreshLayout refreshLayout;

  public final LoadMoreRecyclerView recyclerView;

  public final TitleBar titleBar;

  /**
   * Assigned only through setViewModel in the subclass, and getViewModel returns it. It stays null
   * until that call.
   */
  protected WeekReportListViewModel mViewModel;

  protected WeekReportListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(WeekReportListViewModel viewModel);

    public WeekReportListViewModel getViewModel() {
        return mViewModel;
    }
}
