/*
 * Declares the binding for a learning-time item: three text views and the LearnTime value, which
 * the generated subclass turns into their text.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.LearnTime;

public abstract class PatriarchCenterItemLearnTextTimeBinding extends ViewDataBinding
{

  @Bindable
  protected LearnTime learnTime;

  @NonNull
  public final TextView spanText;

  @NonNull
  public final TextView plainText;

  @NonNull
  public final TextView extraSpanText;

  /**
   * The three TextView arguments are assigned in order to spanText, plainText and extraSpanText,
   * so callers must pass them in that order.
   */
  protected PatriarchCenterItemLearnTextTimeBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.spanText = paramTextView1;
    this.plainText = paramTextView2;
    this.extraSpanText = paramTextView3;
  }

}
