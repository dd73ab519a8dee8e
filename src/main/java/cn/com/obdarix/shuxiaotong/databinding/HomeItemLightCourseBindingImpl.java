/*
 * Binds one goods row to a GoodsModel and sends taps on the whole row to a GoodsViewModelAdapter.
 * setGoodsModel and setViewModelAdapter store their variable, set a dirty bit and request a
 * rebind. executeBindings then copies the goods fields into the image and text views. Nothing is
 * observed, so later changes inside the same GoodsModel reach the views only when the model is set
 * again or the binding is invalidated.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;

public class HomeItemLightCourseBindingImpl extends HomeItemLightCourseBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has an id but no binding expression; it fills slot 7 of the eight-slot
        // array.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.guideline, 7);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks the goods model, 0x2 the adapter and 0x4 a full rebind. The constructor's
     * invalidateAll replaces the all-bits start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeItemLightCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeItemLightCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.goodsNameText.setTag(null);
        this.priceText.setTag(null);
        this.originPriceText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first pass with the full-rebind bit, which attaches the row click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.item takes the goods model and BR.viewModel takes the adapter; any other id returns
        // false.
        if (BR.item == variableId) {
            setGoodsModel((cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModelAdapter((cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsModel(cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel GoodsModel) {
        this.mGoods = GoodsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewModelAdapter(cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter ViewModelAdapter) {
        // Bit 0x2 is tested by no section of executeBindings, so a new adapter changes no view. It
        // takes effect at the next tap.
        this.mAdapter = ViewModelAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsModel goods = mGoods;
        GoodsViewModelAdapter adapter = mAdapter;
        // Goods views update on bit 0x1 or on a full rebind (0x4). For example, flags of 0x2 alone
        // give 0 here and skip every text and image update.
        long goodsDirty = dirtyFlags & 0x5L;
        boolean goodsIsShowDiscountTitle = false;
        String goodsGetGoodsPic = null;
        SpannableStringBuilder goodsBuildPriceSpan;
        String goodsGetGoodsName;
        SpannableString goodsBuildOriginPriceSpan;
        String goodsGetDiscountDescription;
        String goodsGetShowDescription;
        boolean goodsIsShowOriginPrice;

        // With a null goods model every value keeps its null or false default. The texts are
        // cleared, and the discount label and origin price are given false for visibility.
        if (goodsDirty != 0 && goods != null) {
            goodsIsShowOriginPrice = goods.isPriceUnitShown();
            // read goods.getShowDiscount()
            goodsIsShowDiscountTitle = goods.getShowDiscount();
            // read goods.getGoodsImgUrl()
            goodsGetGoodsPic = goods.getGoodsImgUrl();
            // The price and the origin price come from the model as ready-made spans and are set
            // as text unchanged.
            goodsBuildPriceSpan = goods.buildPriceSpan();
            // read goods.getGoodsName()
            goodsGetGoodsName = goods.getGoodsName();
            goodsBuildOriginPriceSpan = goods.buildOriginPriceSpan();
            // read goods.getDiscountDescription()
            goodsGetDiscountDescription = goods.getDiscountDescription();
            // read goods.getDescription()
            goodsGetShowDescription = goods.getDescription();
        } else {
            goodsGetShowDescription = null;
            goodsBuildPriceSpan = null;
            goodsGetGoodsName = null;
            goodsBuildOriginPriceSpan = null;
            goodsGetDiscountDescription = null;
            goodsIsShowOriginPrice = false;
        }
        if (goodsDirty != 0) {
            // Image, visibility and texts are written in one block, so they always show the same
            // goods model.
            ViewBindingKt.loadRoundedImage(this.imageView, goodsGetGoodsPic, 3.0F);
            // mboundView2 is the unnamed label in slot 2. Its visibility follows getShowDiscount
            // and its text follows getDiscountDescription.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView2, goodsIsShowDiscountTitle);
            TextViewBindingAdapter.setText(this.mboundView2, goodsGetDiscountDescription);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsGetGoodsName);
            TextViewBindingAdapter.setText(this.priceText, goodsBuildPriceSpan);
            // The visibility of originPriceText follows isPriceUnitShown.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.originPriceText, goodsIsShowOriginPrice);
            TextViewBindingAdapter.setText(this.originPriceText, goodsBuildOriginPriceSpan);
            TextViewBindingAdapter.setText(this.descriptionText, goodsGetShowDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The row listener is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GoodsModel goods = mGoods;
        // Only one listener exists, so sourceId is not checked. Both variables are read at tap
        // time. Without an adapter the tap does nothing; a null goods model is passed on as it is.
        GoodsViewModelAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.onGoodsClick(goods);
        }
    }
}
