/*
 * Abstract base for the image item binding of the goods detail list; it holds the
 * GoodsDetailItemModel that its subclass writes into the layout.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel;

public abstract class GoodsDetailItemImageBinding extends ViewDataBinding {

    protected GoodsDetailItemModel mItem;

    protected GoodsDetailItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
