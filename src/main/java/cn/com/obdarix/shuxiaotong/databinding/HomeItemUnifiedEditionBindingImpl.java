/*
 * Binds a single image view to a GoodsGroup: the group's picture URL is loaded into the root
 * image, and a tap passes the group to the adapter's onGroupClick. The setters store their
 * variable, set a dirty bit and request a rebind. executeBindings reloads the image when the group
 * changes or on a full rebind, and attaches the click listener only on a full rebind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;

public class HomeItemUnifiedEditionBindingImpl extends HomeItemUnifiedEditionBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks the group, 0x2 the adapter and 0x4 a full rebind; the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeItemUnifiedEditionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root ImageView is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HomeItemUnifiedEditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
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
        // BR.item takes the group and BR.viewModel takes the adapter; any other id returns false.
        if (BR.item == variableId) {
            setGoodsGroup((cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModelAdapter((cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsGroup(cn.com.obdarix.shuxiaotong.main.data.model.GoodsGroup GoodsGroup) {
        this.mGoodsGroup = GoodsGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewModelAdapter(cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsViewModelAdapter ViewModelAdapter) {
        // Bit 0x2 is tested by no section of executeBindings; the new adapter takes effect at the
        // next tap.
        this.mViewModelAdapter = ViewModelAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is never a field change to handle.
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
        GoodsGroup goodsGroup = mGoodsGroup;
        GoodsViewModelAdapter viewModelAdapter = mViewModelAdapter;
        // Mask 0x5 selects the group bit and the full-rebind bit. For example, after setGoodsGroup
        // the flags are 0x1 and the picture is reloaded; after only setViewModelAdapter they are
        // 0x2 and nothing runs.
        long goodsGroupDirty = dirtyFlags & 0x5L;
        // read goodsGroup.getGoodPic()
        String goodsGroupGetGoodPic = goodsGroupDirty != 0 && goodsGroup != null ? goodsGroup.getGoodPic() : null;

        // A null group yields a null URL, which is still passed to loadImage when that section
        // runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if (goodsGroupDirty != 0) {
            ViewBindingKt.loadImage(this.mboundView0, goodsGroupGetGoodPic, null, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GoodsGroup goodsGroup = mGoodsGroup;
        // Read at tap time. Without an adapter the tap does nothing; a null group is passed on
        // unchanged.
        GoodsViewModelAdapter viewModelAdapter = mViewModelAdapter;
        if (viewModelAdapter != null) {
            viewModelAdapter.onGroupClick(goodsGroup);
        }
    }
}
