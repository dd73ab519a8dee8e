/*
 * Binds a layout made of a FrameLayout root and one text view to a detail model and a home view
 * model, and turns clicks on the text view into a group-click call on the view model. The setters
 * record a dirty bit under the object's lock and request a rebind. executeBindings later takes and
 * clears those bits, and attaches the click listener only on a full rebind. The click handler
 * reads both variables at click time, so neither setter has to touch the views.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.HomeDetailModel;
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel;

public class HomeShowDetailBindingImpl extends HomeShowDetailBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    private final FrameLayout mboundView0;
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Dirty bits are 0x1 for model set, 0x2 for view model set and 0x4 for full rebind. The field
     * starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4. It is
     * guarded by this object's lock.
     */
    private long mDirtyFlags = -1L;
    public HomeShowDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds two views in the layout: index 0 is the root FrameLayout and index 1 is the text
        // view passed to the base class as detailText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private HomeShowDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
        // BR.item carries the detail model and BR.viewModel the view model; any other id returns
        // false, so the caller knows the variable was not taken.
        if (BR.item == variableId) {
            setModel((HomeDetailModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(HomeDetailModel Model) {
        this.mDetailModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and clearing the bits under the lock means a setter that runs during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeDetailModel model = mDetailModel;
        HomeViewModel viewModel = mViewModel;
        // The listener reads mDetailModel and mViewModel when the click happens, so it is attached once
        // and never needs rebinding when they change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.detailText.setOnClickListener(mCallback0);
        }
    }
    @Override
    public final void onItemClick(int sourceIndex, android.view.View view) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        HomeViewModel viewModel = mViewModel;
        // viewModel.onGroupClick(model.getGroup())
        boolean viewModelOnGroupClickModelGetGroup = false;
        // model
        HomeDetailModel model = mDetailModel;



        // The group click fires only when both variables are non-null at click time; otherwise the
        // tap does nothing. For example, a view model set with no model yet ignores the tap.
        modelJavaLangObjectNull = (model) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (modelJavaLangObjectNull) {

                viewModelOnGroupClickModelGetGroup = true;
            }
        }
        if (viewModelOnGroupClickModelGetGroup) {
            viewModel.onGroupClick(model.getGroup());
        }
    }
}
