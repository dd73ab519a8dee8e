/*
 * Binds the time-setting layout, which has no binding expressions. The constructor fills an 8-slot
 * bindings array through mapBindings, passes the title bar, radio group, four radio buttons and
 * tip text to ActivityTimeSettingBinding, then calls invalidateAll. setViewModel only stores the
 * reference, and a binding pass clears the dirty bits without touching any view.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActivityTimeSettingBindingImpl extends ActivityTimeSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1–7 are found by view id; slot 0 is the root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tb_time_setting, 1);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.rg_time_control, 2);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tc_no_limit, 3);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tc_25, 4);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tc_35, 5);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tc_45, 6);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_time_setting_tip, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type for this id fails the cast with ClassCastException.
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.TimeControlViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.TimeControlViewModel ViewModel) {
        // No dirty bit, property notice or rebind follows; executeBindings reads nothing from the
        // view model.
        this.mViewModel = ViewModel;
    }

    public ActivityTimeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTimeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0; the radio buttons in slots 3–6 become first through
        // fourth, the group is slot 2, the title bar slot 1 and the tip slot 7.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[2]
            , (cn.com.obdarix.shuxiaotong.support.title.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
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
            // Replaces all bits with 0x2, the only one defined, so hasPendingBindings is true
            // until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; with no expressions to evaluate, clearing is the
        // whole pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
