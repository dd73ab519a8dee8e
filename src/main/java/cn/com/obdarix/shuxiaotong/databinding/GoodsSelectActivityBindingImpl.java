/*
 * Binds the book selection screen to a BookTryLearnSelectViewModel. Its loading and book list
 * LiveData drive the RecyclerView's load/retry state and its items, and its retry action is set on
 * the same list. Changes are kept as bits in mDirtyFlags: 0x1 for the loading value, 0x2 for the
 * book list value, 0x4 for a replaced view model and 0x8 for full invalidation. executeBindings
 * applies only the updates whose masks overlap those bits. No click handling is bound in this
 * layout.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.main.data.model.Book;
import cn.com.obdarix.shuxiaotong.main.ui.goods.BookTryLearnSelectViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.mvvm.ListUtils;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GoodsSelectActivityBindingImpl extends GoodsSelectActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions take slots 2 to 4; slot 0 is the root and slot 1
        // the list, which gives five slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_bg, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title_tip, 4);
    }

    public GoodsSelectActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GoodsSelectActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the loading LiveData and slot 1 for the book list
        // LiveData.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[4]
            );
        // Removes the layout's lookup tags from the two views that carry expressions.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone still satisfies the 0xf, 0xe and 0xc masks, so the first
                // pass sets the retry action, the load state and the items.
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
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((BookTryLearnSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookTryLearnSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read everything from the new view model, including
            // the retry action and the binding holder.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading and 1 is the
        // book list.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onListChanged((LiveData<List<Book>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, the whole-value change of a LiveData, marks the flag and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(LiveData<List<Book>> ViewModelList, int fieldId) {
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
            // Takes a snapshot of the flags and resets them under the lock, so changes made during
            // this pass trigger another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRetryCount = 0;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<List<Book>> viewModelList = null;
        Function0<Unit> viewModelRetryMethod = null;
        List<Book> viewModelListGetValue = null;
        ItemBindingHolder viewModelVmPrototype = null;
        BookTryLearnSelectViewModel viewModel = this.viewModel;
        Boolean viewModelLoadingGetValue = null;
        boolean isLoadSuccess = false;
        boolean isListEmpty = false;

        // With no view model the locals stay null, 0 or false, and the null registrations detach
        // this binding from any LiveData it observed before.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    viewModelRetryCount = viewModel.getRetryCount();
                    viewModelLoading = viewModel.getLoading();
                    viewModelList = viewModel.getBookList();
                }

                updateLiveDataRegistration(0, viewModelLoading);

                updateLiveDataRegistration(1, viewModelList);

                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                if (viewModelList != null) {
                    viewModelListGetValue = viewModelList.getValue();
                }

                // A null loading value unboxes to false.
                isLoadSuccess = safeUnbox(viewModelLoadingGetValue);
                isListEmpty = ListUtils.isListEmpty(viewModelListGetValue);

            // A book list change (0x2) refetches the binding holder together with the list; a
            // loading change (0x1) alone does not, since 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            viewModelVmPrototype = viewModel.getBindingHolder();
                        }
            }
            // The retry action is refreshed only for a new view model (0x4) or a full invalidation
            // (0x8).
            if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelRetryMethod = viewModel.getRetryAction();
                        }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingKt.setOnRetry(this.recyclerView, viewModelRetryMethod);
        }
        // Runs for any change, so the load/retry state follows both LiveData values.
        if ((dirtyFlags & 0xfL) != 0) {

            ViewBindingKt.setData(this.recyclerView, isListEmpty, isLoadSuccess, viewModelRetryCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Reapplies the items whenever the list value, the view model or everything changes.
            RecycleViewBindingKt.setItems(this.recyclerView, viewModelVmPrototype, viewModelListGetValue);
        }
    }
    /**
     * The all-ones start value is replaced by 0x8 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
