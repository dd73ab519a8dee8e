/*
 * Base binding type for the empty dynamic list item. It holds only the Empty item in a protected
 * field and declares no views and no abstract setter.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Empty;

public abstract class PatriarchCenterItemDynamicEmptyBinding extends ViewDataBinding {
  protected Empty mEmpty;

  protected PatriarchCenterItemDynamicEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
