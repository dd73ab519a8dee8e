/*
 * Binds the goods detail screen to a GoodsDetailViewModel. Package detail, the detail item list,
 * the loading state, the empty-state hint and the retry action go into views, and two image clicks
 * go back to the view model. A new view model, or a new value in one of its three observed
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits and updates only the views they cover. The LiveData are registered under local ids 0 to
 * 2, which onFieldChange maps back to bits.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;

/**
 * mDirtyFlags bits: 0x1 package LiveData changed, 0x2 loading changed, 0x4 item list changed, 0x8
 * view model replaced, 0x10 full invalidation. The field starts as all ones, but the constructor's
 * invalidateAll sets 0x10 alone, and every mask in executeBindings includes that bit.
 */
public class GoodsDetailActivityBindingImpl extends GoodsDetailActivityBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 11 of the bindings array are views found by id; slots 0 to 4 are the root and
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideMain, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivShareBook, 8);
        sViewsWithIds.put(R.id.ivEdit, 9);
        sViewsWithIds.put(R.id.tvRight2, 10);
        sViewsWithIds.put(R.id.tvRight, 11);
    }
    /**
     * Both click callbacks are made once in the constructor; the number each gets (2 or 1) is the
     * case onItemClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public GoodsDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GoodsDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, matching ids 0, 1 and 2 in
        // updateLiveDataRegistration and onFieldChange. Slots are passed in the parent
        // constructor's parameter order, not in index order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.imageTwo.setTag(null);
        this.imageFour.setTag(null);
        this.goodsList.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: a full pass recomputes everything, so pending partial bits
            // add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask of executeBindings, so a new view model refreshes all bound
            // values and re-registers all three LiveData. The click listeners are guarded by 0x10
            // alone and are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 package, 1 loading, 2
        // item list; other slots return false. A true result makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPackage((androidx.lifecycle.MutableLiveData<cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel>) object, fieldId);
            case 1 :
                return onChangeModelFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelItems((androidx.lifecycle.LiveData<java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPackage(androidx.lifecycle.MutableLiveData<cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel> modelPackage, int fieldId) {
        // LiveData observation reports a value change with field id 0; only that sets bit 0x1, so
        // the next pass re-reads the package detail.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(androidx.lifecycle.LiveData<java.lang.Boolean> modelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.LiveData<java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel>> modelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that lands while views are being
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel> modelPackage = null;
        cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel viewModel = this.mViewModel;
        cn.com.obdarix.shuxiaotong.main.data.model.GoodsPackageDetailModel modelPackageGetValue = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelRetry = null;
        java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel> modelItemsGetValue = null;
        java.lang.Boolean modelFlagGetValue = null;
        cn.like.library.ItemBindingHolder viewModelItemHolder = null;
        boolean modelLoadingVisible = false;
        boolean modelItemsVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelFlag = null;
        androidx.lifecycle.LiveData<java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel>> modelItems = null;
        int viewModelNodataHint = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means the package LiveData changed, the view model was replaced, or a full pass
            // is due. With a null view model, modelPackage stays null and so does its value.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsPackage
                        modelPackage = viewModel.getPackageDetailLiveData();
                    }
                    updateLiveDataRegistration(0, modelPackage);


                    if (modelPackage != null) {
                        // read viewModel.goodsPackage.getValue()
                        modelPackageGetValue = modelPackage.getValue();
                    }
            }
            // 0x1e means loading or the list changed, the view model was replaced, or a full pass
            // is due. Loading and the list are read together because the load state below depends
            // on both.
            if ((dirtyFlags & 0x1eL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.nodataHint
                            viewModelNodataHint = viewModel.getNodataHint();
                            // read viewModel.loading
                            modelFlag = viewModel.isLoading();
                            // read viewModel.items
                            modelItems = viewModel.getDetailItemsLiveData();
                        }
                        updateLiveDataRegistration(1, modelFlag);
                        updateLiveDataRegistration(2, modelItems);


                        if (modelFlag != null) {
                            // read viewModel.loading.getValue()
                            modelFlagGetValue = modelFlag.getValue();
                        }
                        if (modelItems != null) {
                            // read viewModel.items.getValue()
                            modelItemsGetValue = modelItems.getValue();
                        }


                        // read safeUnbox(viewModel.loading.getValue())
                        modelLoadingVisible = safeUnbox(modelFlagGetValue);
                        // read ListUtils.isNotEmpty(viewModel.items.getValue())
                        modelItemsVisible = cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils.isNotEmpty(modelItemsGetValue);
            }
            // 0x1c includes the list bit because setItems below takes the holder and the list
            // together.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemHolder
                        viewModelItemHolder = viewModel.getItemBindingHolder();
                    }
            }
            // The retry action depends only on the view model, so loading or list changes (0x2,
            // 0x4) leave it alone.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.retry
                        viewModelRetry = viewModel.getRetryAction();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageTwo.setOnClickListener(mCallback2);
            // Set only on a full rebind. The listeners look up this.mViewModel at click time, so a
            // later viewModel change needs no rebinding here.
            this.imageFour.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.goodsList, viewModelRetry);
        }
        // The first flag is true only when ListUtils.isNotEmpty reports false and loading is not
        // true. Both false gives true; loading true gives false whatever the list check says.
        // safeUnbox turns a null loading value into false.
        if ((dirtyFlags & 0x1eL) != 0) {

            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setLoadState(this.goodsList, !modelItemsVisible && !modelLoadingVisible, false, viewModelNodataHint);
        }
        // Example: the list LiveData emits and sets only 0x4. The 0x1e and 0x1c blocks run and
        // update the load state and items, while the retry and detail views are left alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt.setItems(this.goodsList, viewModelItemHolder, modelItemsGetValue);
        }
        // The package value is null when there is no view model or the LiveData holds no value
        // yet; the helper receives it together with six detail views.
        if ((dirtyFlags & 0x19L) != 0) {

            cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDataBindingKt.bindDetailViews(this.priceText, modelPackageGetValue, this.imageFour, this.buyText, this.imageTwo, this.originalPriceText, this.titleText);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel viewModel = null;



        // Case 2 comes from imageTwo and calls buy; case 1 comes from imageFour and calls
        // openTryLearnGoodsList, each with the clicked view. With no view model set, the click
        // does nothing.
        switch(callbackArg_0) {
            case 2: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.buy(callbackArg_1);
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = this.mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openTryLearnGoodsList(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
