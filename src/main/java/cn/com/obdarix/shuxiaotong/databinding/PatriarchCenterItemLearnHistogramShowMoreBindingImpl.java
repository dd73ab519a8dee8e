/*
 * Binds a More model to a FrameLayout holding one TextView and turns taps on that text into
 * More.onClick calls. The text gets no bound content; the only bound state is the click listener,
 * attached on the first full rebind. setMore stores the model and requests a rebind. The listener
 * reads mMore at tap time, so replacing the model changes what a tap reaches without touching the
 * listener.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.More;

public class PatriarchCenterItemLearnHistogramShowMoreBindingImpl extends PatriarchCenterItemLearnHistogramShowMoreBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView textView1;
    private final android.view.View.OnClickListener mCallback40;

    public PatriarchCenterItemLearnHistogramShowMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: bindings[0] is the root FrameLayout and bindings[1] is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PatriarchCenterItemLearnHistogramShowMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[1];
        this.textView1.setTag(null);
        setRootTag(root);
        // 1 is the index onItemClick receives; with a single listener, onItemClick does not check
        // it.
        mCallback40 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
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
            setMore((More) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMore(More More) {
        this.mMore = More;
        synchronized(this) {
            // 0x1 marks a new model, but executeBindings has no branch on 0x1, since only the
            // listener bit 0x2 drives view work.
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
        cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.More More = mMore;
        // Only the full-rebind bit 0x2 attaches the listener; a later setMore alone sets 0x1 and
        // leaves the listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textView1.setOnClickListener(mCallback40);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.More More = mMore;
        // A tap with no More set is ignored; otherwise the tapped view is passed to More.onClick.
        boolean javaLangObjectNullMore = (More) != (null);
        if (javaLangObjectNullMore) {
            More.onClick(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): more
        flag 1 (0x2L): null
    flag mapping end*/
}
