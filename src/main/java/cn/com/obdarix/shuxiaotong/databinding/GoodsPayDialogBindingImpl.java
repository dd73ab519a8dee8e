/*
 * Binds the goods payment dialog: the two option rows get click listeners that call
 * GoodsPayViewModel.payNow with 1 or 2. Bit 0x1 marks a new view model, and 0x2 is the full
 * invalidation from the constructor. executeBindings acts only on 0x2 and attaches the listeners
 * once, because each click reads mViewModel when it happens.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import cn.com.obdarix.shuxiaotong.R;

public class GoodsPayDialogBindingImpl extends GoodsPayDialogBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id; slot 0 is the root, and slots 1 and 2 are the option rows
        // that receive listeners.
        sViewsWithIds.put(R.id.tvPayTitle, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ivPayIcon, 5);
        sViewsWithIds.put(R.id.tvPayTitle2, 6);
        sViewsWithIds.put(R.id.ivPayIcon2, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public GoodsPayDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the three tagged views plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoodsPayDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange always returns false. Slot 1 becomes
        // layoutOption1 and slot 2 layoutOption2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        this.layoutOption1.setTag(null);
        this.layoutOption2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 are the cases onItemClick switches on; executeBindings puts 1 on
        // layoutOption1 and 2 on layoutOption2.
        mCallback2 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is outside the 0x2 mask, so the requested pass changes nothing on screen;
            // the listeners pick up the new view model on the next click.
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change made during the pass
            // schedules a new one.
            mDirtyFlags = 0;
        }
        cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayViewModel viewModel = mViewModel;

        // Only the full pass attaches listeners, so they are set once per invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutOption1.setOnClickListener(mCallback1);
            this.layoutOption2.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The callback id is also the payment choice passed on: tapping layoutOption1 calls
        // payNow(1), and tapping layoutOption2 calls payNow(2). With no view model set, the tap
        // does nothing.
        switch(callbackArg_0) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.payNow(2);
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.payNow(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
