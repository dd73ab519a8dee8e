/*
 * Binds the submit button's enabled state to the CodeActivationViewModel's submitEnabled
 * ObservableBoolean. The ObservableBoolean is observed in local slot 0, and its changes set bit
 * 0x1; a new model sets 0x2 and a full rebind sets 0x4. executeBindings takes and clears these
 * bits. If any is set, it registers the observable again and copies its value to the button. The
 * other views are found by id only.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.CodeActivationViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public class ActivityCodeActivationBindingImpl extends ActivityCodeActivationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.title_bar, 2);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.code_activation_input, 3);
        // Slots 2 to 4 are found by id only; slots 0 and 1, the root and the submit button, are
        // found by binding tags.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.code_activation_divider, 4);
    }
    private final ConstraintLayout mboundView0;

    public ActivityCodeActivationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCodeActivationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the single ObservableBoolean slot.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (View) bindings[4]
            , (EditText) bindings[3]
            , (TitleBar) bindings[2]
            );
        this.submitButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, applied once at construction.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CodeActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CodeActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the slot registered in executeBindings with getSubmitEnabled().
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // fieldId 0 means the whole value changed; returning true lets the base class schedule a
        // rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        CodeActivationViewModel viewModel = mViewModel;
        ObservableBoolean viewModelEnabled = null;
        // Defaults to false, so the button is disabled when there is no model or no observable.
        boolean viewModelEnabledAndroidDatabindingObservableObservableBooleangetTrue = false;

        // Mask 0x7 is all three bits. For example, toggling submitEnabled sets 0x1, so the
        // observable is re-read and registered again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getSubmitEnabled();
                }
                // Registering on each pass keeps the listener on the model's current observable;
                // null leaves slot 0 unobserved.
                updateRegistration(0, viewModelEnabled);

                if (viewModelEnabled != null) {
                    viewModelEnabledAndroidDatabindingObservableObservableBooleangetTrue = viewModelEnabled.get();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.submitButton.setEnabled(viewModelEnabledAndroidDatabindingObservableObservableBooleangetTrue);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll overwrites them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
