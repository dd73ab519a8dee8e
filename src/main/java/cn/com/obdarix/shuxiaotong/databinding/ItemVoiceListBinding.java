/*
 * Base binding for a voice list row: it exposes a play icon image view plus title and duration
 * text views and holds the voice item variable. The constructor takes the views in play icon,
 * title, duration order and stores each in its field.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem;

abstract public class ItemVoiceListBinding extends ViewDataBinding {
  public final TextView durationView;
  public final ImageView playIcon;
  public final TextView titleView;
  protected VoiceItem mVoiceItem;
  protected ItemVoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView playIcon
        , TextView titleView
        , TextView durationView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.titleView = titleView;
    this.durationView = durationView;
  }
}
