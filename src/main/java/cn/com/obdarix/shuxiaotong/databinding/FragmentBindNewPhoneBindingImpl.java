/*
 * Binds the new-phone screen's phone and code boxes both ways to two held strings and sends two
 * clicks to the view model. Each setter stores a value, raises one dirty bit, notifies listeners
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and writes
 * only what changed into the views. Typing flows back through the two InverseBindingListener
 * fields into setPhone and setCode, so the held strings follow the boxes. Clicks reach
 * onItemClick, which reads the strings and view model at click time and does nothing while no view
 * model is set.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.BindNewPhoneViewModel;

public class FragmentBindNewPhoneBindingImpl extends FragmentBindNewPhoneBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the send-code view's id to slot 5 of the array that mapBindings fills; the private
        // constructor passes that slot to the base class.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.send_code_view, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootFrame;
    // click callbacks
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener phoneEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the phone box's text changes: it reads the text as a String and hands it to
        // setPhone, which raises bit 0x2 so the held phone follows what the user typed.
        @Override
        public void onChange() {
            // Inverse of phone
            //         is setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            java.lang.String phone = FragmentBindNewPhoneBindingImpl.this.phoneNumber;
            FragmentBindNewPhoneBindingImpl.this.setPhone(((java.lang.String) (callbackArg_0)));
        }
    };
    private androidx.databinding.InverseBindingListener codeEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for the code box: its text goes to setCode, which raises bit 0x1.
        @Override
        public void onChange() {
            // Inverse of code
            //         is setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            java.lang.String code = FragmentBindNewPhoneBindingImpl.this.verifyCode;
            FragmentBindNewPhoneBindingImpl.this.setCode(((java.lang.String) (callbackArg_0)));
        }
    };

    public FragmentBindNewPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 6 is the length of the bindings array, slots 0 to 5, which the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBindNewPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields: nothing bound here is LiveData or observable, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.submitView.setTag(null);
        this.agreementView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 2);
        // Source id 1 is the send-code view and id 2 the submit view; onItemClick switches on
        // these same numbers.
        mCallback1 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        // Leaves only the initial-bind bit, so the first executeBindings attaches the watchers and
        // click listeners and writes both strings, null at first, into the boxes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, but 0x8 alone is enough: every mask tested in
                // executeBindings (0xa, 0x8, 0x9) contains it, so every block runs.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id this binding does not handle, so the caller can tell the value
        // was ignored.
        boolean variableSet = true;
        // variable ids: 3 code, 5 phone, 6 viewModel
        if (BR.verifyCode == variableId) {
            setCode((java.lang.String) variable);
        }
        else if (BR.newPhoneNumber == variableId) {
            setPhone((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BindNewPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The code box is not touched here; it is rewritten on the next executeBindings, whose mask
     * 0x9 includes this bit.
     */
    public void setCode(@Nullable java.lang.String Code) {
        this.verifyCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.verifyCode);
        super.requestRebind();
    }
    /**
     * The phone box is rewritten on the next executeBindings, whose mask 0xa includes bit 0x2.
     */
    public void setPhone(@Nullable java.lang.String Phone) {
        this.phoneNumber = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.newPhoneNumber);
        super.requestRebind();
    }
    /**
     * Bit 0x4 appears in no mask that executeBindings tests, so a new view model changes no view;
     * the click handlers read mViewModel only when a click happens.
     */
    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.BindNewPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String code = verifyCode;
        java.lang.String phone = phoneNumber;
        BindNewPhoneViewModel viewModel = mViewModel;

        // Mask 0xa is phone (0x2) or initial bind (0x8); a lone setCode call leaves only 0x1, so
        // this block is skipped and the phone box is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, phone);
        }
        // Runs only on the initial bind or after invalidateAll, so the watchers and click
        // listeners are attached once rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEditandroidTextAttrChanged);
            this.submitView.setOnClickListener(mCallback2);
            this.sendCodeView.setOnClickListener(mCallback1);
        }
        // Mask 0x9 is code (0x1) or initial bind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, code);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                java.lang.String code = verifyCode;
                java.lang.String phone = phoneNumber;
                BindNewPhoneViewModel viewModel = mViewModel;
                // With no view model set, the submit click is dropped without any effect.
                if (viewModel != null) {
                    viewModel.bindPhone(phone, code);
                }
                break;
            }
            // Send-code click requests a code for the phone only; the code field is not read.
            case 1: {
                // localize variables for thread safety
                java.lang.String phone = phoneNumber;
                BindNewPhoneViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendVerifyCode(phone);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 code, 0x2 phone, 0x4 viewModel, 0x8 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
