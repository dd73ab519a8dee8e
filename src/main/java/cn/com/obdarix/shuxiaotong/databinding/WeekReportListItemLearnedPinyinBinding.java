/*
 * Abstract binding for a learned-pinyin cell. It exposes four plain views that are found by id in
 * the layout and holds the Text item that the generated subclass binds to the cell.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;

public abstract class WeekReportListItemLearnedPinyinBinding extends ViewDataBinding {

  public final android.view.View firstView;

  public final android.view.View secondView;

  public final android.view.View thirdView;

  public final android.view.View fourthView;

  /**
   * Null until setText in the subclass runs.
   */
  protected Text mText;

  protected WeekReportListItemLearnedPinyinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.view.View firstView, android.view.View secondView,
      android.view.View thirdView, android.view.View fourthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }
}
