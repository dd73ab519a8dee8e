/*
 * Shows three texts from a LearnTime in a ConstraintLayout item. setTime stores the value and sets
 * dirty bit 1, and invalidateAll, run once from the constructor, sets bit 2. When either bit is
 * set, executeBindings writes the diff, today and week-average texts into their views. A null
 * LearnTime still reaches all three views on that pass, each getting null text.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.LearnTime;

public class PatriarchCenterItemLearnTextTimeBindingImpl extends PatriarchCenterItemLearnTextTimeBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  public PatriarchCenterItemLearnTextTimeBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // The array has four slots: 0 root layout, 1 plainText, 2 spanText, 3 extraSpanText, as the
    // private constructor reads them.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, INCLUDES, VIEWS_WITH_IDS));
  }

  private PatriarchCenterItemLearnTextTimeBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot order differs from the parent constructor's parameter order: slot 2 goes to spanText
    // and slot 1 to plainText.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[3]);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.spanText.setTag(null);
    this.plainText.setTag(null);
    this.extraSpanText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // Only BR.item is accepted; any other id returns false and leaves the stored time untouched.
    if (BR.item == paramInt)
    {
      setTime((LearnTime)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LearnTime localLearnTime = this.learnTime;
    // bit 1: time changed, bit 2: full rebind
    long l2 = l1 & 0x3;
    String str = null;
    SpannableStringBuilder localSpannableStringBuilder2;
    SpannableStringBuilder localSpannableStringBuilder1;
    // The getters run only when something is dirty and the value is non-null; otherwise all three
    // locals stay null.
    if (l2 != 0L && localLearnTime != null)
    {
      localSpannableStringBuilder1 = localLearnTime.getWeekAverage();
      str = localLearnTime.getTodayLearnTime();
      localSpannableStringBuilder2 = localLearnTime.getDiffTime();
    }
    else
    {
      localSpannableStringBuilder2 = null;
      localSpannableStringBuilder1 = null;
    }
    // Example: after setTime(null) the flags are 1, l2 is 1, and each of the three views is given
    // null text.
    if (l2 != 0L)
    {
      // The diff text goes to spanText and the week average to extraSpanText; swapping these lines
      // would swap what the user reads.
      TextViewBindingAdapter.setText(this.spanText, localSpannableStringBuilder2);
      TextViewBindingAdapter.setText(this.plainText, str);
      TextViewBindingAdapter.setText(this.extraSpanText, localSpannableStringBuilder1);
    }
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L)
      {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * No equality check: passing the same LearnTime again still sets bit 1 and triggers a rebind.
   */
  public void setTime(@Nullable LearnTime paramLearnTime)
  {
    this.learnTime = paramLearnTime;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
}
