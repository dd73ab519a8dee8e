/*
 * Binds one selectable book row. The Book supplies the cover image, subject, end time, description
 * and title, and its learning flag switches the row between selected and normal colors and
 * backgrounds and toggles a selected marker. A click on the row hands the current book to the
 * GoodsSelectAdapter. mDirtyFlags uses 0x1 for a new book, 0x2 for a new adapter and 0x4 for full
 * invalidation. Only 0x1 and 0x4 update views, because the adapter is read at click time.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.Book;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsSelectAdapter;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;

public class GoodsSelectItemBindingImpl extends GoodsSelectItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no views with ids that lack expressions, so all nine slots come from tagged
        // views.
        sViewsWithIds = null;
    }
    /**
     * Row root; it receives the click listener.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Its visibility follows the book's new flag.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Its visibility follows the book's selected flag.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Click callback with source id 1, routed to onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public GoodsSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GoodsSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The Book is read once per bind, so changes inside the same Book
        // object reach the views only after setBook or invalidateAll.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and 0x4 masks, so the first pass fills every view
                // and attaches the click listener.
                mDirtyFlags = 0x4L;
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
        // The book is registered under the item id and the adapter under the viewModel id; any
        // other id returns false.
        if (BR.item == variableId) {
            setBook((Book) variable);
        }
        else if (BR.viewModel == variableId) {
            setAdapter((GoodsSelectAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBook(@Nullable Book Book) {
        this.book = Book;
        synchronized(this) {
            // 0x1 is part of the 0x5 mask, so the next pass re-reads every Book value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setAdapter(@Nullable GoodsSelectAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // 0x2 matches no mask in executeBindings (0x2 & 0x5 and 0x2 & 0x4 are both 0), so a
            // new adapter updates no view; onItemClick picks it up when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setBook during this pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Book book = this.book;
        GoodsSelectAdapter adapter = this.adapter;
        String bookTitle = null;
        String bookSubjectName = null;
        String bookEndTimeText = null;
        String bookPreviewPicUrl = null;
        String bookDesc = null;
        boolean bookIsSelected = false;
        boolean bookIsNotExpire = false;
        boolean bookIsNew = false;
        int textView3Color = 0;
        int textView4Color = 0;
        int textView1Drawable = 0;
        int viewDrawable = 0;

        // A null book leaves every string null and every flag false, so the row gets the normal
        // colors and backgrounds and false goes to each visibility setter.
        if ((dirtyFlags & 0x5L) != 0) {

                if (book != null) {
                    bookIsNew = book.isNew();
                    // The learning flag is what this row treats as selected.
                    bookIsSelected = book.isLearning();
                    bookDesc = book.getDescription();
                    bookSubjectName = book.getSubjectName();
                    bookIsNotExpire = book.isAvailable();
                    bookEndTimeText = book.getEndTimeText();
                    bookTitle = book.getName();
                    bookPreviewPicUrl = book.getPic();
                }
                // These bits only record, in the local copy, which side of the selected/normal
                // choices applies; values above 0x4 are never written back to mDirtyFlags.
                if((dirtyFlags & 0x5L) != 0) {
                    if(bookIsSelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(bookIsSelected) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // Colors are resolved against each view at bind time through getColorFromResource;
                // the drawables below are passed as resource ids.
                textView4Color = ((bookIsSelected) ? (getColorFromResource(textView4, cn.com.obdarix.shuxiaotong.R.color.goods_select_text_selected)) : (getColorFromResource(textView4, cn.com.obdarix.shuxiaotong.R.color.goods_select_text_normal)));
                textView3Color = ((bookIsSelected) ? (getColorFromResource(textView3, cn.com.obdarix.shuxiaotong.R.color.goods_select_text_selected)) : (getColorFromResource(textView3, cn.com.obdarix.shuxiaotong.R.color.goods_select_text_normal)));
                viewDrawable = ((bookIsSelected) ? (cn.com.obdarix.shuxiaotong.R.drawable.goods_select_frame_selected) : (cn.com.obdarix.shuxiaotong.R.drawable.goods_select_frame_normal));
                textView1Drawable = ((bookIsSelected) ? (cn.com.obdarix.shuxiaotong.R.drawable.goods_select_subject_selected) : (cn.com.obdarix.shuxiaotong.R.drawable.goods_select_subject_normal));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Loads the cover from the book's picture URL, using the same fixed extra arguments
            // for every row.
            ViewBindingKt.setImageUrl(this.imageView, bookPreviewPicUrl, 3.0F, false, false, true, true);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView2, bookIsNew);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView7, bookIsSelected);
            TextViewBindingAdapter.setText(this.textView1, bookSubjectName);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setBackground(this.textView1, textView1Drawable);
            TextViewBindingAdapter.setText(this.textView2, bookEndTimeText);
            // textView2 carries the end-time text and is shown only while the book is available.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.textView2, bookIsNotExpire);
            TextViewBindingAdapter.setText(this.textView3, bookDesc);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setTextColor(this.textView3, textView3Color);
            TextViewBindingAdapter.setText(this.textView4, bookTitle);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setTextColor(this.textView4, textView4Color);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setBackground(this.view, viewDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidation, because the callback never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * Reads the book and the adapter when the click happens rather than at bind time, so the
     * latest values set apply. With a null adapter the click is dropped; a null book is still
     * passed to onBookSelected. sourceId is not checked.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        Book book = this.book;
        GoodsSelectAdapter adapter = this.adapter;

        boolean adapterNull = (adapter) == (null);
        if (!adapterNull) {

            adapter.onBookSelected(book);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
