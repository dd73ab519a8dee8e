/*
 * Base binding for an order group row: it exposes an image view and two text views and holds the
 * order group variable. The constructor takes the views in image, name, info order and stores each
 * in its field.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup;

abstract public class ItemOrdergroupFloatBinding extends ViewDataBinding {
  public final ImageView imageView;
  public final TextView infoView;
  public final TextView nameView;
  protected OrderGroup mGroup;
  protected ItemOrdergroupFloatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , TextView nameView
        , TextView infoView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameView = nameView;
    this.infoView = infoView;
  }
}
