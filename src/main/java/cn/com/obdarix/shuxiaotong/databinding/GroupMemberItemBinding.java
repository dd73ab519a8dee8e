/*
 * Holds the avatar image reference and the Member slot for a group member row; binding the member
 * to views is done in GroupMemberItemBindingImpl.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.data.model.Member;

public abstract class GroupMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;
  protected Member member;

  protected GroupMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }
}
