/*
 * Binds a goods search results screen to a GoodsSearchViewModel. The view model's loading and
 * items LiveData drive the results RecyclerView's load/retry state and its item list. Its retry
 * action is set on the same list, and a click on the clear icon empties the search text. Changes
 * are kept as bits in mDirtyFlags: 0x1 for the loading value, 0x2 for the items value, 0x4 for a
 * replaced view model and 0x8 for full invalidation. executeBindings then runs only the view
 * updates whose mask overlaps those bits. Until a view model is set, no LiveData is observed and
 * the list gets null values.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsSearchViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GoodsSearchResultActivityBindingImpl extends GoodsSearchResultActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that have ids but no binding expressions to their slots in the array built by
        // mapBindings. Slots 0 to 2 hold the tagged views that do have expressions, which gives
        // seven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_bg, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_edit_camera, 5);
        sViewsWithIds.put(R.id.et_search, 6);
    }
    /**
     * Single click callback, built over this binding with source id 1 and attached to the clear
     * icon.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public GoodsSearchResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots; the index of each view must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GoodsSearchResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the loading LiveData and slot 1
        // for the items LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
            );
        // Drops the placeholder tags the layout used to locate these views; the root gets the
        // binding tag instead.
        this.layoutSearch.setTag(null);
        this.ivClear.setTag(null);
        this.rvResults.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first bind with only the full-invalidation bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already passes the 0xf, 0xe, 0xc and
                // 0x8 checks, so every view update runs.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than viewModel, telling the caller the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((GoodsSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoodsSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the retry count, both LiveData objects, the item
            // holder and the retry action from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot passed to updateLiveDataRegistration: case 0 is loading
                // and case 1 is items; any other slot is ignored.
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onListChanged((LiveData<List<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; returning true requests a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(LiveData<List<Object>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps changes that arrive while views
            // update for the next pass, so none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRetryCount = 0;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<List<Object>> viewModelList = null;
        Function0<Unit> viewModelRetryMethod = null;
        List<Object> viewModelListGetValue = null;
        ItemBindingHolder viewModelVmPrototype = null;
        GoodsSearchViewModel viewModel = mViewModel;
        Boolean viewModelLoadingGetValue = null;
        boolean isLoadSuccess = false;
        boolean isListEmpty = false;

        // Any set bit re-reads the view model; with a null view model every local stays null, 0 or
        // false.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    viewModelRetryCount = viewModel.getRetryCount();
                    viewModelLoading = viewModel.getLoading();
                    viewModelList = viewModel.getItems();
                }

                // Re-registering on each pass moves the observers to the LiveData objects of the
                // current view model.
                updateLiveDataRegistration(0, viewModelLoading);

                updateLiveDataRegistration(1, viewModelList);

                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                if (viewModelList != null) {
                    viewModelListGetValue = viewModelList.getValue();
                }

                // safeUnbox turns a null loading value into false.
                isLoadSuccess = safeUnbox(viewModelLoadingGetValue);
                isListEmpty = ListUtils.isListEmpty(viewModelListGetValue);

            // Example: a loading change alone sets 0x1, and 0x1 & 0xe is 0, so the item holder is
            // not re-read and the items are not reset; only setData runs.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            viewModelVmPrototype = viewModel.getItemBindingHolder();
                        }
            }
            // The retry action is refetched only when the view model is replaced or everything is
            // invalidated, never on LiveData changes.
            if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelRetryMethod = viewModel.getRetryAction();
                        }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, because the callback object never changes
            // after construction.
            this.ivClear.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingKt.setOnRetry(this.rvResults, viewModelRetryMethod);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on every kind of change, so the load/retry state always gets fresh emptiness,
            // loading and retry-count values together.
            ViewBindingKt.setData(this.rvResults, isListEmpty, isLoadSuccess, viewModelRetryCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs on an items change, a new view model or a full invalidation, handing the list
            // both the item holder and the current items.
            RecycleViewBindingKt.setItems(this.rvResults, viewModelVmPrototype, viewModelListGetValue);
        }
    }

    /**
     * Click handler for the clear icon; sourceId is not checked because only one callback exists.
     * The null checks make the click do nothing when the field or its editable text is missing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // clears the search text
        if (searchInputView != null && searchInputView.getEditableText() != null) {
            searchInputView.getEditableText().clear();
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
