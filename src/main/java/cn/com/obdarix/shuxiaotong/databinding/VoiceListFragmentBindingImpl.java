/*
 * Binds a list screen to its view model: a root LinearLayout, a load-more RecyclerView and a
 * tappable action text. setViewModel and the three LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * only the view-model values whose bits are set, re-observes the three LiveData slots and passes
 * the values to the RecyclerView adapters. A tap on the action text comes back through
 * onItemClick, which asks the view model to invalidate its source. Every method here that touches
 * mDirtyFlags does so inside synchronized(this), so change callbacks on other threads cannot lose
 * bits.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VoiceListFragmentBindingImpl extends VoiceListFragmentBinding  implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView actionText;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated root and fills a three-slot array from the layout's binding
     * tags: 0 is the root LinearLayout, 1 the RecyclerView and 2 the action TextView. Both static
     * tables are null because there are no included layouts and no views found only by id.
     */
    public VoiceListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VoiceListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local slots, matching slots 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (cn.com.obdarix.loadmore.LoadMoreRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) drops the binding tag once the view has been found; setRootTag then marks
        // the root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.actionText = (android.widget.TextView) bindings[2];
        this.actionText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        // Must run last: it sets the full-refresh bit and requests the first bind only after every
        // view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assignment overwrites the flags instead of ORing into them. Bit 0x10 alone matches
        // every mask in executeBindings (0x1f, 0x1a, 0x19, 0x1c, 0x18 and 0x10), so the next pass
        // refreshes every binding and attaches the click listener.
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoiceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoiceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeListData((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 2 :
                return onChangeEmptyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0. Only then is bit 0x1 set and true returned, which
     * tells the base class to schedule a rebind.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 follows the same pattern. Its bit 0x2 drives the items mask 0x1a.
     */
    private boolean onChangeListData(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 follows the same pattern. Its bit 0x4 drives the empty-state mask 0x1c.
     */
    private boolean onChangeEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Snapshotting and clearing in one locked step means a change recorded while the views are
        // being updated sets a fresh bit for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The field is read once, so the whole pass uses one view model even if setViewModel runs
        // at the same time.
        cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel viewModel = mViewModel;
        cn.like.library.ItemBindingHolder viewModelItemBinding = null;
        java.util.List viewModelListData = null;
        boolean viewModelDataEndBoolean = false;
        boolean viewModelEmptyStateBoolean = false;
        kotlin.jvm.functions.Function0 viewModelLoadMoreAction = null;
        kotlin.jvm.functions.Function0 viewModelRetryAction = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x1a combines the list bit 0x2, the model bit 0x8 and the full-refresh bit
            // 0x10. The item binding and the list are read together because setItems needs both.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData viewModelListDataLiveData = null;
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.listData
                    viewModelListDataLiveData = viewModel.getResultLiveData();
                }
                // This call runs even when the model is null, so the previous model's list
                // LiveData stops being observed. The slot number must match case 1 in
                // onFieldChange.
                updateLiveDataRegistration(1, viewModelListDataLiveData);
                if (viewModelListDataLiveData != null) {
                    // read viewModel.listData.getValue()
                    viewModelListData = (java.util.List) viewModelListDataLiveData.getValue();
                }
            }
            // Mask 0x19 combines the end bit 0x1 with 0x8 and 0x10. safeUnbox turns a missing
            // LiveData or a null value into false, so setNoMoreData then receives false.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData viewModelDataEnd = null;
                if (viewModel != null) {
                    // read viewModel.dataEnd
                    viewModelDataEnd = viewModel.dataEnd();
                }
                updateLiveDataRegistration(0, viewModelDataEnd);
                // read viewModel.dataEnd.getValue()
                viewModelDataEndBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataEnd != null ? (java.lang.Boolean) viewModelDataEnd.getValue() : null);
            }
            // Mask 0x1c combines the empty-state bit 0x4 with 0x8 and 0x10. A null LiveData or a
            // null value again unboxes to false.
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.LiveData viewModelEmptyState = null;
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.initNetError();
                }
                updateLiveDataRegistration(2, viewModelEmptyState);
                // read viewModel.emptyState.getValue()
                viewModelEmptyStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyState != null ? (java.lang.Boolean) viewModelEmptyState.getValue() : null);
            }
            // The retry and load-more actions are plain values, not LiveData, so they refresh only
            // when the model is replaced (0x8) or on a full refresh (0x10). With a null model both
            // stay null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.retryAction
                viewModelRetryAction = viewModel.getRetry();
                // read viewModel.loadMoreAction
                viewModelLoadMoreAction = viewModel.getLoadMore();
            }
        }
        // Only the full-refresh bit attaches the listener, so this happens once after construction
        // and again on each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionText.setOnClickListener(mCallback2);
        }
        // Example: when only the empty-state LiveData changes, dirtyFlags is 0x4. Then 0x4 & 0x1a
        // and 0x4 & 0x19 are 0 and 0x4 & 0x1c is 4, so only setLoadState runs.
        if ((dirtyFlags & 0x19L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setNoMoreData(this.recyclerView, viewModelDataEndBoolean);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.bindOnLoadMore(this.recyclerView, viewModelLoadMoreAction);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.recyclerView, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The empty-state flag is passed between a fixed false and a fixed 0.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setLoadState(this.recyclerView, false, viewModelEmptyStateBoolean, 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setItems(this.recyclerView, viewModelItemBinding, viewModelListData);
        }
    }

    /**
     * Handles taps on actionText. The source id and the clicked view are not used.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoiceListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap with no view model set does nothing. The local copy keeps the null check and the
        // call on the same object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.invalidateSource();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataEnd
        flag 1 (0x2L): viewModel.listData
        flag 2 (0x4L): viewModel.emptyState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
