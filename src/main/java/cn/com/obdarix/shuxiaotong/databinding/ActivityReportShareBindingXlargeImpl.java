/*
 * Binds a ReportShareViewModel to the report-share layout, writing each LiveData value to its view
 * as it is, with no string conversion. The constructor maps 17 views, keeps eight driven by
 * LiveData and schedules a first pass. mDirtyFlags carries ten bits: bits 0 to 7 come from the
 * onChangeViewModel handlers as their LiveData change, bit 8 from setViewModel and bit 9 from
 * invalidateAll. executeBindings swaps the mask for zero under the lock, re-reads and re-registers
 * each LiveData whose bit or bit 8 or 9 is set, and then touches only the views tied to those
 * bits.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Twelve mapped views go to the superclass, including imageView1, imageView3 and textView1 written
 * here; the five fields below are views this class alone needs.
 */
public class ActivityReportShareBindingXlargeImpl extends ActivityReportShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included from other layouts, so mapBindings builds no nested bindings.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Views found only by id occupy slots 8 to 16, after the tagged views in slots 0 to 7,
        // giving the 17-entry array.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.nsv_report_share, 8);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.iv_report_share_logo, 9);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.root, 10);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_report_share_lessons, 11);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_report_share_words, 12);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.ll_report_share_games, 13);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_study_time, 14);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.iv_upload, 15);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tb_report_share, 16);
    }
    /**
     * Slot 0 root layout, held so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3; gets the unboxed getThirdIcon() value through setSrc.
     */
    @NonNull
    private final android.widget.ImageView shareImage;
    /**
     * Slot 4; shows the getWordsCount() string directly.
     */
    @NonNull
    private final android.widget.TextView summaryView;
    /**
     * Slot 5; shows the getGameCount() string directly.
     */
    @NonNull
    private final android.widget.TextView subtitleView;
    /**
     * Slot 6; shows the getLessonCount() string directly.
     */
    @NonNull
    private final android.widget.TextView textView;

    /**
     * Fills a 17-slot array from the inflated tree in one walk; the private constructor casts each
     * entry to its view type.
     */
    public ActivityReportShareBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityReportShareBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves observable slots 0 to 7 for the LiveData registered in executeBindings;
        // another LiveData would need this count raised.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (cn.com.obdarix.shuxiaotong.support.title.TitleBar) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // The binding tags matched by mapBindings are cleared now that the views sit in fields.
        this.imageView1.setTag(null);
        this.imageView3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareImage = (android.widget.ImageView) bindings[3];
        this.shareImage.setTag(null);
        this.summaryView = (android.widget.TextView) bindings[4];
        this.summaryView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.textView = (android.widget.TextView) bindings[6];
        this.textView.setTag(null);
        this.textView1.setTag(null);
        // Attaches this binding to the root so it can be found from that view later.
        setRootTag(root);
        // Must come after every field assignment, because the pass it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 alone refreshes everything, since each group mask includes 0x200; for
                // example 0x200 & 0x320 = 0x200, so summaryView is rewritten.
                mDirtyFlags = 0x200L;
        }
        // Only schedules the pass, so invalidations made before the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, a non-zero mask is the whole test for pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            // A variable of another type under this id throws ClassCastException at the cast.
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel) variable);
        }
        else {
            // Unknown ids leave the binding untouched and return false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel ViewModel) {

        // Assigned before bit 8 is set so the scheduled pass sees the new model; with null, every
        // slot is unregistered on that pass.
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 appears in all eight group masks, so every LiveData is re-read from the new
            // model and its observer moved there.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of the bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations in executeBindings: 0 getLessonCount, 1 getSecondIcon, 2
        // getFirstIcon, 3 getAccentColor, 4 getThirdIcon, 5 getWordsCount, 6 getGameCount, 7
        // getUserName. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelImageRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelContentText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFooterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unmatched slots set no bit and cause no rebind.
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // A whole-value change on slot 0 sets 0x1, so the next pass runs only the 0x301 group and
        // rewrites textView alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2 and the imageView3 group 0x302.
     */
    private boolean onChangeViewModelDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4 and the imageView1 group 0x304.
     */
    private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which reapplies textView1's color but not its text.
     */
    private boolean onChangeViewModelTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10 and the shareImage group 0x310.
     */
    private boolean onChangeViewModelImageRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20 and the summaryView group 0x320.
     */
    private boolean onChangeViewModelContentText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40 and the subtitleView group 0x340.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which rewrites textView1's text but not its color.
     */
    private boolean onChangeViewModelFooterText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFooterText, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed in one locked step, so a change during the writes below sets a new
            // bit and schedules another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of null and 0 stay in place for groups whose bits are clear; their writes are
        // skipped as well.
        java.lang.String viewModelTitleTextGetValue = null;
        // One read of the model keeps this whole pass on the same reference.
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel viewModel = mViewModel;
        int viewModelTextColorGetValueGetColor = 0;
        java.lang.String viewModelSubtitleGetValue = null;
        int viewModelImageResGetValueGetColor = 0;
        java.lang.String viewModelContentTextGetValue = null;
        int viewModelCountGetValueGetColor = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTextColor = null;
        java.lang.Integer viewModelImageResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentText = null;
        int viewModelDurationGetValueGetColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelFooterTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFooterText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageRes = null;
        java.lang.Integer viewModelCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.Integer viewModelDurationGetValue = null;
        java.lang.Integer viewModelTextColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDuration = null;

        // 0x3ff spans bits 0 to 9; when none is set the pass reads and writes nothing.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 joins bit 0 with bit 8 (new model) and bit 9 (invalidateAll).
            if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel != null ? viewModel.getLessonCount() : null
                    viewModelTitleText = (viewModel != null) ? viewModel.getLessonCount() : null;
                    // Runs even for a null LiveData, which just drops the old slot 0 observer, so
                    // stale models stop triggering onFieldChange.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // With no model or LiveData the string stays null and is written as such to
                    // textView.
                    if (viewModelTitleText != null) {
                        // read viewModel.getLessonCount().getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }
            }
            // Slot 1 group; safeUnbox yields 0 for a null value before imageView3 gets it.
            if ((dirtyFlags & 0x302L) != 0) {
                    // read viewModel != null ? viewModel.getSecondIcon() : null
                    viewModelDuration = (viewModel != null) ? viewModel.getSecondIcon() : null;
                    updateLiveDataRegistration(1, viewModelDuration);


                    if (viewModelDuration != null) {
                        // read viewModel.getSecondIcon().getValue()
                        viewModelDurationGetValue = viewModelDuration.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.getSecondIcon().getValue())
                    viewModelDurationGetValueGetColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDurationGetValue);
            }
            // Slot 2 group for imageView1; a null value likewise becomes 0.
            if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel != null ? viewModel.getFirstIcon() : null
                    viewModelCount = (viewModel != null) ? viewModel.getFirstIcon() : null;
                    updateLiveDataRegistration(2, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.getFirstIcon().getValue()
                        viewModelCountGetValue = viewModelCount.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.getFirstIcon().getValue())
                    viewModelCountGetValueGetColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue);
            }
            // Slot 3 group; a missing color becomes 0, a fully transparent ARGB value.
            if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel != null ? viewModel.getAccentColor() : null
                    viewModelTextColor = (viewModel != null) ? viewModel.getAccentColor() : null;
                    updateLiveDataRegistration(3, viewModelTextColor);


                    if (viewModelTextColor != null) {
                        // read viewModel.getAccentColor().getValue()
                        viewModelTextColorGetValue = viewModelTextColor.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.getAccentColor().getValue())
                    viewModelTextColorGetValueGetColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTextColorGetValue);
            }
            // Slot 4 group for shareImage, with 0 standing in for no value.
            if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel != null ? viewModel.getThirdIcon() : null
                    viewModelImageRes = (viewModel != null) ? viewModel.getThirdIcon() : null;
                    updateLiveDataRegistration(4, viewModelImageRes);


                    if (viewModelImageRes != null) {
                        // read viewModel.getThirdIcon().getValue()
                        viewModelImageResGetValue = viewModelImageRes.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.getThirdIcon().getValue())
                    viewModelImageResGetValueGetColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageResGetValue);
            }
            // Slot 5 group; the getWordsCount() string is kept without conversion.
            if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel != null ? viewModel.getWordsCount() : null
                    viewModelContentText = (viewModel != null) ? viewModel.getWordsCount() : null;
                    updateLiveDataRegistration(5, viewModelContentText);


                    // Only read when the LiveData exists; otherwise null goes to summaryView.
                    if (viewModelContentText != null) {
                        // read viewModel.getWordsCount().getValue()
                        viewModelContentTextGetValue = viewModelContentText.getValue();
                    }
            }
            // Slot 6 group; the getGameCount() string is kept without conversion.
            if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel != null ? viewModel.getGameCount() : null
                    viewModelSubtitle = (viewModel != null) ? viewModel.getGameCount() : null;
                    updateLiveDataRegistration(6, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.getGameCount().getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            // Slot 7 group; the getUserName() string is kept without conversion.
            if ((dirtyFlags & 0x380L) != 0) {
                    // read viewModel != null ? viewModel.getUserName() : null
                    viewModelFooterText = (viewModel != null) ? viewModel.getUserName() : null;
                    updateLiveDataRegistration(7, viewModelFooterText);


                    if (viewModelFooterText != null) {
                        // read viewModel.getUserName().getValue()
                        viewModelFooterTextGetValue = viewModelFooterText.getValue();
                    }
            }
        }
        // Writes reuse the read masks; a write outside its group would put an uncomputed default
        // into the view.
        if ((dirtyFlags & 0x304L) != 0) {

            // imageView1 receives the unboxed getFirstIcon() value through the project's setSrc
            // adapter.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.setSrc(this.imageView1, viewModelCountGetValueGetColor);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // imageView3 receives the unboxed getSecondIcon() value the same way.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.setSrc(this.imageView3, viewModelDurationGetValueGetColor);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // shareImage receives the unboxed getThirdIcon() value the same way.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.setSrc(this.shareImage, viewModelImageResGetValueGetColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // setText returns early when the new text equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, viewModelContentTextGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // subtitleView gets the raw getGameCount() string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // textView gets the raw getLessonCount() string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTitleTextGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // textView1's text follows slot 7 only, independent of its color.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // textView1's color follows slot 3 only; a new model (bit 8) reapplies both.
            this.textView1.setTextColor(viewModelTextColorGetValueGetColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.duration
        flag 2 (0x4L): viewModel.count
        flag 3 (0x8L): viewModel.textColor
        flag 4 (0x10L): viewModel.imageRes
        flag 5 (0x20L): viewModel.contentText
        flag 6 (0x40L): viewModel.subtitle
        flag 7 (0x80L): viewModel.footerText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
