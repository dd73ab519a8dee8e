/*
 * Holds the views of the group-buy invitation dialog and its TeamShareViewModel. The subclass
 * passes the views to the constructor, which stores them, and implements setViewModel. The three
 * channel images and the leader image are separate fields, so each can be changed on its own.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel;

/**
 * Base binding for the group-buy invitation dialog; the views arrive in the order of the Impl's
 * super(...) call.
 */
public abstract class TeamShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final View topView;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final ImageView thirdChannelImage;

  @NonNull
  public final ImageView secondChannelImage;

  @NonNull
  public final ImageView leaderImage;

  @NonNull
  public final ImageView firstChannelImage;

  @NonNull
  public final TextView tvTeamCondition;

  @NonNull
  public final TextView leaderText;

  @NonNull
  public final TextView tvMsg;

  @Bindable
  protected TeamShareViewModel mViewModel;

  /**
   * The five ImageViews arrive in a mixed order (record, third, second, leader, first). The
   * subclass call must follow exactly this order, not the numeric order.
   */
  protected TeamShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topView, ImageView recordImage, ImageView thirdChannelImage,
      ImageView secondChannelImage, ImageView leaderImage, ImageView firstChannelImage,
      TextView tvTeamCondition, TextView leaderText, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topView = topView;
    this.recordImage = recordImage;
    this.thirdChannelImage = thirdChannelImage;
    this.secondChannelImage = secondChannelImage;
    this.leaderImage = leaderImage;
    this.firstChannelImage = firstChannelImage;
    this.tvTeamCondition = tvTeamCondition;
    this.leaderText = leaderText;
    this.tvMsg = tvMsg;
  }

  /**
   * Implemented by the subclass. Null is accepted, and getViewModel then returns null.
   */
  public abstract void setViewModel(@Nullable TeamShareViewModel viewModel);

  @Nullable
  public TeamShareViewModel getViewModel() {
    // Returns the field as the subclass left it.
    return mViewModel;
  }
}
