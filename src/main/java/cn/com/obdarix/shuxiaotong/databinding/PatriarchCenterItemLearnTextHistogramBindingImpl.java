/*
 * Binds one WeekData value to a WeekHistogramView that serves as the layout's root view. setData,
 * or setVariable with BR.item, stores the value and marks it dirty. Later the framework runs
 * executeBindings, which passes the current value to bindWeekHistogram. mDirtyFlags is guarded by
 * this and is the only state the setters and the binding pass share.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.WeekHistogramView;
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.PatriarchCenterViewBindingKt;

public class PatriarchCenterItemLearnTextHistogramBindingImpl extends PatriarchCenterItemLearnTextHistogramBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
   * binding pass reads it.
   */
  private long mDirtyFlags = -1L;

  public PatriarchCenterItemLearnTextHistogramBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings fills a one-slot array from the layout; slot 0 is the histogram root view.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 1, INCLUDES, VIEWS_WITH_IDS));
  }

  private PatriarchCenterItemLearnTextHistogramBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (WeekHistogramView)paramArrayOfObject[0]);
    // Clears the layout tag that was used to find this view, now that the view has been mapped.
    this.histogramView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // Only BR.item is accepted; any other id returns false and changes nothing, while a value of
    // the wrong type throws ClassCastException at the cast.
    if (BR.item == paramInt)
    {
      setData((WeekData)paramObject);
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
    long l;
    synchronized (this)
    {
      // The flags are read and cleared under one lock, so a setter running during the pass leaves
      // its bit for the next pass instead of losing it.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    WeekData localWeekData = this.weekData;
    // bit 1: data changed, bit 2: full rebind
    if ((l & 0x3) != 0L)
      PatriarchCenterViewBindingKt.bindWeekHistogram(this.histogramView, localWeekData);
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

  public void setData(@Nullable WeekData paramWeekData)
  {
    this.weekData = paramWeekData;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
}
