/*
 * Tracks pending changes in a bit mask guarded by the binding's lock and, on rebind, shows the
 * root view only when loading is true. Bit 0x1 marks a new loading value and bit 0x2 a full
 * refresh; the constructor requests a full refresh so the first bind always runs.
 */
package cn.com.obdarix.shuxiaotong.support.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Shows the included loading layout while loading is true and hides it otherwise.
 */
public class SupportIncludeLoadingBindingImpl extends SupportIncludeLoadingBinding {

    private final View rootView;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SupportIncludeLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SupportIncludeLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootView = (View) bindings[0];
        // The layout tag has already picked this binding, so it is cleared here, and setRootTag
        // then ties the root to this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a setLoading arriving during
            // binding sets 0x1 again and causes another pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Boolean.TRUE.equals treats null like false, so an unset value hides the view.
            rootView.setVisibility(Boolean.TRUE.equals(mLoading) ? View.VISIBLE : View.GONE);
        }
    }
}
