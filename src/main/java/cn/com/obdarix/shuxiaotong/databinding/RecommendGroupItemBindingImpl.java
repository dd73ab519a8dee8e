/*
 * Shows one TeamItemModel as a tappable group row. setTeamItem marks dirty bit 1 and invalidateAll
 * marks bit 2. On either bit, executeBindings loads the group picture into the avatar and sets the
 * status text. It also shows the slot-4 view only while the item is not selected, and hands the
 * name and tag views to bindCountDownView. The root click listener is attached once, on bit 2; on
 * tap it calls invokePayGroup on whatever item is current.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamItemModel;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.viewbinding.MembershipViewBinding1Kt;

public class RecommendGroupItemBindingImpl extends RecommendGroupItemBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  @NonNull
  private final View mboundView4;

  @Nullable
  private final View.OnClickListener mboundView41;

  static
  {
    // The tag text view is found by resource id into slot 5; unlike the tagged views, it gets no
    // setTag(null) in the constructor.
    VIEWS_WITH_IDS.put(cn.com.obdarix.shuxiaotong.R.id.recommend_tag_text, 5);
  }

  public RecommendGroupItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Six slots: 0 root, 1 avatar, 2 name, 3 description, 4 the selection-dependent view, 5 tag
    // text.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 6, INCLUDES, VIEWS_WITH_IDS));
  }

  private RecommendGroupItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[3]);
    this.avatarView.setTag(null);
    this.rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.mboundView4 = ((View)paramArrayOfObject[4]);
    this.mboundView4.setTag(null);
    this.nameText.setTag(null);
    this.descText.setTag(null);
    setRootTag(paramView);
    this.mboundView41 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    if (BR.item == paramInt)
    {
      setTeamItem((TeamItemModel)paramObject);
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
    TeamItemModel localTeamItemModel = this.teamItem;
    // bit 1: item changed, bit 2: full rebind
    long l1 = 0x3 & l;
    boolean r1 = false;
    String str1;
    String str2;
    if (l1 != 0L)
    {
      boolean bool;
      TeamInfo localTeamInfo;
      if (localTeamItemModel != null)
      {
        str1 = localTeamItemModel.getGroupStatusText();
        bool = localTeamItemModel.isSelected();
        localTeamInfo = localTeamItemModel.getTeamInfo();
      }
      else
      {
        str1 = null;
        localTeamInfo = null;
        bool = false;
      }
      // The visibility flag is the inverse of isSelected, and a null item counts as not selected,
      // so the view shows. Example: isSelected true gives r1 false and hides the view.
      if (!bool)
        r1 = true;
      // A missing TeamInfo yields a null picture string, which is still passed to loadImage.
      str2 = localTeamInfo != null ? localTeamInfo.getGroupPic() : null;
    }
    else
    {
      str1 = null;
      str2 = null;
    }
    if (l1 != 0L)
    {
      ViewBindingKt.loadImage(this.avatarView, str2, Boolean.TRUE, null);
      cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView4, r1);
      // Receives both views and the item itself, which may be null here.
      MembershipViewBinding1Kt.bindCountDownView(this.nameText, this.tagText, localTeamItemModel);
      TextViewBindingAdapter.setText(this.descText, str1);
    }
    if ((l & 0x2) != 0L)
      this.rootLayout.setOnClickListener(this.mboundView41);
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
   * The id is ignored because only one listener exists. teamItem is read at tap time, so a tap
   * after setTeamItem(null) does nothing.
   */
  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    TeamItemModel localTeamItemModel = this.teamItem;
    if (localTeamItemModel != null)
      localTeamItemModel.invokePayGroup();
  }

  /**
   * Each call sets bit 1 and requests a rebind, so the next pass refreshes avatar, marker, name,
   * tag and description from the new item.
   */
  public void setTeamItem(@Nullable TeamItemModel paramTeamItemModel)
  {
    this.teamItem = paramTeamItemModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
}
