/*
 * Shows two strings from the speech-evaluation view model, one from getContent and one from
 * getOptionContent, each a String LiveData. executeBindings registers them as local fields 0 and 1
 * and writes their values into two text views. Changes come back through onFieldChange, which
 * sends field 0 to onDataChanged (bit 0x1) and field 1 to onSecondDataChanged (bit 0x2). A new
 * view model (bit 0x4) or the initial bind (bit 0x8) refreshes both strings, while a change to one
 * LiveData rereads and rewrites only that one. The many other views are only mapped, by id, and
 * handed to the base class.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.SpeechEvaluationViewModel;

public class FragmentSpeechEvaluationBindingImpl extends FragmentSpeechEvaluationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_scroll, 3);
        sViewsWithIds.put(R.id.one_ratingbar, 4);
        sViewsWithIds.put(R.id.one_detail_wrap, 5);
        sViewsWithIds.put(R.id.two_ratingbar, 6);
        sViewsWithIds.put(R.id.two_detail_wrap, 7);
        sViewsWithIds.put(R.id.three_ratingbar, 8);
        sViewsWithIds.put(R.id.three_detail_wrap, 9);
        sViewsWithIds.put(R.id.four_ratingbar, 10);
        sViewsWithIds.put(R.id.gesture_scroll, 11);
        sViewsWithIds.put(R.id.edit_youself, 12);
        sViewsWithIds.put(R.id.btn_close, 13);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;

    public FragmentSpeechEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 14 is the length of the bindings array; ids fill slots 3 to 13 and the remaining
        // slots are read by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSpeechEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: 0 for the content LiveData and 1 for the option-content
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RatingBar) bindings[8]
            , (android.widget.RatingBar) bindings[4]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.RatingBar) bindings[10]
            , (cn.com.obdarix.shuxiaotong.patriarchcenter.view.MaxHeightScrollView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask tested in executeBindings, so the first pass registers
                // both LiveData and writes both texts.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 6: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((SpeechEvaluationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.SpeechEvaluationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index matches the first argument given to updateLiveDataRegistration; any other
        // index returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A value change on the content LiveData (field id 0) raises bit 0x1.
     */
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> content, int fieldId) {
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
     * A value change on the option-content LiveData raises bit 0x2.
     */
    private boolean onSecondDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> title, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpeechEvaluationViewModel viewModel = mViewModel;
        java.lang.String viewModelContentValue = null;
        java.lang.String viewModelTitleValue = null;

        // 0xf covers all four bits, so this guard only skips work when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xd is content, view model or initial bind, but not the title bit; if only
                // the option content changed (bits 0x2), the content LiveData is not reread here.
                if((dirtyFlags & 0xdL) != 0) {
                        LiveData<java.lang.String> viewModelContent = null;
                        if (viewModel != null) {
                            viewModelContent = viewModel.getContent();
                        }
                        updateLiveDataRegistration(0, viewModelContent);

                        if((viewModelContent) != null) {
                            viewModelContentValue = viewModelContent.getValue();
                        }
                }
                // Mask 0xe is option content, view model or initial bind; a lone content change
                // (0x1) skips this block.
                if((dirtyFlags & 0xeL) != 0) {
                        LiveData<java.lang.String> viewModelTitle = null;
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getOptionContent();
                        }
                        // Index 1 routes later changes of this LiveData to onSecondDataChanged.
                        updateLiveDataRegistration(1, viewModelTitle);

                        if((viewModelTitle) != null) {
                            viewModelTitleValue = viewModelTitle.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the read above, so the view is written exactly when its value
            // was read; a null value is written as well.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContentValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelTitleValue);
        }
    }
    // dirty flags: 0x1 viewModel.content, 0x2 viewModel.title, 0x4 viewModel, 0x8 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
