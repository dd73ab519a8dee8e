/*
 * Holds the divider model slot for a second home list divider layout that has no named child
 * views.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.DividerDataModel;

public abstract class HomeDevider2Binding extends ViewDataBinding {
  protected DividerDataModel dividerData;

  protected HomeDevider2Binding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
