/*
 * Shows the day of a Date model in a single TextView that is also the layout root. setDate stores
 * the model, sets dirty bit 0x1 and requests a rebind. executeBindings then copies and clears the
 * bits under the lock. When 0x1 or the full-rebind bit 0x2 is set, it writes Date.getDay() into
 * the view, or null when no Date is set.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

public class PatriarchCenterItemLearnDateBindingImpl extends PatriarchCenterItemLearnDateBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * -1 marks every bit pending until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.TextView mboundView0;

    public PatriarchCenterItemLearnDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PatriarchCenterItemLearnDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text is written, as null, even if setDate is never
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDate((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Date Date) {
        this.mDate = Date;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear, so a change
            // arriving mid-bind lands in the next pass instead of being cleared unseen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateText = null;
        cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Date Date = mDate;
        // Example: after setDate alone the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so the text
        // is refreshed; after invalidateAll alone it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Date != null) {
                    dateText = Date.getDay();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, dateText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): null
    flag mapping end*/
}
