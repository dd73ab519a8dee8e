/*
 * Binds the account-safety layout to an AccountSafeViewModel. The only bound value is the
 * visibility of the container in slot 1, taken from isFingerprintSupported. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and applies the visibility when either bit is set. All other views are
 * only found by id and handed to the base class.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.AccountSafeViewModel;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public class ActivityAccountSafeBindingImpl extends ActivityAccountSafeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 9 are views found by id only; slots 0 and 1 carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tb_account_safe, 2);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_account_safe_verify_phone, 3);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_account_safe_phone, 4);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.switch_account_safe_fingerprint, 5);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.switch_account_safe_push, 6);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_account_safe_change_gesture_pwd, 7);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_account_safe_change_login_pwd, 8);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_account_safe_delete, 9);
    }
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;

    public ActivityAccountSafeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (Switch) bindings[6]
            , (Switch) bindings[5]
            , (TitleBar) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        // The tags cleared here are the markers mapBindings used to find the two bound views.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full rebind, as on the first bind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AccountSafeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AccountSafeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a new view model; either bit reruns the single visibility binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (local count 0). So the result of isFingerprintSupported
        // is read only when a model is set or all bindings are invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a flag set during this pass survives for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountSafeViewModel viewModel = mViewModel;
        // With no view model this stays false, so the fingerprint row is hidden.
        boolean viewModelFingerprintSupported = false;

        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // model is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelFingerprintSupported = viewModel.isFingerprintSupported();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 is slot 1, the fingerprint row container.
            ViewBindingKt.setVisible(this.mboundView1, viewModelFingerprintSupported);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
