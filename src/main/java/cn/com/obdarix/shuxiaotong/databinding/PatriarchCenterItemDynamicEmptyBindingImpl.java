/*
 * Binds the empty dynamic item layout, which has one root LinearLayout and no observable fields.
 * Setting the item only stores it: no dirty bit is set, no rebind is requested, and
 * executeBindings clears the flags without touching any view.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Empty;

public class PatriarchCenterItemDynamicEmptyBindingImpl extends PatriarchCenterItemDynamicEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;

    public PatriarchCenterItemDynamicEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PatriarchCenterItemDynamicEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local observable fields, no LiveData is ever registered, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidation bit only. It makes hasPendingBindings report true until
            // the next pass, which does nothing but clear it.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The item is accepted under the BR.item id. Any other id returns false.
        if (BR.item == variableId) {
            setEmpty((Empty) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item without marking a bit or rebinding, because executeBindings never reads it.
     */
    public void setEmpty(Empty Empty) {
        this.mEmpty = Empty;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock only to end the pending state; no view is
        // updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
