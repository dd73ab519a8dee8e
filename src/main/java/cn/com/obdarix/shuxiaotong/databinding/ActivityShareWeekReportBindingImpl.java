/*
 * Binds the week-report share layout, whose root LinearLayout doubles as contentLayout, with a
 * divider and share image found by id. No observable slots are registered, so onFieldChange has
 * nothing to handle and returns false. executeBindings only clears the pending bits; setShareData
 * keeps the given data in mShareData.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityShareWeekReportBindingImpl extends ActivityShareWeekReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id and slot 0 is the root, so mapBindings gets a 3-entry
        // array.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.divider_share_week_report, 1);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.share_image, 2);
    }

    public ActivityShareWeekReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityShareWeekReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding registers no observables.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // contentLayout is the root from slot 0; its tag is cleared once mapping is done.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-all bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the shareData variable
        if (BR.weekReportShareData == variableId) {
            setShareData((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareData(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData ShareData) {
        this.mShareData = ShareData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask under the lock makes hasPendingBindings report false after this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareData
        flag 1 (0x2L): null
    flag mapping end*/
}
