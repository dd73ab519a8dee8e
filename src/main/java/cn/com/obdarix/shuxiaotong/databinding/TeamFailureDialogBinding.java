/*
 * Holds the views of the failed group-buy dialog and its TeamFailureViewModel. The subclass passes
 * the views to the constructor, which stores them, and implements setViewModel. getViewModel reads
 * back the stored model. Two RecyclerViews, one for groups and one for members, sit alongside text
 * views and a close image.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamFailureViewModel;

/**
 * Base binding for the failed group-buy dialog; the views arrive in the order of the Impl's
 * super(...) call.
 */
public abstract class TeamFailureDialogBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clGroupRecommend;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvBuyGoods;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected TeamFailureViewModel mViewModel;

  /**
   * Views are stored in parameter order. rvGroups and rvMembers share a type, and so do the five
   * TextViews, so the order must match the subclass call.
   */
  protected TeamFailureDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ConstraintLayout clGroupRecommend, ImageView closeImage, RecyclerView rvGroups,
      RecyclerView rvMembers, TextView tvBuyGoods, TextView tvBuyTips, TextView tvFailureReason,
      TextView tvRule, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clGroupRecommend = clGroupRecommend;
    this.closeImage = closeImage;
    this.rvGroups = rvGroups;
    this.rvMembers = rvMembers;
    this.tvBuyGoods = tvBuyGoods;
    this.tvBuyTips = tvBuyTips;
    this.tvFailureReason = tvFailureReason;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass; accepts null.
   */
  public abstract void setViewModel(@Nullable TeamFailureViewModel viewModel);

  @Nullable
  public TeamFailureViewModel getViewModel() {
    // A plain read of the field, with no side effects.
    return mViewModel;
  }
}
