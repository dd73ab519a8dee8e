/*
 * Binds the bookshelf screen to a BookshelfViewModel. It observes four values: the selected tab, a
 * Boolean LiveData from getBooksEmpty, a load-failure flag and the book list. It pushes them into
 * a ConstraintLayout, a RecyclerView and two tab text views. Each change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the values whose bits are set, and calls the matching binding adapters. Three click
 * listeners send taps on text views back to the view model through onItemClick, keyed by a source
 * id.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.Book;
import cn.com.obdarix.shuxiaotong.main.ui.bookshelf.BookshelfDataBindingKt;
import cn.com.obdarix.shuxiaotong.main.ui.bookshelf.BookshelfViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.book.RecycleViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;
import cn.like.library.ItemBindingHolder;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Implements the listener interface so each OnClickListener built with this binding and an id
 * calls back into onItemClick with that id.
 */
public class BookshelfFragmentBindingImpl extends BookshelfFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only walks this layout's own views.
        sIncludes = null;
        // Views that carry an id but no binding expression, keyed to their slot in the bindings
        // array (6 to 11). Slots 0 to 5 are the root and the views this class binds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_main_msg, 6);
        sViewsWithIds.put(R.id.image_book_history, 7);
        sViewsWithIds.put(R.id.text_book_date, 8);
        sViewsWithIds.put(R.id.img_book_cart, 9);
        sViewsWithIds.put(R.id.img_book_create, 10);
        sViewsWithIds.put(R.id.shelf_head_img, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout4;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * Each listener carries its own source id (1, 2, 3) so onItemClick can tell which view was
     * tapped. They are attached in executeBindings only on a full invalidate.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public BookshelfFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each view index used below, 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookshelfFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots, matching ids 0 to 3 passed to updateRegistration and
        // updateLiveDataRegistration and switched on in onFieldChange. Each cast follows the slot
        // layout, e.g. slot 3 is the RecyclerView and slot 6 an untyped View.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[3]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        // Clears the marker tags that mapBindings read from the bound views. Views 6 to 11 are
        // found by id and keep their tags.
        this.rootLayout.setTag(null);
        // Slot 4 is not among the views handed to the parent constructor, so it is held privately
        // for the visibility binding.
        this.rootLayout4 = (ConstraintLayout) bindings[4];
        this.rootLayout4.setTag(null);
        this.recyclerView.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Requests the first rebind. Without it nothing is bound until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask executeBindings tests, so the next pass re-reads all
                // values and also attaches the click listeners, which no other bit does.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a change was recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than viewModel leaves variableSet false, telling the caller this layout has
        // no such variable.
        boolean variableSet = true;
        // 6 is the variable id of viewModel
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookshelfViewModel ViewModel) {
        // 0x10 is in every read mask but not the listener one (0x20). A new view model therefore
        // re-reads all four values and rebinds every adapter, but leaves the click listeners as
        // they are, since they read mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the ids used in executeBindings: 0 selected tab, 1 the
        // getBooksEmpty LiveData, 2 loadFail, 3 books. The casts rely on that pairing. Returning
        // true asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedTab((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeRetry((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeBooks((MutableLiveData<List<Book>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedTab(ObservableInt SelectedTab, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit. Any other field id returns
        // false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x2 is matched only by the 0x32 masks, so only the visibility of rootLayout4 and the
     * RecyclerView is redone.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x4 reaches only the 0x34 masks: loadFail is re-read and setLoadState runs again.
     */
    private boolean onChangeRetry(LiveData<Boolean> Retry, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8 reaches only the 0x38 masks, which re-read both itemBookBinding and books before
     * setItems.
     */
    private boolean onChangeBooks(MutableLiveData<List<Book>> Books, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change recorded while this pass runs
        // sets fresh bits and is bound in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Book> viewModelBooksGetValue = null;
        ObservableInt viewModelSelectedTab = null;
        Boolean viewModelRetryGetValue = null;
        BookshelfViewModel viewModel = mViewModel;
        boolean viewModelLoadingGetValueGetValue = false;
        Boolean viewModelLoadingGetValue = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValueGetValueUnboxViewModelLoadingGetValue = false;
        ItemBindingHolder viewModelItemBookBinding = null;
        LiveData<List<Book>> viewModelBooks = null;
        LiveData<Boolean> viewModelLoadFail = null;
        Function0 viewModelRetryCallback = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRetryGetValue = false;
        // With a null view model every read below keeps these defaults: the tabs get index 0,
        // setItems gets nulls and the empty-state flag is false.
        int viewModelSelectedTabGetValue = 0;

        // 0x3f covers all six bits. Worked example: after only selectedTab changes, dirtyFlags is
        // 0x1, which passes this test and the 0x31 masks but none of the others, so only the tab
        // views are rebound.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is selectedTab, viewModel and invalidateAll. It is read again only when one of
            // these changed.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null ? viewModel.selectedTab : null
                    viewModelSelectedTab = (viewModel) != (null) ? viewModel.getSelectedTab() : null;
                // Registering even a null value drops the observer on the previous selectedTab.
                updateRegistration(0, viewModelSelectedTab);


                if (viewModelSelectedTab != null) {
                    // read viewModel.selectedTab.get()
                    viewModelSelectedTabGetValue = viewModelSelectedTab.get();
                }
            }
            // Worked example: if the slot-1 LiveData holds true, rootLayout4 is set visible and
            // the RecyclerView hidden. A null value unboxes to false, giving the reverse.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel != null ? viewModel.loading : null
                    viewModelLoading = (viewModel) != (null) ? viewModel.getBooksEmpty() : null;
                // Moves the slot-1 observer to the current LiveData, or drops it when the view
                // model is null.
                updateLiveDataRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValueGetValueUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    // read !ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValueGetValue = ViewDataBinding.safeUnbox(!viewModelLoadingGetValueGetValueUnboxViewModelLoadingGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // itemBookBinding has no observer of its own, so a new holder is picked up only
                // when books or the view model change.
                if (viewModel != null) {
                    // read viewModel.itemBookBinding
                    viewModelItemBookBinding = viewModel.getItemBookBinding();
                    // read viewModel.books
                    viewModelBooks = viewModel.getBooks();
                }
                updateLiveDataRegistration(3, viewModelBooks);
                if (viewModelBooks != null) {
                    // read viewModel.books.getValue()
                    viewModelBooksGetValue = viewModelBooks.getValue();
                }
            }
            // A null view model, LiveData or value ends up as false after safeUnbox.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel != null ? viewModel.loadFail : null
                    viewModelLoadFail = (viewModel) != (null) ? viewModel.getLoadFail() : null;
                updateLiveDataRegistration(2, viewModelLoadFail);
                if (viewModelLoadFail != null) {
                    // read viewModel.loadFail.getValue()
                    viewModelRetryGetValue = viewModelLoadFail.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.loadFail.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRetryGetValue = ViewDataBinding.safeUnbox(viewModelRetryGetValue);
            }
            // The retry callback is not observed; it is re-read only for a new view model or a
            // full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {
                    // read viewModel != null ? viewModel.recycleViewRetryCallback : null
                    viewModelRetryCallback = (viewModel) != (null) ? viewModel.getRecycleViewRetryCallback() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

                ViewBindingKt.setVisible(this.rootLayout4, viewModelLoadingGetValueGetValueUnboxViewModelLoadingGetValue);
                ViewBindingKt.setVisible(this.recyclerView, viewModelLoadingGetValueGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives null when no view model is set.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setOnRetry(this.recyclerView, viewModelRetryCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The second and fourth arguments are the constants false and 0 here; only the
            // load-failure flag varies.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.loadandretry.ViewBindingKt.setLoadState(this.recyclerView, false, androidxDatabindingViewDataBindingSafeUnboxViewModelRetryGetValue, 0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The holder and the list are passed together; either may be null before a view model
            // is set.
            RecycleViewBindingKt.setItems(this.recyclerView, viewModelItemBookBinding, viewModelBooksGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Mapping of views to source ids: textView3 to 3, textView4 to 2, textView6 to 1.
            this.textView3.setOnClickListener(mCallback3);
            this.textView4.setOnClickListener(mCallback2);
            this.textView6.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both tabs get the same value and the same pair of views, so each can update its
            // selected state from the shared selectedTab.
            BookshelfDataBindingKt.setTabSelected(this.textView4, viewModelSelectedTabGetValue, this.textView6, this.textView4);
            BookshelfDataBindingKt.setTabSelected(this.textView6, viewModelSelectedTabGetValue, this.textView6, this.textView4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.setTabIndex(0)
        int viewModelBooksGetValue = 0;
        // viewModel
        BookshelfViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_ = false;
        // viewModel.setTabIndex(1)
        int viewModelBooksGetValue_ = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull__ = false;

        // Reads mViewModel at tap time and does nothing while it is null. Worked example: a tap on
        // textView6 arrives as source 1 and calls setTabIndex(0), textView4 is source 2 and calls
        // setTabIndex(1), textView3 is source 3 and calls openHomeTab(). Other ids do nothing.
        switch(sourceId) {
        case 1: {
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.setTabIndex(0)
                viewModelBooksGetValue = (0);
                viewModel.setTabIndex(viewModelBooksGetValue);
            }
            break;
        }
        case 2: {
            // viewModel
            viewModelJavaLangObjectNull_ = (viewModel) != (null);
            if (viewModelJavaLangObjectNull_) {
                // viewModel.setTabIndex(1)
                viewModelBooksGetValue_ = (1);
                viewModel.setTabIndex(viewModelBooksGetValue_);
            }
            break;
        }
        case 3: {
            // viewModel
            viewModelJavaLangObjectNull__ = (viewModel) != (null);
            if (viewModelJavaLangObjectNull__) {
                // viewModel.openHomeTab()
                viewModel.openHomeTab();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedTab
        flag 1 (0x2L): loading
        flag 2 (0x4L): loadFail
        flag 3 (0x8L): books
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
