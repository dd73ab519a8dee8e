/*
 * Wires three rows of a settings screen to PatriarchControlViewModel click handlers. The
 * constructor creates three OnClickListener objects with ids 1 to 3, and the first full rebind
 * attaches them to the three LinearLayout rows. A click comes back into onItemClick with its id,
 * which reads the current viewModel and calls the matching handler. The listeners read viewModel
 * at click time, not at bind time, so setViewModel only needs to store the model and mark it
 * dirty.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.PatriarchControlViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public class PatriarchControlActivityBindingImpl extends PatriarchControlActivityBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps the titleBar resource id to slot 4, so mapBindings finds that view by its id rather than
   * by a binding tag.
   */
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final LinearLayout mboundView2;

  @NonNull
  private final LinearLayout mboundView3;

  @Nullable
  private final View.OnClickListener mboundView31;

  @Nullable
  private final View.OnClickListener mboundView32;

  @Nullable
  private final View.OnClickListener mboundView33;

  static
  {
    VIEWS_WITH_IDS.put(cn.com.obdarix.shuxiaotong.R.id.titleBar, 4);
  }

  public PatriarchControlActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Five slots: 0 root, 1 to 3 the clickable rows, 4 the TitleBar.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  private PatriarchControlActivityBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (TitleBar)paramArrayOfObject[4]);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.mboundView1 = ((LinearLayout)paramArrayOfObject[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((LinearLayout)paramArrayOfObject[2]);
    this.mboundView2.setTag(null);
    this.mboundView3 = ((LinearLayout)paramArrayOfObject[3]);
    this.mboundView3.setTag(null);
    setRootTag(paramView);
    // Field names and ids run opposite: mboundView31 carries id 3, mboundView32 id 2 and
    // mboundView33 id 1.
    this.mboundView31 = new OnClickListener(this, 3);
    this.mboundView32 = new OnClickListener(this, 2);
    this.mboundView33 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // Only BR.viewModel is accepted; other ids return false with no change.
    if (BR.viewModel == paramInt)
    {
      setViewModel((PatriarchControlViewModel)paramObject);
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
    PatriarchControlViewModel localPatriarchControlViewModel = this.viewModel;
    // click listeners are bound once, on a full rebind
    if ((l & 0x2) != 0L)
    {
      // Row 1 gets the id-1 listener, row 2 id 2 and row 3 id 3, so each row's index equals the id
      // that onItemClick receives.
      this.mboundView1.setOnClickListener(this.mboundView33);
      this.mboundView2.setOnClickListener(this.mboundView32);
      this.mboundView3.setOnClickListener(this.mboundView31);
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
   * Dispatches by id: 1 calls openTimeSetting, 2 openAccountSafe and 3 onReviewClick, each with
   * the clicked view. Any other id does nothing, and a null viewModel makes the click a no-op.
   * Example: tapping row 2 fires mboundView32 with id 2, so openAccountSafe receives that row's
   * view.
   */
  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    if (paramInt != 1)
    {
      if (paramInt != 2)
      {
        if (paramInt == 3)
        {
          PatriarchControlViewModel localPatriarchControlViewModel1 = this.viewModel;
          if (localPatriarchControlViewModel1 != null)
            localPatriarchControlViewModel1.onReviewClick(paramView);
        }
      }
      else
      {
        PatriarchControlViewModel localPatriarchControlViewModel2 = this.viewModel;
        if (localPatriarchControlViewModel2 != null)
          localPatriarchControlViewModel2.openAccountSafe(paramView);
      }
    }
    else
    {
      PatriarchControlViewModel localPatriarchControlViewModel3 = this.viewModel;
      if (localPatriarchControlViewModel3 != null)
        localPatriarchControlViewModel3.openTimeSetting(paramView);
    }
  }

  /**
   * Sets only bit 1. executeBindings acts only on bit 2, so this call changes no view and just
   * keeps hasPendingBindings true until the next pass.
   */
  @Override
  public void setViewModel(@Nullable PatriarchControlViewModel paramPatriarchControlViewModel)
  {
    this.viewModel = paramPatriarchControlViewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
}
