/*
 * Binds a report-list screen's view model to a pull-to-refresh layout, a load-more list and an
 * included loading layout. The view model arrives through setVariable or setViewModel, which sets
 * a dirty bit and requests a rebind. Each LiveData it exposes is registered under a local field
 * id, so a later change to one sets its own bit in mDirtyFlags. executeBindings takes and clears
 * those bits, reads only the LiveData whose masks are hit, pushes the values into the views
 * through binding adapters, and then runs the included layout's bindings. Every flag read and
 * write goes through synchronized(this).
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.main.ui.mine.EvaluationReportListViewModel;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState;
import cn.com.obdarix.shuxiaotong.support.mvvm.Status;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class EvaluationReportListActivityBindingImpl extends EvaluationReportListActivityBinding {

    /**
     * Declares one included layout, inflated from support_include_loading into slot 3 under the
     * root in slot 0; 5 is the total number of bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"support_include_loading"},
            new int[] {3},
            new int[] {cn.com.obdarix.shuxiaotong.R.layout.support_include_loading});
        // titleBar has an id but no binding expression, so it is placed in slot 4 and only handed
        // to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.titleBar, 4);
    }
    /**
     * Bits of pending work: 0x1 network state, 0x2 refreshing, 0x4 load-more enabled, 0x8 items,
     * 0x10 error, 0x20 initial loading, 0x40 page list, 0x80 view model, 0x100 full invalidate. It
     * starts as all ones, and the constructor's invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final SupportIncludeLoadingBinding mboundView3;

    public EvaluationReportListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EvaluationReportListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable fields, matching ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (PullRefreshLayout) bindings[1]
            , (LoadMoreRecyclerView) bindings[2]
            , (TitleBar) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (SupportIncludeLoadingBinding) bindings[3];
        // Registers the included binding so it shares this binding's rebind cycle.
        setContainedBinding(this.mboundView3);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observers in the loading layout follow the same lifecycle as the
        // outer binding.
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout also counts as pending here.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x100 instead of OR-ing still refreshes everything, because every mask in
            // executeBindings contains 0x100.
            mDirtyFlags = 256;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and the handler it reaches
        // decides the bit. In executeBindings, slot 2 holds load-more enabled (bit 0x4), slot 4
        // the error flag (0x10), slot 5 initial loading (0x20) and slot 6 the page list (0x40).
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkState((LiveData<NetworkState>) object, fieldId);
            case 1 :
                return onChangeRefreshing((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeEmpty((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeItems((MutableLiveData<List<Object>>) object, fieldId);
            case 4 :
                return onChangeHasMore((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeHeaders((MutableLiveData<List<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkState(LiveData<NetworkState> LiveDataNetworkState, int fieldId) {
        // fieldId 0 means the LiveData's value changed; any other id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(MutableLiveData<Boolean> MutableLiveDataBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(MutableLiveData<List<Object>> MutableLiveDataListObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasMore(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> LiveDataBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaders(MutableLiveData<List<Object>> MutableLiveDataListObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than viewModel returns false, so the caller learns the variable is
        // not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EvaluationReportListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EvaluationReportListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of every mask used in executeBindings, so a new view model re-reads and
            // re-registers every LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a change that arrives during binding sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EvaluationReportListViewModel viewModel = mViewModel;
        boolean refreshing;
        Function0 loadMore;
        boolean dataEmpty;
        Boolean loading;
        List items;
        ItemBindingHolder itemBinding;
        Function0 retry;
        boolean error;
        boolean loadMoreEnabled;
        boolean refreshEnabled;
        Function0 refresh;

        // 0x1ff is every bit. If none is set, all outputs keep their defaults and the masks below
        // touch no view.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelNetworkState;
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.getNetworkState();
                } else {
                    viewModelNetworkState = null;
                }
                // Re-registering slot 0 moves the observer from any earlier network-state LiveData
                // to this one, or to none when it is null.
                updateLiveDataRegistration(0, viewModelNetworkState);
                NetworkState networkState;
                if (viewModelNetworkState != null) {
                    networkState = (NetworkState) viewModelNetworkState.getValue();
                } else {
                    networkState = null;
                }
                // Refresh is enabled unless the status is RUNNING. A null view model, LiveData,
                // value or status all count as not running, so a null state gives refreshEnabled =
                // true.
                if ((networkState != null ? networkState.getStatus() : null) != Status.RUNNING) {
                    refreshEnabled = true;
                } else {
                    refreshEnabled = false;
                }
            } else {
                refreshEnabled = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData viewModelRefreshing;
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.getRefreshing();
                } else {
                    viewModelRefreshing = null;
                }
                updateLiveDataRegistration(1, viewModelRefreshing);
                // safeUnbox turns a null Boolean into false, so a missing value stops the refresh
                // indicator.
                refreshing = safeUnbox(viewModelRefreshing != null ? (Boolean) viewModelRefreshing.getValue() : null);
            } else {
                refreshing = false;
            }
            // The three callbacks are plain view-model properties and are not observed, so they
            // are re-read only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                loadMore = viewModel.getLoadMore();
                refresh = viewModel.getRefresh();
                retry = viewModel.getRetry();
            } else {
                loadMore = null;
                refresh = null;
                retry = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelItems;
                if (viewModel != null) {
                    itemBinding = viewModel.getItemBinding();
                    viewModelItems = viewModel.getResultLiveData();
                } else {
                    viewModelItems = null;
                    itemBinding = null;
                }
                updateLiveDataRegistration(3, viewModelItems);
                if (viewModelItems != null) {
                    items = (List) viewModelItems.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
                itemBinding = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData viewModelLoadMoreEnabled;
                if (viewModel != null) {
                    viewModelLoadMoreEnabled = viewModel.getLoadMoreEnabled();
                } else {
                    viewModelLoadMoreEnabled = null;
                }
                // Load-more enabled is observed in slot 2, so its changes reach onChangeEmpty and
                // set bit 0x4.
                updateLiveDataRegistration(2, viewModelLoadMoreEnabled);
                loadMoreEnabled = safeUnbox(viewModelLoadMoreEnabled != null ? (Boolean) viewModelLoadMoreEnabled.getValue() : null);
            } else {
                loadMoreEnabled = false;
            }
            // 0x1d0 is 0x10 error plus 0x40 page list plus the view-model and invalidate bits.
            // Both values feed one setLoadState call, so a change to either recomputes both.
            if ((dirtyFlags & 0x1d0L) != 0) {
                LiveData viewModelError;
                LiveData viewModelDataList;
                if (viewModel != null) {
                    viewModelError = viewModel.getError();
                    viewModelDataList = viewModel.getPageLiveData();
                } else {
                    viewModelError = null;
                    viewModelDataList = null;
                }
                updateLiveDataRegistration(4, viewModelError);
                updateLiveDataRegistration(6, viewModelDataList);
                Boolean errorValue = viewModelError != null ? (Boolean) viewModelError.getValue() : null;
                List dataList = viewModelDataList != null ? (List) viewModelDataList.getValue() : null;
                error = safeUnbox(errorValue);
                // dataEmpty is taken from the page list, not from the items list bound to the
                // recycler view.
                dataEmpty = ListUtils.isEmpty(dataList);
            } else {
                error = false;
                dataEmpty = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getInitialLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(5, viewModelLoading);
                if (viewModelLoading != null) {
                    // Kept as a nullable Boolean and passed unchanged to the loading layout, which
                    // decides how null is shown.
                    loading = (Boolean) viewModelLoading.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
        } else {
            loading = null;
            refresh = null;
            refreshing = false;
            retry = null;
            loadMore = null;
            refreshEnabled = false;
            loadMoreEnabled = false;
            dataEmpty = false;
            error = false;
            itemBinding = null;
            items = null;
        }
        // Each adapter call below runs only when its own mask is hit, so a change in one LiveData
        // leaves the other views alone.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mboundView3.setLoading(loading);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingKt.setRefreshing(this.refreshLayout, refreshing);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingKt.bindRefreshListener(this.refreshLayout, refresh);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.bindOnLoadMore(this.recyclerView, loadMore);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.recyclerView, retry);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindingKt.setRefreshEnabled(this.refreshLayout, refreshEnabled);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setLoadMoreEnabled(this.recyclerView, loadMoreEnabled);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {
            // The trailing 0 is passed as-is to the load-state adapter.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setLoadState(this.recyclerView, dataEmpty, error, 0);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setItems(this.recyclerView, itemBinding, items);
        }
        // Runs the included layout's pending bindings after this binding's, so the loading value
        // set above is applied in the same pass.
        executeBindingsOn(this.mboundView3);
    }
}
