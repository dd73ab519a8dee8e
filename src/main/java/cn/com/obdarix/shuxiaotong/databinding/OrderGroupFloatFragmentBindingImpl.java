/*
 * Binds the order-group float layout by passing the view model's item binding and the current
 * value of its groups LiveData into the RecyclerView through setItems. It uses three dirty bits:
 * 0x1 for a change in the groups LiveData, 0x2 for a new view model and 0x4 for a full
 * invalidation. Any of these bits runs the single binding step, which re-reads both values.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.OrderGroupFloatViewModel;
import cn.like.library.ItemBindingHolder;

import java.util.List;

public class OrderGroupFloatFragmentBindingImpl extends OrderGroupFloatFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes and no views found only by id, so mapBindings fills just two
        // slots, the root and the list.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OrderGroupFloatFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrderGroupFloatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable field, slot 0, which holds the groups LiveData.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.frameLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only fieldId 0, a change of the whole value, sets bit 0x1 and requests a rebind; any other
     * fieldId returns false.
     */
    private boolean onOrderGroupsChanged(MutableLiveData<List<OrderGroup>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderGroupsChanged((MutableLiveData<List<OrderGroup>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the invalidation bit rather than adding it. That bit alone
            // is enough to make the mask 0x7 match.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderGroupFloatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OrderGroupFloatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderGroupFloatViewModel viewModel = mViewModel;
        List viewModelOrderGroupsGetValue = null;
        ItemBindingHolder viewModelOrderGroupsAdapterBinding = null;
        LiveData<List<OrderGroup>> viewModelOrderGroups = null;

        // The mask 0x7 covers all three bits, so every kind of change re-reads both the item
        // binding and the list.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        viewModelOrderGroupsAdapterBinding = viewModel.getItemBinding();
                        viewModelOrderGroups = viewModel.getGroups();
                    }
                    // Moves the observer in slot 0 to the current LiveData, or drops it when the
                    // view model or its groups are null.
                    updateLiveDataRegistration(0, viewModelOrderGroups);

                    if (viewModelOrderGroups != null) {
                        viewModelOrderGroupsGetValue = viewModelOrderGroups.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model gives setItems a null binding and a null list.
            RecycleViewBindingKt.setItems(this.recyclerView, viewModelOrderGroupsAdapterBinding, viewModelOrderGroupsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
