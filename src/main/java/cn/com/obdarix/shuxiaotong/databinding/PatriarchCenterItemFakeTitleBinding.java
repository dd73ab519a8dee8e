/*
 * Base binding type for the fake title list item. It keeps the FakeDataTitle item in a protected
 * field and declares no views of its own.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.FakeDataTitle;

public abstract class PatriarchCenterItemFakeTitleBinding extends ViewDataBinding {
  protected FakeDataTitle mFakeTitle;

  protected PatriarchCenterItemFakeTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
