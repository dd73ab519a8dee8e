/*
 * Base binding for a membership record row: it exposes a divider view and four text views and
 * holds the record variable. The constructor takes the divider first, then the title, date, status
 * and content views, and stores each in its field.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord;

abstract public class ItemRecordBinding extends ViewDataBinding {
  public final TextView contentView;
  public final TextView dateView;
  public final View divider;
  public final TextView statusView;
  public final TextView titleView;
  protected MembershipRecord mRecord;
  protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView titleView
        , TextView dateView
        , TextView statusView
        , TextView contentView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.contentView = contentView;
  }
}
