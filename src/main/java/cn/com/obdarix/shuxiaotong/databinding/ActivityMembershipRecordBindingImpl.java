/*
 * Concrete binding that keeps the membership record list, its refresh layout and an included
 * loading view in step with a MembershipRecordViewModel. Each of six LiveData slots sets one bit
 * in mDirtyFlags when it changes, setViewModel sets the view-model bit and invalidateAll sets the
 * full-invalidate bit, and every path then requests a rebind. executeBindings later takes and
 * clears those bits under the lock and re-reads only the LiveData whose masks are hit. It
 * re-registers them, pushes the values through the adapter functions, and finally runs the
 * included loading binding.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.MembershipRecordViewModel;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState;
import cn.com.obdarix.shuxiaotong.support.mvvm.Status;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityMembershipRecordBindingImpl extends ActivityMembershipRecordBinding  {

    /**
     * Slot table for mapBindings: six binding slots in all, with the root (slot 0) hosting the
     * included loading layout in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"support_include_loading"},
            new int[] {3},
            new int[] {R.layout.support_include_loading});
        // Views that carry an id but no expression: the title bar and hint text land in slots 4
        // and 5, while slots 1 and 2 hold the tagged refresh layout and list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.hint_text, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Included loading layout binding; invalidation, pending checks, the lifecycle owner and each
     * binding pass are forwarded to it.
     */
    @NonNull
    private final SupportIncludeLoadingBinding mboundView3;
    // 0x80: everything invalid, 0x40: view model changed, lower bits: its observed LiveData fields
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once with the slot tables above and hands the resulting
     * six-entry array to the private constructor.
     */
    public ActivityMembershipRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMembershipRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (LoadMoreRecyclerView) bindings[2]
            , (PullRefreshLayout) bindings[1]
            , (TitleBar) bindings[4]
            , (TextView) bindings[5]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (SupportIncludeLoadingBinding) bindings[3];
        // Registers the included loading binding as a child of this one so it is rebound along
        // with it.
        setContainedBinding(this.mboundView3);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass; until it runs, no view shows view-model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full invalidate supersedes any
                // single-field bits already pending.
                mDirtyFlags = 128L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading binding counts as pending here too, so a caller
        // waiting for a settled UI also waits for it.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves state untouched and returns
        // false, so the caller can tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((MembershipRecordViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MembershipRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 alone is enough to re-read every LiveData and callback, since every mask in
            // executeBindings includes it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its own LiveData under the same lifecycle as
        // this one.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration: 0 network state, 1
        // refresh flag, 2 end flag, 3 items, 4 the net-error LiveData, 5 loading. Unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkState((LiveData<NetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEnd((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((MutableLiveData<List<Object>>) object, fieldId);
            case 4 :
                return onChangeViewModelHasData((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(LiveData<NetworkState> ViewModelNetworkState, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; only then is bit 0x1 (slot 0) set and
        // true returned so a rebind is scheduled. The five handlers below follow the same rule
        // with bits 0x2 up to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshEnabled(MutableLiveData<Boolean> ViewModelRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnd(LiveData<Boolean> ViewModelIsEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData<List<Object>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasData(LiveData<Boolean> ViewModelHasData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembershipRecordViewModel viewModel = this.viewModel;
        List viewModelItemsGetValue = null;
        boolean viewModelItemsIsEmpty = false;
        boolean viewModelHasDataGetValue = false;
        int viewModelEmptyState = 0;
        boolean viewModelNetworkStateNotRunning = false;
        boolean viewModelRefreshEnabledGetValue = false;
        boolean viewModelIsEndGetValue = false;
        Boolean viewModelLoadingGetValue = null;
        ItemBindingHolder viewModelItemBinding = null;
        Function0<PagedList<MembershipRecord>> viewModelLoadMore = null;
        Function0<Unit> viewModelRefresh = null;
        Function0<Unit> viewModelRetry = null;

        // Values are read only when some bit is set. Every block below also fires on 0x80 or 0x40,
        // so a new view model re-reads everything.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xd8 covers items (0x08), the net-error LiveData (0x10), the view model and full
            // invalidate. The empty flag, error flag and empty-message resource feed the retry
            // state together, so a change to either LiveData recomputes all three.
            if ((dirtyFlags & 0xd8L) != 0) {
                LiveData viewModelItems = null;
                LiveData<Boolean> viewModelHasData = null;
                if (viewModel != null) {
                    viewModelEmptyState = viewModel.getEmptyMessageRes();
                    viewModelItems = viewModel.getResultLiveData();
                    // The value bound as viewModelHasData comes from getNetErrorLiveData.
                    viewModelHasData = viewModel.getNetErrorLiveData();
                }
                // Registration re-points each slot at the current view model's LiveData; with no
                // view model the slots receive null and stop observing.
                updateLiveDataRegistration(3, viewModelItems);
                updateLiveDataRegistration(4, viewModelHasData);

                if (viewModelItems != null) {
                    viewModelItemsGetValue = (List) viewModelItems.getValue();
                }
                Boolean viewModelHasDataValue = viewModelHasData != null ? viewModelHasData.getValue() : null;

                viewModelItemsIsEmpty = ListUtils.isEmpty(viewModelItemsGetValue);
                // safeUnbox turns a null Boolean into false, so an unset error LiveData reads as
                // no error.
                viewModelHasDataGetValue = ViewDataBinding.safeUnbox(viewModelHasDataValue);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<NetworkState> viewModelNetworkState = null;
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.getNetworkStateLiveData();
                }
                updateLiveDataRegistration(0, viewModelNetworkState);

                NetworkState viewModelNetworkStateGetValue = null;
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateGetValue = viewModelNetworkState.getValue();
                }

                // True unless the current state reports RUNNING, so a null state, a null LiveData
                // or no view model all yield true. For example, a state moving from RUNNING to any
                // other status flips this to true and finishes the refresh below.
                viewModelNetworkStateNotRunning = (viewModelNetworkStateGetValue != null ? viewModelNetworkStateGetValue.getStatus() : null) != Status.RUNNING;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelRefreshEnabled = null;
                if (viewModel != null) {
                    viewModelRefreshEnabled = viewModel.getRefreshLiveData();
                }
                updateLiveDataRegistration(1, viewModelRefreshEnabled);

                viewModelRefreshEnabledGetValue = ViewDataBinding.safeUnbox(viewModelRefreshEnabled != null ? (Boolean) viewModelRefreshEnabled.getValue() : null);
            }
            // The three callbacks are plain properties, not LiveData, so they are re-read only
            // when the view model is replaced or everything is invalidated. With no view model
            // they stay null, and null is handed to the adapters.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelLoadMore = viewModel.getLoadMore();
                viewModelRefresh = viewModel.getRefresh();
                viewModelRetry = viewModel.getRetry();
            }
            // The item binding is also fetched on an items change (0x08), because setItems below
            // needs both values together.
            if ((dirtyFlags & 0xc8L) != 0 && viewModel != null) {
                viewModelItemBinding = viewModel.getItemBinding();
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> viewModelIsEnd = null;
                if (viewModel != null) {
                    viewModelIsEnd = viewModel.getEndLiveData();
                }
                updateLiveDataRegistration(2, viewModelIsEnd);

                viewModelIsEndGetValue = ViewDataBinding.safeUnbox(viewModelIsEnd != null ? viewModelIsEnd.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(5, viewModelLoading);

                // Left as a nullable Boolean; the included loading binding receives null when
                // there is no LiveData or no value.
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
        }

        // Apply phase: each adapter call reuses the mask of the values it consumes. For example,
        // if only the network state changed, dirtyFlags is 0x01 and only finishRefresh runs.
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingKt.setNoMoreData(this.recyclerView, viewModelIsEndGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingKt.bindOnLoadMore(this.recyclerView, viewModelLoadMore);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.recyclerView, viewModelRetry);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.bindRefreshListener(this.refreshLayout, viewModelRefresh);
        }
        if ((dirtyFlags & 0xd8L) != 0) {
            // Receives all three values from the 0xd8 block at once, so the adapter always sees
            // the empty flag and the error flag from the same pass.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setRetryState(this.recyclerView, viewModelItemsIsEmpty, viewModelHasDataGetValue, viewModelEmptyState);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Runs after setRetryState in the same pass and passes the item binding with the
            // current list, which is null when there is no items LiveData or no view model.
            ViewBindingKt.setItems(this.recyclerView, viewModelItemBinding, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView3.setLoading(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.callRefresh(this.refreshLayout, viewModelRefreshEnabledGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.finishRefresh(this.refreshLayout, viewModelNetworkStateNotRunning);
        }
        // Runs the included loading binding last, after its loading value was set above, so it
        // reflects that value in this same pass.
        executeBindingsOn(mboundView3);
    }
}
