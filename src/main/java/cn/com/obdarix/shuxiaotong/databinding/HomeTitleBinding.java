/*
 * Base binding for a title row that exposes its title and subtitle text views and holds the title
 * data and adapter variables, which the generated implementation fills in and reads.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.TitleDataModel;
import cn.com.obdarix.shuxiaotong.main.ui.home.TitleViewModelAdapter;

abstract public class HomeTitleBinding extends ViewDataBinding {
  public final TextView subtitleView;
  public final TextView titleView;
  protected TitleDataModel mModel;
  protected TitleViewModelAdapter mAdapter;
  /**
   * The title view comes before the subtitle view in the arguments, matching the binding indices 1
   * and 2 the implementation passes.
   */
  protected HomeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
