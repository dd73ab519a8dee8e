/*
 * Binds a ReportShareViewModel to the report-share screen: the constructor maps 17 views, keeps
 * the eight that LiveData drives, and schedules a first pass. A 10-bit mask in mDirtyFlags joins
 * the parts: each onChangeViewModel handler sets one of bits 0 to 7 when its LiveData changes,
 * setViewModel sets bit 8 and invalidateAll sets bit 9. executeBindings takes and clears the mask,
 * re-reads and re-registers every LiveData whose own bit or bit 8 or 9 is set, then writes only
 * the views tied to those bits. Every read or write of the mask holds the lock on this binding.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The superclass receives twelve of the mapped views, among them imageView1, imageView3 and
 * textView1, which this class writes; the five fields below are views only this class needs.
 */
public class ActivityReportShareBindingImpl extends ActivityReportShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 16 hold views found only through these ids; slots 0 to 7 are views carrying
        // binding tags, which is why the bindings array needs 17 entries.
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
     * Root layout from slot 0, kept so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3; receives the unboxed getThirdIcon() value through setSrc.
     */
    @NonNull
    private final android.widget.ImageView shareImage;
    /**
     * Slot 4; shows the getWordsCount() string after StringUtils.getTextFromArgs.
     */
    @NonNull
    private final android.widget.TextView summaryView;
    /**
     * Slot 5; shows the getGameCount() string after StringUtils.getTextFromArgs.
     */
    @NonNull
    private final android.widget.TextView subtitleView;
    /**
     * Slot 6; shows the getLessonCount() string after StringUtils.getTextFromArgs.
     */
    @NonNull
    private final android.widget.TextView textView;

    /**
     * mapBindings walks the inflated tree once and fills a 17-slot array from the binding tags and
     * sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public ActivityReportShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityReportShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots; it must cover slots 0 to 7 used by
        // updateLiveDataRegistration in executeBindings, so adding another LiveData means raising
        // it.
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
        // Clears the tags that mapBindings matched, since they are not needed once the views are
        // held in fields.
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
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last because the pass it schedules reads the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 9 alone is enough, since every group mask in
                // executeBindings includes 0x200, for example 0x200 & 0x301 = 0x200, so the next
                // pass refreshes all eight views.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next frame cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This layout has no included bindings, so any set bit on its own means a pass is
            // pending.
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
            // A value of another type under this id fails the cast with ClassCastException.
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel ViewModel) {

        // The field is written before bit 8 is set, so the pass requested below reads the new
        // model; null is accepted and makes executeBindings unregister all eight slots.
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is part of every group mask, so a new model re-reads all eight LiveData and
            // moves each observer from the old model's LiveData to the new one.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of this binding's bindable viewModel property about the new value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot executeBindings registered: 0 getLessonCount, 1 getSecondIcon,
        // 2 getFirstIcon, 3 getAccentColor, 4 getThirdIcon, 5 getWordsCount, 6 getGameCount, 7
        // getUserName. Returning true makes the base class request a rebind.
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
        // Any other slot returns false, so no bit is set and no rebind follows.
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // A change on slot 0 sets bit 0x1; the next pass then runs only the groups whose mask
        // holds bit 0, which is the 0x301 group writing textView, and leaves the other seven views
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which only the 0x302 group for imageView3 checks.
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
     * Slot 2 sets bit 0x4, which only the 0x304 group for imageView1 checks.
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
     * Slot 3 sets bit 0x8, so only textView1's text color is reapplied, not its text.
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
     * Slot 4 sets bit 0x10, checked only by the 0x310 group for shareImage.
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
     * Slot 5 sets bit 0x20, checked only by the 0x320 group for summaryView.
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
     * Slot 6 sets bit 0x40, checked only by the 0x340 group for subtitleView.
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
     * Slot 7 sets bit 0x80, so only textView1's text is rewritten and its color stays as it is.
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
            // Taking and zeroing the mask in one locked step means a change arriving while views
            // are being written sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or 0; a group whose bits are clear leaves its locals at these
        // defaults, and its matching write below is skipped too.
        java.lang.String viewModelTitleTextGetValue = null;
        // The model is read once, so all eight reads in this pass use the same reference even if
        // setViewModel runs meanwhile.
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel viewModel = mViewModel;
        java.lang.String stringUtilsGetTextFromArgsViewModelTitleTextGetValueString = null;
        int viewModelTextColorGetValueGetColor = 0;
        java.lang.String stringUtilsGetTextFromArgsViewModelSubtitleGetValueString = null;
        int viewModelImageResGetValueGetColor = 0;
        java.lang.String viewModelContentTextGetValue = null;
        int viewModelCountGetValueGetColor = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTextColor = null;
        java.lang.Integer viewModelImageResGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContentText = null;
        int viewModelDurationGetValueGetColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFooterText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageRes = null;
        java.lang.Integer viewModelCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        java.lang.String stringUtilsGetTextFromArgsViewModelContentTextGetValueString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelFooterTextGetValue = null;
        java.lang.Integer viewModelDurationGetValue = null;
        java.lang.Integer viewModelTextColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDuration = null;

        // 0x3ff covers bits 0 to 9; with none set nothing is read, and since each write mask below
        // lies inside 0x3ff nothing is written either.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is bit 0 (slot 0 changed), bit 8 (new model) and bit 9 (invalidateAll).
            if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel != null ? viewModel.getLessonCount() : null
                    viewModelTitleText = (viewModel != null) ? viewModel.getLessonCount() : null;
                    // Registration runs even when the LiveData is null: it moves the slot 0
                    // observer to the current LiveData or just drops it, so later changes reach
                    // onFieldChange only from the current model.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // Without a model or LiveData the value stays null, and null is what
                    // getTextFromArgs then receives.
                    if (viewModelTitleText != null) {
                        // read viewModel.getLessonCount().getValue()
                        viewModelTitleTextGetValue = viewModelTitleText.getValue();
                    }


                    // read StringUtils.getTextFromArgs(viewModel.getLessonCount().getValue())
                    stringUtilsGetTextFromArgsViewModelTitleTextGetValueString = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.getTextFromArgs(viewModelTitleTextGetValue);
            }
            // Slot 1 group; safeUnbox turns a missing value, or a missing model, into 0 before it
            // reaches imageView3.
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
            // Slot 2 group for imageView1, unboxed the same way, so a null value also becomes 0.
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
            // Slot 3 group; a null color unboxes to 0, which as an ARGB int is fully transparent.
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
            // Slot 4 group for shareImage, unboxed to 0 when no value is present.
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
            // Slot 5 group; the getWordsCount() string goes through getTextFromArgs before
            // reaching summaryView.
            if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel != null ? viewModel.getWordsCount() : null
                    viewModelContentText = (viewModel != null) ? viewModel.getWordsCount() : null;
                    updateLiveDataRegistration(5, viewModelContentText);


                    if (viewModelContentText != null) {
                        // read viewModel.getWordsCount().getValue()
                        viewModelContentTextGetValue = viewModelContentText.getValue();
                    }


                    // read StringUtils.getTextFromArgs(viewModel.getWordsCount().getValue())
                    stringUtilsGetTextFromArgsViewModelContentTextGetValueString = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.getTextFromArgs(viewModelContentTextGetValue);
            }
            // Slot 6 group; the getGameCount() string goes through getTextFromArgs before reaching
            // subtitleView.
            if ((dirtyFlags & 0x340L) != 0) {
                    // read viewModel != null ? viewModel.getGameCount() : null
                    viewModelSubtitle = (viewModel != null) ? viewModel.getGameCount() : null;
                    updateLiveDataRegistration(6, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.getGameCount().getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }


                    // read StringUtils.getTextFromArgs(viewModel.getGameCount().getValue())
                    stringUtilsGetTextFromArgsViewModelSubtitleGetValueString = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.getTextFromArgs(viewModelSubtitleGetValue);
            }
            // Slot 7 group; the getUserName() string is used as is, so null reaches setText
            // unchanged.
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
        // Each write repeats its read group's mask; writing outside that group would push the
        // default 0 or null into a view whose value was not computed in this pass.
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

            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.setSrc(this.shareImage, viewModelImageResGetValueGetColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text and skips the
            // update when nothing changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, stringUtilsGetTextFromArgsViewModelContentTextGetValueString);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, stringUtilsGetTextFromArgsViewModelSubtitleGetValueString);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // textView shows the converted getLessonCount() string from slot 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, stringUtilsGetTextFromArgsViewModelTitleTextGetValueString);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // textView1's text and color come from different slots, so each is rewritten only on
            // its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelFooterTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Applied from slot 3 independently of the text written above; a model change (bit 8)
            // reapplies both.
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
