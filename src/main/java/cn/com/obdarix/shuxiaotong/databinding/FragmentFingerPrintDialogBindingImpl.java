/*
 * Shows or hides the fingerprint hint from a Boolean LiveData held by the view model. setViewModel
 * raises the view-model bit, and executeBindings then reads getShowHint, registers an observer on
 * that LiveData as local field 0, and sets the visibility of the hint text and of one other view
 * from its value. Later value changes come in through onFieldChange and onDataChanged, which raise
 * the LiveData bit so the next pass reads the value again. The confirm and cancel buttons are only
 * mapped by id; no listeners are attached to them here.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.FingerPrintViewModel;

public class FragmentFingerPrintDialogBindingImpl extends FragmentFingerPrintDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the confirm and cancel buttons' ids to slots 3 and 4; the private constructor
        // passes those slots to the base class.
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.view.View mboundView1;

    public FragmentFingerPrintDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFingerPrintDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used at index 0 for the showHint LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7 masks in executeBindings, so the first pass reads
                // the LiveData and sets both visibilities.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 6: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((FingerPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.user.ui.gesturelock.FingerPrintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one in use; it is registered by updateLiveDataRegistration(0,
        // ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> showHint, int fieldId) {
        switch (fieldId) {
            // A LiveData reports its changes with field id 0; returning true tells the base class
            // that a rebind is needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FingerPrintViewModel viewModel = mViewModel;
        boolean showHint = false;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowHint = null;
                if (viewModel != null) {
                    viewModelShowHint = viewModel.getShowHint();
                }
                // Registering again on each pass moves the observer to a new LiveData when the
                // view model has changed; passing null drops the old registration.
                updateLiveDataRegistration(0, viewModelShowHint);

                // safeUnbox turns a null into false, so showHint stays false when there is no view
                // model, no LiveData or no value yet.
                showHint = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHint != null ? viewModelShowHint.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views take the same flag, so they always share one visibility state.
            ViewBindingKt.setVisible(this.mboundView1, showHint);
            ViewBindingKt.setVisible(this.hintText, showHint);
        }
    }
    // dirty flags: 0x1 viewModel.showHint, 0x2 viewModel, 0x4 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
