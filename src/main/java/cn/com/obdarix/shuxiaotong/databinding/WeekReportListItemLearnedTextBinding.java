/*
 * Abstract binding for a learned-text cell. It exposes the cell's text view and holds the Text
 * item that the generated subclass binds to that view.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;

public abstract class WeekReportListItemLearnedTextBinding extends ViewDataBinding {

  public final TextView textView;

  protected Text mText;

  protected WeekReportListItemLearnedTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
