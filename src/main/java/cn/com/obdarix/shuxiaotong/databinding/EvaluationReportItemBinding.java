/*
 * Base binding for one evaluation-report list row. It exposes a divider and two text views and
 * holds the row's EvaluationModel and the list's view model, which a subclass assigns.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.EvaluationModel;
import cn.com.obdarix.shuxiaotong.main.ui.mine.EvaluationReportListViewModel;

public abstract class EvaluationReportItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected EvaluationModel mModel;

  protected EvaluationReportListViewModel mViewModel;

  /**
   * Only stores the views; both model fields stay null until set.
   */
  protected EvaluationReportItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
