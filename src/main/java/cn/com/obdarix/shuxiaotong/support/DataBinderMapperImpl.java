/*
 * Maps layout ids and layout tags to the one binding class of this module, and binding-resource
 * ids to names; any other layout yields null or 0.
 */
package cn.com.obdarix.shuxiaotong.support;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBindingImpl;

/**
 * The support module's binding mapper, in the form the data-binding compiler generates: it knows
 * the one binding layout of this module, support_include_loading.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String LOADING_TAG = "layout/support_include_loading_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.support_include_loading) {
      Object tag = view.getTag();
      // The layout id alone is not enough: the root view must carry the expected tag, and a
      // different or missing tag throws instead of returning null.
      if (LOADING_TAG.equals(tag)) {
        return new SupportIncludeLoadingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for support_include_loading is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is known here, so this is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return LOADING_TAG.equals(tag) ? R.layout.support_include_loading : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name; other ids get null from the SparseArray.
    return BR_KEYS.get(localId);
  }

  private static final SparseArray<String> BR_KEYS = new SparseArray<String>(1);

  static {
    BR_KEYS.put(0, "_all");
  }
}
