/*
 * Declares the group-booking card's eight view references and its TeamInfo slot;
 * LayoutGroupBookingBindingImpl supplies the views through the constructor and implements setInfo
 * to store a team and schedule a rebind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo;
import cn.iwgang.countdownview.CountdownView;

public abstract class LayoutGroupBookingBinding extends ViewDataBinding {
  public final ImageView actionButton;

  public final CountdownView countdownView;

  public final ConstraintLayout containerLayout;

  public final LinearLayout memberContainer;

  public final RecyclerView memberList;

  public final TextView nameText;

  public final TextView labelText;

  public final TextView descText;

  /**
   * Holds the last TeamInfo given to setInfo by the implementation, or null until then;
   * executeBindings reads it.
   */
  protected TeamInfo teamInfo;

  /**
   * Views are taken in this parameter order and stored unchanged; _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected LayoutGroupBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionButton, CountdownView countdownView, ConstraintLayout containerLayout,
      LinearLayout memberContainer, RecyclerView memberList, TextView nameText, TextView labelText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.countdownView = countdownView;
    this.containerLayout = containerLayout;
    this.memberContainer = memberContainer;
    this.memberList = memberList;
    this.nameText = nameText;
    this.labelText = labelText;
    this.descText = descText;
  }

  /**
   * Passing null is allowed; the implementation then hides containerLayout.
   */
  public abstract void setInfo(TeamInfo info);
}
