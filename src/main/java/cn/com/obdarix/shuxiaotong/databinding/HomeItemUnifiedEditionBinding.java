/*
 * Base binding for a home item with no exposed views, holding the goods group and adapter
 * variables that its subclass sets and then reads during binding and clicks.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter;

public abstract class HomeItemUnifiedEditionBinding extends ViewDataBinding {

  protected GoodsGroup mGoodsGroup;

  protected GoodsViewModelAdapter mViewModelAdapter;

  protected HomeItemUnifiedEditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
