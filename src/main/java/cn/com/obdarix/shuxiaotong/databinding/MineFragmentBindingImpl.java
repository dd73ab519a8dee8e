/*
 * Binds the mine screen's layout to a MineViewModel. It maps the inflated views into fields,
 * watches thirteen LiveData values exposed by the view model, and copies their values into the
 * views on each rebind. Each LiveData owns one bit of mDirtyFlags, from 0x1 to 0x1000; a new view
 * model sets 0x2000, and 0x4000 means a full invalidation. Change callbacks and setViewModel set
 * bits and request a rebind, and executeBindings takes and clears the bits under the object lock,
 * re-reads only the affected values and updates only the matching views. Clicks on five views go
 * through numbered callbacks into onItemClick, which forwards them to the view model.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail;
import cn.com.obdarix.shuxiaotong.main.ui.mine.MineViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.OrderFloatView;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.OrderFloatViewKt;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState;
import cn.com.obdarix.shuxiaotong.support.mvvm.Status;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;
import cn.like.library.ItemBindingHolder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MineFragmentBindingImpl extends MineFragmentBinding implements OnClickListener.Listener {

    /**
     * There is one include: the layout at root index 0 includes support_include_loading, whose
     * binding is stored in slot 13. The total size of the binding array is 21 slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
            0,
            new String[] {"support_include_loading"},
            new int[] {13},
            new int[] {cn.com.obdarix.shuxiaotong.R.layout.support_include_loading});
        // These views are found only by id and carry no expressions, so they take slots 14 to 20
        // and get no tag clearing in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.appBarLayout, 14);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ctl, 15);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.rl_mine_header, 16);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.fl_mine_content, 17);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.iv_patriarch_invitation, 18);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.mine_toolbar, 19);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_mine_count, 20);
    }
    // views
    private final SupportIncludeLoadingBinding mboundView13;
    /**
     * These views carry bindings but have no id, so they are kept private here. mboundView3 and
     * mboundView7 get visibility bindings, and mboundView5 to mboundView8 get click listeners.
     */
    private final LinearLayout mboundView3;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    /**
     * Each callback holds this binding and a source id that is passed back to onItemClick. Ids 1
     * to 4 belong to mboundView5 to mboundView8, and id 5 belongs to settingsImage.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    /**
     * Walks the inflated view tree into a 21-slot array using the include and id tables, then
     * hands the array to the private constructor.
     */
    public MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of local observable fields, one for each LiveData the bindings
        // watch. It matches localFieldId 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13
            , (AppBarLayout) bindings[14]
            , (CollapsingToolbarLayout) bindings[15]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[1]
            , (ImageView) bindings[18]
            , (ImageView) bindings[9]
            , (OrderFloatView) bindings[12]
            , (PullRefreshLayout) bindings[10]
            , (LoadMoreRecyclerView) bindings[11]
            , (RelativeLayout) bindings[16]
            , (Toolbar) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[20]
            );
        // Clears the tags that mapBindings used to locate views with expressions, so those tags no
        // longer hold binding markers.
        this.coordinatorLayout.setTag(null);
        this.headerImage.setTag(null);
        this.settingsImage.setTag(null);
        this.mboundView13 = (SupportIncludeLoadingBinding) bindings[13];
        // Registers the included loading binding as a child of this one, so the base class treats
        // it as part of this binding.
        setContainedBinding(mboundView13);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.orderFloatView.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadMoreList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        // Sets only the full-invalidation bit. That bit is the only one that attaches the click
        // listeners, so the first pass must run with it.
        invalidateAll();
    }
    /**
     * Local field 0 holds the LiveData from getOrderFloatVisible and owns bit 0x1. Only fieldId 0,
     * a change of the whole value, marks the bit; returning true lets the base class request a
     * rebind, and any other fieldId returns false.
     */
    private boolean onFirstFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 holds getRefreshing and owns bit 0x2, handled the same way as field 0.
     */
    private boolean onSecondFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 holds getEntriesVisible and owns bit 0x4.
     */
    private boolean onThirdFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 holds getLoadMoreEnabled and owns bit 0x8.
     */
    private boolean onFourthFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 holds getItems and owns bit 0x10. The item binding is read again on the same
     * bit.
     */
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 holds getKnowledgeEntryVisible and owns bit 0x20.
     */
    private boolean onFifthFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 holds getNetworkState and owns bit 0x40. That bit drives whether
     * pull-to-refresh is enabled.
     */
    private boolean onNetworkStateChanged(androidx.lifecycle.LiveData<cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7 holds getTitleText and owns bit 0x80.
     */
    private boolean onFirstTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 holds getHeaderImageUrl, not a text value, and owns bit 0x100.
     */
    private boolean onSecondTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9 holds getOrderGroups and owns bit 0x200.
     */
    private boolean onOrderGroupsChanged(androidx.lifecycle.MutableLiveData<java.util.List<cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10 holds getLoadFailed and owns bit 0x400.
     */
    private boolean onTenthFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11 holds getInitialLoading and owns bit 0x800.
     */
    private boolean onEleventhFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12 holds getSubtitleText and owns bit 0x1000.
     */
    private boolean onThirdTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sends a change to the handler for its registration slot. The casts are unchecked and depend
     * on each slot holding the type that executeBindings registered there. An unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onThirdFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFourthFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 5 :
                return onFifthFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onNetworkStateChanged((androidx.lifecycle.LiveData<cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState>) object, fieldId);
            case 7 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onOrderGroupsChanged((androidx.lifecycle.MutableLiveData<java.util.List<cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup>>) object, fieldId);
            case 10 :
                return onTenthFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onEleventhFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onThirdTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Replaces all flags with 0x4000 rather than adding to them. Every group mask in
     * executeBindings contains 0x4000, so the next pass re-reads every value and resets every
     * view. The included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        mboundView13.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or the included loading binding still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner to the include, so its LiveData is observed on the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and leaves the binding unchanged,
     * and a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2000 is in every group mask, so the next pass re-reads every value from the new view
     * model and moves each LiveData registration over to it. A null view model unregisters every
     * field and binds false or null values.
     */
    @Override
    public void setViewModel(MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while binding
        // runs sets fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = mViewModel;
        boolean viewModelOrderFloatVisible = false;
        boolean viewModelRefreshing = false;
        boolean viewModelEntriesVisible = false;
        boolean viewModelKnowledgeEntryVisible = false;
        Function0<PagedList<HistogramDetail>> viewModelLoadMore = null;
        Function0<Unit> viewModelRefresh = null;
        List viewModelOrderGroupsGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        String viewModelSubtitleTextGetValue = null;
        List viewModelItemsGetValue = null;
        String viewModelTitleTextGetValue = null;
        ItemBindingHolder viewModelItemBinding = null;
        Function0<Unit> viewModelRetry = null;
        String viewModelHeaderImageUrlGetValue = null;
        boolean viewModelLoadFailed = false;
        boolean viewModelLoadMoreEnabled = false;
        boolean viewModelNotRunning = false;

        // The mask 0x7fff covers all 15 bits: the 13 field bits, the view model bit and the
        // full-invalidation bit.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Each group mask is its own field bit plus 0x2000 and 0x4000. For example, a change
            // in orderFloatVisible sets only 0x1; 0x1 & 0x6001 is not 0, while 0x1 & 0x6002 is 0,
            // so only this block and the visibility update for orderFloatView run.
            if ((dirtyFlags & 0x6001L) != 0) {
                    LiveData<Boolean> viewModelOrderFloatVisibleData = null;
                    if (viewModel != null) {
                        viewModelOrderFloatVisibleData = viewModel.getOrderFloatVisible();
                    }
                    // Moves the observer in slot 0 from the old LiveData to the current one, or
                    // drops it when the current one is null. safeUnbox turns a null value into
                    // false.
                    updateLiveDataRegistration(0, viewModelOrderFloatVisibleData);
                    viewModelOrderFloatVisible = ViewDataBinding.safeUnbox(viewModelOrderFloatVisibleData != null ? viewModelOrderFloatVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    LiveData<Boolean> viewModelRefreshingData = null;
                    if (viewModel != null) {
                        viewModelRefreshingData = viewModel.getRefreshing();
                    }
                    updateLiveDataRegistration(1, viewModelRefreshingData);
                    viewModelRefreshing = ViewDataBinding.safeUnbox(viewModelRefreshingData != null ? viewModelRefreshingData.getValue() : null);
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                    LiveData<Boolean> viewModelEntriesVisibleData = null;
                    if (viewModel != null) {
                        viewModelEntriesVisibleData = viewModel.getEntriesVisible();
                    }
                    updateLiveDataRegistration(2, viewModelEntriesVisibleData);
                    viewModelEntriesVisible = ViewDataBinding.safeUnbox(viewModelEntriesVisibleData != null ? viewModelEntriesVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    LiveData<List<Object>> viewModelItems = null;
                    if (viewModel != null) {
                        // The item binding is read only here, so it refreshes only when items
                        // change, the view model changes or everything is invalidated.
                        viewModelItemBinding = viewModel.getItemBinding();
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(4, viewModelItems);
                    if (viewModelItems != null) {
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    LiveData<Boolean> viewModelLoadMoreEnabledData = null;
                    if (viewModel != null) {
                        viewModelLoadMoreEnabledData = viewModel.getLoadMoreEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelLoadMoreEnabledData);
                    viewModelLoadMoreEnabled = ViewDataBinding.safeUnbox(viewModelLoadMoreEnabledData != null ? viewModelLoadMoreEnabledData.getValue() : null);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    LiveData<Boolean> viewModelKnowledgeEntryVisibleData = null;
                    if (viewModel != null) {
                        viewModelKnowledgeEntryVisibleData = viewModel.getKnowledgeEntryVisible();
                    }
                    updateLiveDataRegistration(5, viewModelKnowledgeEntryVisibleData);
                    viewModelKnowledgeEntryVisible = ViewDataBinding.safeUnbox(viewModelKnowledgeEntryVisibleData != null ? viewModelKnowledgeEntryVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                    LiveData<NetworkState> viewModelNetworkState = null;
                    if (viewModel != null) {
                        viewModelNetworkState = viewModel.getNetworkState();
                    }
                    updateLiveDataRegistration(6, viewModelNetworkState);
                    // If the view model, the LiveData or its value is null, the status comparison
                    // is null != RUNNING, which gives true. Refresh therefore stays enabled
                    // whenever no state is known.
                    NetworkState viewModelNetworkStateGetValue = null;
                    if (viewModelNetworkState != null) {
                        viewModelNetworkStateGetValue = viewModelNetworkState.getValue();
                    }
                // refreshing is allowed while no request is running
                viewModelNotRunning = (viewModelNetworkStateGetValue != null ? viewModelNetworkStateGetValue.getStatus() : null) != Status.RUNNING;
            }
            // The load-more, refresh and retry functions are plain getters, not LiveData. They are
            // re-read only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                viewModelLoadMore = viewModel.getLoadMore();
                viewModelRefresh = viewModel.getRefresh();
                viewModelRetry = viewModel.getRetry();
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    LiveData<String> viewModelTitleText = null;
                    if (viewModel != null) {
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(7, viewModelTitleText);
                    if (viewModelTitleText != null) {
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    LiveData<String> viewModelHeaderImageUrl = null;
                    if (viewModel != null) {
                        viewModelHeaderImageUrl = viewModel.getHeaderImageUrl();
                    }
                    updateLiveDataRegistration(8, viewModelHeaderImageUrl);
                    if (viewModelHeaderImageUrl != null) {
                        viewModelHeaderImageUrlGetValue = viewModelHeaderImageUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    LiveData<List<OrderGroup>> viewModelOrderGroups = null;
                    if (viewModel != null) {
                        viewModelOrderGroups = viewModel.getOrderGroups();
                    }
                    updateLiveDataRegistration(9, viewModelOrderGroups);
                    if (viewModelOrderGroups != null) {
                        viewModelOrderGroupsGetValue = viewModelOrderGroups.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    LiveData<Boolean> viewModelLoadFailedData = null;
                    if (viewModel != null) {
                        viewModelLoadFailedData = viewModel.getLoadFailed();
                    }
                    updateLiveDataRegistration(10, viewModelLoadFailedData);
                    viewModelLoadFailed = ViewDataBinding.safeUnbox(viewModelLoadFailedData != null ? viewModelLoadFailedData.getValue() : null);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    LiveData<Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                        // The initial-loading value stays a boxed Boolean and is handed to the
                        // include's setLoading as it is, so a null value passes through
                        // unconverted.
                        viewModelLoading = viewModel.getInitialLoading();
                    }
                    updateLiveDataRegistration(11, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                    LiveData<String> viewModelSubtitleText = null;
                    if (viewModel != null) {
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(12, viewModelSubtitleText);
                    if (viewModelSubtitleText != null) {
                        viewModelSubtitleTextGetValue = viewModelSubtitleText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // Runs on bit 0x100 or a view model change. A null URL is still passed on, together
            // with Boolean.TRUE and the default_head drawable id as the remaining arguments.
            ViewBindingKt.loadImage(this.headerImage, viewModelHeaderImageUrlGetValue, Boolean.TRUE, Integer.valueOf(cn.com.obdarix.shuxiaotong.R.drawable.default_head));
        }
        // The listeners are attached only under full invalidation because the callback objects are
        // final and do not depend on data. They read mViewModel at click time instead.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.settingsImage.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // Hands the initial-loading value to the included loading binding. That binding
            // applies it when its own bindings execute at the end of this method.
            this.mboundView13.setLoading(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // Shows or hides the entries container from entriesVisible; a null value has already
            // been turned into false.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView3, viewModelEntriesVisible);
        }
        // mboundView7, the book-list entry, has both a click listener and this visibility binding.
        if ((dirtyFlags & 0x6020L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView7, viewModelKnowledgeEntryVisible);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // Group data is bound before visibility. Both run on a view model change, but they
            // otherwise depend on separate bits, 0x200 and 0x1.
            OrderFloatViewKt.setGroupData(this.orderFloatView, viewModelOrderGroupsGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.orderFloatView, viewModelOrderFloatVisible);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.setRefreshing(this.refreshLayout, viewModelRefreshing);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // These three handlers depend only on the view model, so they are rebound together
            // under 0x6000. A null view model passes null functions.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.bindRefreshListener(this.refreshLayout, viewModelRefresh);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.bindOnLoadMore(this.loadMoreList, viewModelLoadMore);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.loadMoreList, viewModelRetry);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // Pull-to-refresh is enabled only while the network state status is not RUNNING.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.setRefreshEnabled(this.refreshLayout, viewModelNotRunning);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setLoadMoreEnabled(this.loadMoreList, viewModelLoadMoreEnabled);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // Only the second argument varies, taken from loadFailed; the other two arguments are
            // fixed constants here.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setLoadState(this.loadMoreList, false, viewModelLoadFailed, 0);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Passes the item binding and the current list together, so both come from the same
            // view model read.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadmorerecyclerview.ViewBindingKt.setItems(this.loadMoreList, viewModelItemBinding, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextGetValue);
        }
        // Runs the included binding's pending work after this pass, so the loading value set above
        // takes effect within the same call.
        ViewDataBinding.executeBindingsOn(this.mboundView13);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.com.obdarix.shuxiaotong.main.ui.mine.MineViewModel viewModel = mViewModel;

                // The null check below uses the local copy of the view model taken at click time.
                boolean viewModelJavaLangObjectNull = false;

        // Source ids map to views as follows: 1 is mboundView5, the week report; 2 is mboundView6,
        // the report list; 3 is mboundView7, the book list; 4 is mboundView8, the membership
        // record; 5 is settingsImage, the settings. Each case calls the view model only when it is
        // not null, so clicks before a view model is set are dropped, and an unknown id does
        // nothing.
        switch(sourceId)
        {
            case 4:
            {
                // viewModel != null
                viewModelJavaLangObjectNull = ((viewModel) != (null));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMembershipRecordClick(callbackArg_0);
                }
                break;
            }
            case 5:
            {
                // viewModel != null
                viewModelJavaLangObjectNull = ((viewModel) != (null));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingClick(callbackArg_0);
                }
                break;
            }
            case 1:
            {
                // viewModel != null
                viewModelJavaLangObjectNull = ((viewModel) != (null));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onWeekReportClick(callbackArg_0);
                }
                break;
            }
            case 2:
            {
                // viewModel != null
                viewModelJavaLangObjectNull = ((viewModel) != (null));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onReportListClick(callbackArg_0);
                }
                break;
            }
            case 3:
            {
                // viewModel != null
                viewModelJavaLangObjectNull = ((viewModel) != (null));
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBookListClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
