/*
 * Declares the binding for the compact recommended-group item: avatar, name, tag and description
 * views, plus the TeamItemModel the subclass binds to them.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamItemModel;

public abstract class RecommendGroupItemSmallBinding extends ViewDataBinding
{
  public final ImageView avatarView;
  public final TextView descText;
  public final TextView nameText;
  public final TextView tagText;
  protected TeamItemModel teamItem;

  /**
   * Parameters come as avatar, name, tag, description, which differs from field order; the
   * subclass passes mapped slots 1, 2, 5 and 3.
   */
  protected RecommendGroupItemSmallBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.avatarView = paramImageView;
    this.nameText = paramTextView1;
    this.tagText = paramTextView2;
    this.descText = paramTextView3;
  }
}
