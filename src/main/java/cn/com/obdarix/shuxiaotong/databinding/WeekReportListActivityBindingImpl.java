/*
 * Concrete binding for the week report list screen: it turns the list view model's live data into
 * calls on the refresh layout and the load-more recycler view. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind, and a change in any watched LiveData sets that
 * LiveData's bit through onFieldChange. executeBindings then takes and clears the bits under the
 * lock and reads only the view model values those bits touch. It re-registers the observed
 * LiveData slots and pushes each value to the views through the project's binding adapters.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportListViewModel;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState;
import cn.com.obdarix.shuxiaotong.support.mvvm.Status;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.mvvm.viewmodel.ListViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class WeekReportListActivityBindingImpl extends WeekReportListActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that have no binding expression but must still be found; mapBindings
     * stores each view at the slot given here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then narrows it to the full-rebind bit 0x40.
     */
    private long mDirtyFlags = -1;

    static {
        // The title bar takes slot 3, after the root (0) and the two tagged views (1 and 2), which
        // gives the four-entry array built below.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.title_bar, 3);
    }

    public WeekReportListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a four-entry array indexed by the
        // layout's binding tags and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeekReportListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves one observer slot per watched LiveData: network state, loading, data end,
        // list and exception, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (PullRefreshLayout) bindings[1]
            , (LoadMoreRecyclerView) bindings[2]
            , (TitleBar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that data binding placed on these views during
        // inflation.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; nothing reaches the views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits, which is enough because
                // 0x40 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Only the viewModel variable is recognised; any other id returns false so the caller can
        // tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // In executeBindings, 0x20 falls inside every mask, so all five LiveData are
            // re-registered against the new object and all three actions are rebound.
            mDirtyFlags |= 0x20L;
        }
        // Notifying BR.viewModel lets observers of this binding's own properties see the swap; the
        // rebind request follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings;
        // returning true marks the binding dirty and leads to a rebind, false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkState((androidx.lifecycle.LiveData<cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDataEnd((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 4 :
                return onChangeViewModelException((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(androidx.lifecycle.LiveData<cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState> ViewModelNetworkState, int fieldId) {
        // fieldId 0 is the event a LiveData observer reports when the value itself changes; only
        // that event sets the network-state bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Same pattern as the handler above, with bit 0x2 for loading; the handlers that follow
        // use 0x4, 0x8 and 0x10 in slot order.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataEnd(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelException(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelException, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during the bind
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model; a null view model leaves
        // every value at its null or false default.
        ListViewModel viewModel = mViewModel;
        // Each value below is computed only under the mask that later applies it, so the null or
        // false placeholder in an else branch never reaches a view.
        boolean statusNotRunning;
        boolean viewModelLoadingGetValue;
        Function0 viewModelOnLoadAction;
        boolean viewModelListEmpty;
        boolean viewModelExceptionGetValue;
        List viewModelListGetValue;
        Function0 viewModelRefreshing;
        ItemBindingHolder viewModelItemBinding;
        boolean viewModelDataEndGetValue;
        NetworkState viewModelNetworkStateGetValue;
        Function0 viewModelRetryAction;

        // flags 0x1-0x10: a watched live data changed, 0x20: new view model, 0x40: full rebind
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x1 | 0x20 | 0x40, so network state is re-read when it changed, when the
            // view model changed, or on a full rebind.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelNetworkState;
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.networkState();
                } else {
                    viewModelNetworkState = null;
                }
                // Re-registering slot 0 moves the observer to the current view model's LiveData;
                // passing null drops observation in that slot.
                updateLiveDataRegistration(0, viewModelNetworkState);
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateGetValue = (NetworkState) viewModelNetworkState.getValue();
                } else {
                    viewModelNetworkStateGetValue = null;
                }
                // A null state or a null status compares unequal to RUNNING and so gives true;
                // only a RUNNING status gives false, which setRefreshEnabled receives below.
                statusNotRunning = (viewModelNetworkStateGetValue != null ? viewModelNetworkStateGetValue.getStatus() : null) != Status.RUNNING;
            } else {
                viewModelNetworkStateGetValue = null;
                statusNotRunning = false;
            }
            // 0x62 adds the loading bit 0x2 to the two view model bits.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // safeUnbox turns a null Boolean into false, so a loading LiveData with no value
                // yet passes false to setRefreshing.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingGetValue = false;
            }
            // The three actions are not observed, so only a new view model or a full rebind (0x60)
            // reads them again.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelOnLoadAction = viewModel.getLoadMore();
                viewModelRefreshing = viewModel.getRefresh();
                viewModelRetryAction = viewModel.getRetry();
            } else {
                viewModelOnLoadAction = null;
                viewModelRefreshing = null;
                viewModelRetryAction = null;
            }
            // 0x68 re-reads the item binding whenever the list changes, because setItems below
            // takes the item binding together with the list.
            if ((dirtyFlags & 0x68L) != 0 && viewModel != null) {
                viewModelItemBinding = viewModel.getItemBinding();
            } else {
                viewModelItemBinding = null;
            }
            // 0x64 adds the data-end bit 0x4.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelDataEnd;
                if (viewModel != null) {
                    viewModelDataEnd = viewModel.dataEnd();
                } else {
                    viewModelDataEnd = null;
                }
                updateLiveDataRegistration(2, viewModelDataEnd);
                viewModelDataEndGetValue = ViewDataBinding.safeUnbox(viewModelDataEnd != null ? (Boolean) viewModelDataEnd.getValue() : null);
            } else {
                viewModelDataEndGetValue = false;
            }
            // 0x78 covers the list bit 0x8 and the exception bit 0x10, because setLoadState needs
            // both values; a change to either one re-reads and re-registers both.
            if ((dirtyFlags & 0x78L) != 0) {
                LiveData viewModelList;
                LiveData viewModelException;
                if (viewModel != null) {
                    viewModelList = viewModel.getResultLiveData();
                    viewModelException = viewModel.initNetError();
                } else {
                    viewModelException = null;
                    viewModelList = null;
                }
                // Slots 3 and 4 must match the list and exception cases in onFieldChange.
                updateLiveDataRegistration(3, viewModelList);
                updateLiveDataRegistration(4, viewModelException);
                if (viewModelList != null) {
                    viewModelListGetValue = (List) viewModelList.getValue();
                } else {
                    viewModelListGetValue = null;
                }
                Boolean viewModelExceptionValue = viewModelException != null ? (Boolean) viewModelException.getValue() : null;
                // ListUtils.isEmpty receives the raw value, which is null when the LiveData or its
                // value is absent.
                viewModelListEmpty = ListUtils.isEmpty(viewModelListGetValue);
                viewModelExceptionGetValue = ViewDataBinding.safeUnbox(viewModelExceptionValue);
            } else {
                viewModelListEmpty = false;
                viewModelExceptionGetValue = false;
                viewModelListGetValue = null;
            }
        } else {
            // No bit below 0x80 is set, so nothing is read here and every apply step below is
            // skipped as well.
            viewModelRefreshing = null;
            viewModelRetryAction = null;
            viewModelLoadingGetValue = false;
            statusNotRunning = false;
            viewModelOnLoadAction = null;
            viewModelNetworkStateGetValue = null;
            viewModelDataEndGetValue = false;
            viewModelListEmpty = false;
            viewModelExceptionGetValue = false;
            viewModelItemBinding = null;
            viewModelListGetValue = null;
        }
        // The apply steps use the same masks as the reads above. For example, a loading change
        // alone gives dirtyFlags 0x2, so among the apply steps only setRefreshing runs.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingKt.setRefreshing(this.refreshLayout, viewModelLoadingGetValue);
        }
        // The refresh, load-more and retry callbacks are bound together because all three come
        // from the 0x60 read.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingKt.bindRefreshListener(this.refreshLayout, viewModelRefreshing);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.bindOnLoadMore(this.recyclerView, viewModelOnLoadAction);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.recyclerView, viewModelRetryAction);
        }
        // The enabled flag and the list's state both come from the same network state value.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingKt.setRefreshEnabled(this.refreshLayout, statusNotRunning);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setState(this.recyclerView, viewModelNetworkStateGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setNoMoreData(this.recyclerView, viewModelDataEndGetValue);
        }
        // The string resource id is passed as it is, alongside the empty and exception flags.
        if ((dirtyFlags & 0x78L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setLoadState(this.recyclerView, viewModelListEmpty, viewModelExceptionGetValue, cn.com.obdarix.shuxiaotong.R.string.week_report_list_empty);
        }
        // A list change alone (0x8) reaches this step and setLoadState, but not the data-end or
        // network steps.
        if ((dirtyFlags & 0x68L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setItems(this.recyclerView, viewModelItemBinding, viewModelListGetValue);
        }
    }
}
