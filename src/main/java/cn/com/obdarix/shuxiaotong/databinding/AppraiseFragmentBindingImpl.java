/*
 * Binds the appraise layout, which has no binding expressions: three buttons found by id in a
 * 4-slot bindings array are handed to AppraiseFragmentBinding, and setViewModel just stores the
 * reference without marking anything dirty. The dirty-flag cycle holds only the invalidate bit,
 * and a binding pass clears it and changes no view.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class AppraiseFragmentBindingImpl extends AppraiseFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are listed in reverse order of the buttons: third_button is slot 1 and first_button slot
     * 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.third_button, 1);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.second_button, 2);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.first_button, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.AppraiseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.AppraiseViewModel ViewModel) {
        // No dirty bit or rebind follows, and executeBindings reads no view model value.
        this.mViewModel = ViewModel;
    }

    public AppraiseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppraiseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // initiate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, the only one defined, so hasPendingBindings reports true
            // until the next pass clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
