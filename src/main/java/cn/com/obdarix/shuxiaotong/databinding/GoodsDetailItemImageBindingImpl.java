/*
 * Shows one goods detail item as an image. setItem stores the GoodsDetailItemModel, marks bit 0x1
 * and requests a rebind, and executeBindings then loads the item's image URL into the root
 * ImageView. Bit 0x2 is the full invalidation set by the constructor. No observables are
 * registered, so onFieldChange never asks for a rebind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

public class GoodsDetailItemImageBindingImpl extends GoodsDetailItemImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.ImageView mboundView0;

    public GoodsDetailItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the root ImageView is the only mapped view, and no ids are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GoodsDetailItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings covers.
            mDirtyFlags = 0x2L;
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
        // BR.item is the only variable; other ids return false.
        if (BR.item == variableId) {
            setItem((cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in the 0x3 mask, so the image is reloaded for the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel item = this.mItem;
        java.lang.String itemImageUrl = null;

        // 0x3 means the item was replaced or a full pass is due. With no item set, loadImage still
        // runs, with a null URL, rather than being skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }


                // read loadImage(item.imageUrl)
                cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.loadImage(this.mboundView0, itemImageUrl, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
