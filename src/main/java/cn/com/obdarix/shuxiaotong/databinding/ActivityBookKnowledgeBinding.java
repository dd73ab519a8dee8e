/*
 * Gives screen code the book-knowledge list, its pull-to-refresh layout, the title bar and the
 * empty-state text, plus the BookKnowledgeViewModel they are bound to. The subclass passes in the
 * views it found and writes to them during binding.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.BookKnowledgeViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public abstract class ActivityBookKnowledgeBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final PullRefreshLayout refreshLayout;

  public final TitleBar titleBar;

  public final TextView emptyText;

  protected BookKnowledgeViewModel mViewModel;

  protected ActivityBookKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView,
      PullRefreshLayout refreshLayout, TitleBar titleBar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.emptyText = emptyText;
  }

  /**
   * Implementations store the model and request a rebind of every view that depends on it.
   */
  public abstract void setViewModel(BookKnowledgeViewModel viewModel);
}
