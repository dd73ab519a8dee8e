/*
 * Shows one Text item: its string goes into textView, and an extra view's visibility follows
 * isLearned. setLearnedText sets dirty bit 1 and invalidateAll sets bit 2. When either bit is set,
 * executeBindings updates the text and the visibility. The bundled font file is applied to the
 * text only when bit 2 is set.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;

public class PatriarchCenterItemLearnedTextBindingImpl extends PatriarchCenterItemLearnedTextBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  /**
   * The view in slot 2; it is made visible only while the bound Text reports isLearned.
   */
  @NonNull
  private final View mboundView2;

  public PatriarchCenterItemLearnedTextBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Three slots: 0 the root ConstraintLayout, 1 textView, 2 the view whose visibility is bound.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private PatriarchCenterItemLearnedTextBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[1]);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.mboundView2 = ((View)paramArrayOfObject[2]);
    this.mboundView2.setTag(null);
    this.textView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    if (BR.item == paramInt)
    {
      setLearnedText((Text)paramObject);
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
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean bool = false;
    Text localText = this.learnedText;
    String str1 = null;
    // bit 1: text changed, bit 2: full rebind
    long l1 = 0x3 & l;
    // With a null Text, bool stays false and str1 stays null, so the slot-2 view is set not
    // visible and textView gets null text.
    if (l1 != 0L && localText != null)
    {
      bool = localText.isLearned();
      str1 = localText.getText();
    }
    if (l1 != 0L)
    {
      ViewBindingKt.setVisible(this.mboundView2, bool);
      TextViewBindingAdapter.setText(this.textView, str1);
    }
    // Bit 2 comes only from invalidateAll, so a later setLearnedText leaves the font alone; for
    // example, flags of 1 give l & 2 == 0 and the font call is skipped.
    if ((l & 0x2) != 0L)
      cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview.ViewBindingKt.setTypeFont(this.textView, "res/Font/FZKT_GB18030.OTF");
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
   * Every call marks bit 1 and requests a rebind, even when the same Text is passed again.
   */
  public void setLearnedText(@Nullable Text paramText)
  {
    this.learnedText = paramText;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
}
