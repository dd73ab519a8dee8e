/*
 * Declares the binding for a learned-text item: one TextView and the Text value that the generated
 * subclass shows in it.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;

public abstract class PatriarchCenterItemLearnedTextBinding extends ViewDataBinding
{

  @Bindable
  protected Text learnedText;

  @NonNull
  public final TextView textView;

  /**
   * The view in slot 1 of the mapped layout is passed here and becomes textView.
   */
  protected PatriarchCenterItemLearnedTextBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }

}
