/*
 * Shows the subtitle of a Title model in the single TextView inside a LinearLayout root. setTitle
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings copies and clears
 * the bits under the lock, then rewrites the text whenever 0x1 or the full-rebind bit 0x2 is among
 * them.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

public class PatriarchCenterItemLearnHistogramTitleBindingImpl extends PatriarchCenterItemLearnHistogramTitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public PatriarchCenterItemLearnHistogramTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the LinearLayout root at 0 and the TextView at 1; no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PatriarchCenterItemLearnHistogramTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x2, so the text is set, to null, even before any Title
        // arrives.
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
            // Any variable id but BR.item is refused with false.
            setTitle((cn.com.obdarix.shuxiaotong.main.data.model.Title) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(cn.com.obdarix.shuxiaotong.main.data.model.Title Title) {
        this.mTitle = Title;
        // Marked under the lock, so a setter racing with executeBindings is not cleared unseen.
        synchronized(this) {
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
        java.lang.String titleText = null;
        cn.com.obdarix.shuxiaotong.main.data.model.Title Title = mTitle;
        if ((dirtyFlags & 0x3L) != 0) {
                if (Title != null) {
                    // The view shows getSubTitle, and a null Title leaves the text null. Example:
                    // a dirty value of 0x1 and a Title with a subtitle writes that subtitle.
                    titleText = Title.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
