/*
 * Holds the views of one goods card in the home list, the GoodsModel it shows and the
 * GoodsViewModelAdapter that receives its tap. The constructor stores the views. The two setters
 * are left to the subclass, and the getters read the protected fields back.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter;

/**
 * Base binding for one goods card of the home list; the subclass binds the goods model and the
 * adapter that receives the tap.
 */
public abstract class HomeItemLightCourseBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final TextView guideline;

  public final TextView goodsNameText;

  public final TextView priceText;

  public final TextView originPriceText;

  public final TextView descriptionText;

  /**
   * The setter is named setGoodsModel, but the value lives in mGoods.
   */
  protected GoodsModel mGoods;

  protected GoodsViewModelAdapter mAdapter;

  protected HomeItemLightCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView guideline, TextView goodsNameText, TextView priceText,
      TextView originPriceText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.guideline = guideline;
    this.goodsNameText = goodsNameText;
    this.priceText = priceText;
    this.originPriceText = originPriceText;
    this.descriptionText = descriptionText;
  }

  public abstract void setGoodsModel(GoodsModel goodsModel);

  public abstract void setViewModelAdapter(GoodsViewModelAdapter viewModelAdapter);

  /**
   * Reads mGoods; it is null until setGoodsModel has stored a model.
   */
  public GoodsModel getGoodsModel() {
    return mGoods;
  }

  /**
   * Reads mAdapter; it is null until setViewModelAdapter runs.
   */
  public GoodsViewModelAdapter getViewModelAdapter() {
    return mAdapter;
  }
}
