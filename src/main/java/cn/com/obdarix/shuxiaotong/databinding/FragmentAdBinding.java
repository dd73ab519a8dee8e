/*
 * Declares the ad fragment binding's two image views and the ADViewModel it holds. Subclasses
 * implement setViewModel, and getViewModel returns whatever was last stored in mViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.ADViewModel;

public abstract class FragmentAdBinding extends ViewDataBinding {
  public final ImageView adImage;

  public final ImageView adOverlayImage;

  protected ADViewModel mViewModel;

  protected FragmentAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImage, ImageView adOverlayImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.adOverlayImage = adOverlayImage;
  }

  public abstract void setViewModel(ADViewModel viewModel);

  public ADViewModel getViewModel() {
    return mViewModel;
  }
}
