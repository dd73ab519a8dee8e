/*
 * Binds the book-knowledge layout to a BookKnowledgeViewModel whose values are mostly LiveData:
 * network state, refreshing, network error, loading, title and the unit list. Each LiveData is
 * observed in one of six local slots, and each slot's change handler sets its own bit in
 * mDirtyFlags (0x1 to 0x20). Two more bits exist: 0x40 for a new view model and 0x80 for a full
 * rebind. executeBindings takes and clears the bits, re-reads and re-registers only the values
 * whose masks match, and pushes the results into the list, refresh layout, empty text, title bar
 * and an included loading layout. The included layout's own pending work runs last.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookUnit;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.BookKnowledgeViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState;
import cn.com.obdarix.shuxiaotong.support.mvvm.Status;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityBookKnowledgeBindingImpl extends ActivityBookKnowledgeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included loading layout sits inside the root (slot 0) and takes slot 4 of the
        // six-slot array. Its binding object, not a view, lands in that slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"support_include_loading"},
            new int[] {4},
            new int[] {cn.com.obdarix.shuxiaotong.R.layout.support_include_loading});
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id alone; slots 0 to 3 are found by binding tags.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tb_book_knowledge, 5);
    }
    private final ConstraintLayout mboundView0;
    private final SupportIncludeLoadingBinding mboundView01;

    public ActivityBookKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBookKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots that onFieldChange switches over.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[3]
            , (PullRefreshLayout) bindings[2]
            , (TitleBar) bindings[5]
            , (TextView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (SupportIncludeLoadingBinding) bindings[4];
        // Registers the included binding as a child so that it rebinds along with this one.
        setContainedBinding(this.mboundView01);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 makes every mask below match on the first pass. The included binding is
                // invalidated too, so it also rebinds fully.
                mDirtyFlags = 0x80L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BookKnowledgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BookKnowledgeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings, so a new model makes all six LiveData
            // values be read and registered again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the same owner. LiveData registered through
        // updateLiveDataRegistration only reports changes while a lifecycle owner is set.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered under in executeBindings. Slot 2 is
        // registered with isNetError() and slot 3 with isLoading().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkState((LiveData<NetworkState>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmpty((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelBookUnits((LiveData<List<BookUnit>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkState(LiveData<NetworkState> ViewModelNetworkState, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(MutableLiveData<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2's handler, reached from isNetError(); its bit 0x4 is part of mask 0xe4.
     */
    private boolean onChangeViewModelFlag(LiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3's handler, reached from isLoading(); its bit 0x8 drives mask 0xc8 and the loading
     * include.
     */
    private boolean onChangeViewModelEmpty(LiveData<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookUnits(LiveData<List<BookUnit>> ViewModelBookUnits, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a LiveData change that lands during this
            // pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        BookKnowledgeViewModel viewModel = mViewModel;
        boolean viewModelNetworkErrorValue;
        List<BookUnit> viewModelBookUnitsValue;
        boolean viewModelBookUnitsEmpty;
        Function0<Unit> viewModelOnRefresh;
        Function0<Unit> viewModelOnRetry;
        Boolean viewModelLoadingValue;
        String viewModelTitleValue;
        boolean refreshEnabled;
        int viewModelEmptyResId;
        boolean viewModelRefreshingValue;
        ItemBindingHolder viewModelItemHolder;

        // 0xff covers every bit in use. If none is set, the final else branch skips every read.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xe4 is network error (0x4) and unit list (0x20), plus a new model or full
            // rebind. For example, a new unit list sets 0x20, so emptiness, error and the empty
            // resource are all recomputed together for setLoadState.
            if ((dirtyFlags & 0xe4L) != 0) {
                LiveData<Boolean> viewModelNetworkError;
                LiveData<List<BookUnit>> viewModelBookUnits;
                if (viewModel != null) {
                    viewModelEmptyResId = viewModel.getTitleRes();
                    viewModelNetworkError = viewModel.isNetError();
                    viewModelBookUnits = viewModel.getUnits();
                } else {
                    viewModelBookUnits = null;
                    viewModelNetworkError = null;
                    viewModelEmptyResId = 0;
                }
                // Registering again on each pass moves the observer to the model's current
                // LiveData; a null argument leaves the slot unobserved.
                updateLiveDataRegistration(2, viewModelNetworkError);
                updateLiveDataRegistration(5, viewModelBookUnits);
                Boolean networkErrorBoxed = viewModelNetworkError != null ? viewModelNetworkError.getValue() : null;
                if (viewModelBookUnits != null) {
                    viewModelBookUnitsValue = viewModelBookUnits.getValue();
                } else {
                    viewModelBookUnitsValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing error value counts as no
                // error.
                viewModelNetworkErrorValue = safeUnbox(networkErrorBoxed);
                viewModelBookUnitsEmpty = ListUtils.isEmpty(viewModelBookUnitsValue);
            } else {
                viewModelBookUnitsEmpty = false;
                viewModelNetworkErrorValue = false;
                viewModelBookUnitsValue = null;
                viewModelEmptyResId = 0;
            }
            // Mask 0xc1 ties the refresh-enabled flag to network state. With no state value, the
            // status is null, which is not RUNNING, so refreshing is enabled; only a RUNNING
            // status turns it off.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<NetworkState> viewModelNetworkState;
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.getNetState();
                } else {
                    viewModelNetworkState = null;
                }
                updateLiveDataRegistration(0, viewModelNetworkState);
                NetworkState viewModelNetworkStateValue;
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateValue = viewModelNetworkState.getValue();
                } else {
                    viewModelNetworkStateValue = null;
                }
                // refreshing is allowed unless a request is already running
                if ((viewModelNetworkStateValue != null ? viewModelNetworkStateValue.getStatus() : null) != Status.RUNNING) {
                    refreshEnabled = true;
                } else {
                    refreshEnabled = false;
                }
            } else {
                refreshEnabled = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<Boolean> viewModelRefreshing;
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.getRefreshing();
                } else {
                    viewModelRefreshing = null;
                }
                updateLiveDataRegistration(1, viewModelRefreshing);
                // A null or unset refreshing value unboxes to false.
                viewModelRefreshingValue = safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            } else {
                viewModelRefreshingValue = false;
            }
            // The refresh and retry actions are plain values, not LiveData. So they are read again
            // only on a new model or a full rebind (0xc0).
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                viewModelOnRefresh = viewModel.getRefreshAction();
                viewModelOnRetry = viewModel.getRetryAction();
            } else {
                viewModelOnRefresh = null;
                viewModelOnRetry = null;
            }
            // The item binding holder is also read whenever the list changes, because setItems
            // below takes both together.
            if ((dirtyFlags & 0xe0L) != 0 && viewModel != null) {
                viewModelItemHolder = viewModel.getItemBinding();
            } else {
                viewModelItemHolder = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    // Left as a boxed Boolean, possibly null, and passed to the loading include
                    // unchanged.
                    viewModelLoadingValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingValue = null;
                }
            } else {
                viewModelLoadingValue = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
        } else {
            // No setter below runs in this case, because each one tests a mask within 0xff. These
            // values only give every variable a definite assignment.
            viewModelEmptyResId = 0;
            viewModelBookUnitsEmpty = false;
            viewModelNetworkErrorValue = false;
            viewModelItemHolder = null;
            viewModelBookUnitsValue = null;
            viewModelOnRefresh = null;
            viewModelOnRetry = null;
            viewModelLoadingValue = null;
            viewModelRefreshingValue = false;
            refreshEnabled = false;
            viewModelTitleValue = null;
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            // setOnRetry comes from the loadandretry package, while the refresh calls use the
            // pullrefreshlayout package's ViewBindingKt, so those are written with their full name
            // to avoid the clash.
            ViewBindingKt.setOnRetry(this.recyclerView, viewModelOnRetry);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.bindRefreshListener(this.refreshLayout, viewModelOnRefresh);
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            // The empty flag, the network error flag and the resource from getTitleRes are passed
            // together, so a change to any one redraws the load state as a whole. A resource id of
            // 0, as when no model is set, skips the setText just below.
            ViewBindingKt.setLoadState(this.recyclerView, viewModelBookUnitsEmpty, viewModelNetworkErrorValue, viewModelEmptyResId);
            // The empty text shows the empty-list message, and only while the list is empty.
            if (viewModelEmptyResId != 0) this.emptyText.setText(viewModelEmptyResId);
            this.emptyText.setVisibility(viewModelBookUnitsEmpty ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // With no model, setItems receives a null holder and a null list.
            RecycleViewBindingKt.setItems(this.recyclerView, viewModelItemHolder, viewModelBookUnitsValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Set before executeBindingsOn at the end, so the include applies it in this same
            // pass.
            this.mboundView01.setLoading(viewModelLoadingValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.setRefreshing(this.refreshLayout, viewModelRefreshingValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Refresh enabling follows network state only. Refreshing (0x2) is bound separately
            // just above, so the spinner and the enabled flag can change independently.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.setRefreshEnabled(this.refreshLayout, refreshEnabled);
        }
        // Mask 0xd0 is the title LiveData (0x10) plus a new model or full rebind.
        if ((dirtyFlags & 0xd0L) != 0) {
            // The title bar shows the book's title once one has come, the layout's own until then.
            if (!TextUtils.isEmpty(viewModelTitleValue)) this.titleBar.setTitle(viewModelTitleValue);
        }
        // Runs whether or not any of this binding's own bits were set, so the include's own
        // pending changes are applied here too.
        executeBindingsOn(this.mboundView01);
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
