/*
 * Connects the home screen layout to a HomeViewModel. It observes eight of the view model's
 * LiveData values and records which ones changed as bits in mDirtyFlags. On the next binding pass
 * it pushes only the affected values into the header image, refresh layout, list, status text and
 * included loading layout. setViewModel and invalidateAll set bits and request a rebind, while
 * onFieldChange sets the bit for a single LiveData. executeBindings takes and clears the flags
 * under the lock, reads the view model, re-registers observers and applies the view updates. Taps
 * on three views reach the view model's navigation methods through onItemClick.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.refresh.PullRefreshLayout;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.NetworkState;
import cn.com.obdarix.shuxiaotong.support.mvvm.Status;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;
import cn.kevin.banner.BannerViewPager;
import cn.like.library.ItemBindingHolder;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements the click callback, so each OnClickListener created in the constructor reports back
 * to onItemClick with its own source id.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen binding slots. Slot 0 is the root, slots 1 to 7 are views found by
        // their binding tags, slot 8 is the included loading layout, and slots 9 to 12 are views
        // found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The loading layout is included under the root (slot 0) and its binding lands in slot 8,
        // which the constructor casts to SupportIncludeLoadingBinding.
        sIncludes.setIncludes(
            0, new String[] {"support_include_loading"},
            new int[] {8},
            new int[] {cn.com.obdarix.shuxiaotong.R.layout.support_include_loading});
        // Views that have an id but no binding expression; they are placed in slots 9 to 12 so the
        // base class can expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.appBarLayout, 9);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.bannerViewPager, 10);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.toolbar, 11);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.secondActionIcon, 12);
    }
    // views
    private final CoordinatorLayout rootLayout;
    /**
     * Binding of the included loading layout. It is invalidated, flushed and given the lifecycle
     * owner together with this binding.
     */
    private final SupportIncludeLoadingBinding loadingBinding;
    /**
     * onItemClick dispatches on the source id given to each listener in the constructor, so that
     * id decides which view-model method a tap calls.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    // bits 0-7: observed LiveData fields, bit 8: view model, bit 9: full rebind
    private long mDirtyFlags = -1L;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects every view of the inflated layout into a 13-slot array and hands the array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 8 is the number of observed LiveData slots, matching local field ids 0 to 7.
        // The casts follow the base constructor's parameter order: slot 3 becomes firstActionIcon,
        // slot 12 secondActionIcon and slot 2 thirdActionIcon.
        super(bindingComponent, root, 8
            , (AppBarLayout) bindings[9]
            , (BannerViewPager) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[6]
            , (PullRefreshLayout) bindings[5]
            , (Toolbar) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // Clears the tags that were used to locate these views while the slots were mapped.
        this.headerImage.setTag(null);
        this.firstActionIcon.setTag(null);
        this.thirdActionIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBinding = (SupportIncludeLoadingBinding) bindings[8];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.loadingBinding);
        this.refreshLayout.setTag(null);
        this.actionText.setTag(null);
        this.statusText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Source ids: 1 opens the library page, 2 the help page and 3 the search page (see
        // onItemClick).
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // mDirtyFlags starts with all bits set, but this call replaces it with only the
        // full-rebind bit before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9. Every mask tested in executeBindings contains it, so the next
                // pass re-reads every value and re-attaches the click listeners.
                mDirtyFlags = 0x200L;
        }
        // The included layout is invalidated as well, so its content is rebuilt in the same pass.
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any bit remains set here, or while the included binding has
            // pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.main.ui.home.HomeViewModel ViewModel) {

        // Bit 8 is part of every mask in executeBindings. Swapping the view model therefore
        // re-reads all its values and moves every observer to the new LiveData; setting null
        // resets each view to its default.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Listeners on this binding are told that the viewModel variable changed before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the LiveData observers of the included layout follow the same
        // lifecycle.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 refreshing, 1
        // hasMessages, 2 goodsItems, 3 messageCountText, 4 netState, 5 portraitUrl, 6
        // emptyVisible, 7 isLoading. Each handler sets bit 1 << localFieldId. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshingveLoadControllerCallBackProcedureStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTextVisibleveLoadControllerCallBackIsTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelListDataveLoadControllerCallBackList((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleveLoadControllerCallBackTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNetworkStateveLoadControllerCallBackNetworkState((androidx.lifecycle.LiveData<NetworkState>) object, fieldId);
            case 5 :
                return onChangeViewModelImageUrlveLoadControllerCallBackDataModel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEmptyVisibleveCompatEmptyItemController((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelLoadingVisibleveLoadControllerCallBackLoadingVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshingveLoadControllerCallBackProcedureStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshingveLoadControllerCallBackProcedureStatus, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, sets the bit. Returning true makes the
        // base class request a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextVisibleveLoadControllerCallBackIsTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTextVisibleveLoadControllerCallBackIsTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListDataveLoadControllerCallBackList(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> ViewModelListDataveLoadControllerCallBackList, int fieldId) {
        // Bit 0x4 drives the list items (mask 0x304) and also the empty state (mask 0x344).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleveLoadControllerCallBackTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleveLoadControllerCallBackTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkStateveLoadControllerCallBackNetworkState(androidx.lifecycle.LiveData<NetworkState> ViewModelNetworkStateveLoadControllerCallBackNetworkState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrlveLoadControllerCallBackDataModel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImageUrlveLoadControllerCallBackDataModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibleveCompatEmptyItemController(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyVisibleveCompatEmptyItemController, int fieldId) {
        // Bit 0x40 re-runs only the empty-state section. Mask 0x304 leaves it out, so the list
        // items are not reset.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibleveLoadControllerCallBackLoadingVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoadingVisibleveLoadControllerCallBackLoadingVisible, int fieldId) {
        // Bit 0x80 re-runs only the section that forwards the loading value into the included
        // layout.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single view model even if setViewModel
        // runs in the meantime.
        HomeViewModel viewModel = mViewModel;
        boolean viewModelRefreshingGet;
        ItemBindingHolder viewModelBindingHolder;
        List<Object> viewModelGoodsItemsGet;
        boolean viewModelEmptyVisibleGet;
        int viewModelTitleResId;
        boolean viewModelGoodsItemsEmpty;
        Function0<Unit> viewModelOnRefresh;
        Function0<Unit> viewModelOnRetry;
        String viewModelImageUrlGet;
        Boolean viewModelIsLoadingGet;
        boolean viewModelHasMessagesGet;
        String viewModelMessageCountTextGet;
        boolean viewModelNotRunning;

        // 0x3ff covers bits 0 to 9. When no bit is set, every value keeps its default and only the
        // included layout is flushed.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is one LiveData bit plus bits 8 and 9. For example, 0x301 = 0x1 | 0x100 |
            // 0x200, so this section runs when refreshing changes, when the view model changes, or
            // on a full rebind.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                // Registering on every pass moves the observer in slot 0 to the current LiveData.
                // Passing null, when there is no view model, drops the observer.
                updateLiveDataRegistration(0, viewModelRefreshing);
                // safeUnbox turns a null value into false, so an unset refreshing flag reads as
                // not refreshing.
                viewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            } else {
                viewModelRefreshingGet = false;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Boolean> viewModelHasMessages = null;
                if (viewModel != null) {
                    viewModelHasMessages = viewModel.getHasMessages();
                }
                updateLiveDataRegistration(1, viewModelHasMessages);
                viewModelHasMessagesGet = ViewDataBinding.safeUnbox(viewModelHasMessages != null ? viewModelHasMessages.getValue() : null);
            } else {
                viewModelHasMessagesGet = false;
            }
            // read viewModel.bindingHolder
            viewModelBindingHolder = (dirtyFlags & 0x304L) != 0 && viewModel != null ? viewModel.getBindingHolder() : null;
            // The binding holder above is read under mask 0x304, the same mask that calls
            // setItems. Mask 0x344 contains 0x304, so whenever setItems runs, the goods list has
            // already been read here.
            if ((dirtyFlags & 0x344L) != 0) {
                LiveData<List<Object>> viewModelGoodsItems;
                LiveData<Boolean> viewModelEmptyVisible;
                if (viewModel != null) {
                    viewModelGoodsItems = viewModel.getGoodsItems();
                    viewModelTitleResId = viewModel.getTitleResId();
                    viewModelEmptyVisible = viewModel.getEmptyVisible();
                } else {
                    viewModelGoodsItems = null;
                    viewModelEmptyVisible = null;
                    // Without a view model the title resource falls back to 0 and both observer
                    // slots are dropped.
                    viewModelTitleResId = 0;
                }
                updateLiveDataRegistration(2, viewModelGoodsItems);
                updateLiveDataRegistration(6, viewModelEmptyVisible);
                if (viewModelGoodsItems != null) {
                    viewModelGoodsItemsGet = viewModelGoodsItems.getValue();
                } else {
                    viewModelGoodsItemsGet = null;
                }
                Boolean viewModelEmptyVisibleValue = viewModelEmptyVisible != null ? viewModelEmptyVisible.getValue() : null;
                // The emptiness of the list, the emptyVisible flag and the title resource are
                // passed together to setEmptyState below.
                viewModelGoodsItemsEmpty = ListUtils.isEmpty(viewModelGoodsItemsGet);
                viewModelEmptyVisibleGet = ViewDataBinding.safeUnbox(viewModelEmptyVisibleValue);
            } else {
                viewModelGoodsItemsGet = null;
                viewModelTitleResId = 0;
                viewModelEmptyVisibleGet = false;
                viewModelGoodsItemsEmpty = false;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<String> viewModelMessageCountText = null;
                if (viewModel != null) {
                    viewModelMessageCountText = viewModel.getMessageCountText();
                }
                updateLiveDataRegistration(3, viewModelMessageCountText);
                if (viewModelMessageCountText != null) {
                    viewModelMessageCountTextGet = viewModelMessageCountText.getValue();
                } else {
                    viewModelMessageCountTextGet = null;
                }
            } else {
                viewModelMessageCountTextGet = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<NetworkState> viewModelNetworkState = null;
                if (viewModel != null) {
                    // read viewModel.networkState
                    viewModelNetworkState = viewModel.getNetState();
                }
                updateLiveDataRegistration(4, viewModelNetworkState);
                NetworkState viewModelNetworkStateGet;
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateGet = viewModelNetworkState.getValue();
                } else {
                    viewModelNetworkStateGet = null;
                }
                // A null state, or any status other than Status.RUNNING, counts as not running.
                // For example, a RUNNING state gives false and an unset state gives true, and that
                // value goes to finishRefresh.
                viewModelNotRunning = (viewModelNetworkStateGet != null ? viewModelNetworkStateGet.getStatus() : null) != Status.RUNNING;
            } else {
                viewModelNotRunning = false;
            }
            // The refresh and retry actions are plain getters, not LiveData, so they are re-read
            // only when the view model changes or on a full rebind.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelOnRefresh = viewModel.getRefreshAction();
                viewModelOnRetry = viewModel.getRetryAction();
            } else {
                viewModelOnRefresh = null;
                viewModelOnRetry = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getPortraitUrl();
                }
                updateLiveDataRegistration(5, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = viewModelImageUrl.getValue();
                } else {
                    viewModelImageUrlGet = null;
                }
            } else {
                viewModelImageUrlGet = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(7, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.getValue();
                } else {
                    viewModelIsLoadingGet = null;
                }
            } else {
                viewModelIsLoadingGet = null;
            }
        } else {
            // These defaults are never applied: when no bit is set, every view section below is
            // skipped as well.
            viewModelIsLoadingGet = null;
            viewModelImageUrlGet = null;
            viewModelNotRunning = false;
            viewModelRefreshingGet = false;
            viewModelHasMessagesGet = false;
            viewModelGoodsItemsGet = null;
            viewModelBindingHolder = null;
            viewModelOnRefresh = null;
            viewModelTitleResId = 0;
            viewModelMessageCountTextGet = null;
            viewModelOnRetry = null;
            viewModelEmptyVisibleGet = false;
            viewModelGoodsItemsEmpty = false;
        }

        if ((dirtyFlags & 0x320L) != 0) {
            // The header image follows portraitUrl (bit 0x20); a null URL is passed to loadImage
            // as it is.
            ViewBindingKt.loadImage(this.headerImage, viewModelImageUrlGet, Boolean.valueOf(true), null);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only when bit 0x200 is set. firstActionIcon uses source 2
            // (help), thirdActionIcon source 1 (library) and actionText source 3 (search).
            this.firstActionIcon.setOnClickListener(mCallback2);
            this.thirdActionIcon.setOnClickListener(mCallback1);
            this.actionText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Both adapters receive null callbacks when there is no view model.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.recyclerView, viewModelOnRetry);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.bindRefreshListener(this.refreshLayout, viewModelOnRefresh);
        }
        if ((dirtyFlags & 0x344L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setEmptyState(this.recyclerView, viewModelGoodsItemsEmpty, viewModelEmptyVisibleGet, viewModelTitleResId);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            RecycleViewBindingKt.setItems(this.recyclerView, viewModelBindingHolder, viewModelGoodsItemsGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.loadingBinding.setLoading(viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // callRefresh follows the refreshing flag and finishRefresh follows the network state.
            // They sit in separate sections, so a change to one does not re-run the other.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.callRefresh(this.refreshLayout, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.pullrefreshlayout.ViewBindingKt.finishRefresh(this.refreshLayout, viewModelNotRunning);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // statusText takes its text from messageCountText (bit 0x8) and its visibility from
            // hasMessages (bit 0x2). Each is updated only when its own bit is set.
            TextViewBindingAdapter.setText(this.statusText, viewModelMessageCountTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.statusText, viewModelHasMessagesGet);
        }
        // Flushes the included loading layout within this pass, after its loading value was set
        // above.
        ViewDataBinding.executeBindingsOn(loadingBinding);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        if (sourceId == 1) {
            // A tap while no view model is set does nothing. Source 1 belongs to thirdActionIcon.
            HomeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.openLibraryPage();
            }
        }
        else if (sourceId == 2) {
            // Source 2 belongs to firstActionIcon.
            HomeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.openHelpPage();
            }
        }
        else if (sourceId == 3) {
            // Source 3 belongs to actionText.
            HomeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.openSearchPage();
            }
        }
    }
}
