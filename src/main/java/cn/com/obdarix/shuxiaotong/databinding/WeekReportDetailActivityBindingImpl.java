/*
 * Binds a report detail screen to ten LiveData on its view model: a head image URL, six text
 * values, a loading flag for an included loading layout, and two lists whose emptiness toggles two
 * sections. Each LiveData has its own local slot (0 to 9) and dirty bit (0x1 to 0x200). Bit 0x400
 * marks a new view model and 0x800 a full refresh. executeBindings takes and clears the bits under
 * the lock, re-reads and re-observes only the flagged LiveData, updates the matching views, and
 * ends every pass by running the included layout's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to the included binding.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WeekReportDetailActivityBindingImpl extends WeekReportDetailActivityBinding  implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 27 slots in all. Slot 0 is the root, 1 to 10 are tag-bound views, 11 is the
        // included loading layout attached under the root at index 0, and 12 to 26 are the views
        // found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new String[]{"support_include_loading"},
            new int[]{11}, new int[]{cn.com.obdarix.shuxiaotong.R.layout.support_include_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.appbar, 12);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.collapsing, 13);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.toolbar, 14);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.headImage, 15);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.headCorner, 16);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.leftDayImage, 17);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.phoneText, 18);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.phoneTextTile, 19);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.levelText, 20);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.levelTextTile, 21);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.phrases, 22);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.phraseText, 23);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.history, 24);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.historyText, 25);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.listenAndRead, 26);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding mboundView11;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public WeekReportDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private WeekReportDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of LiveData slots, 0 to 9, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (cn.com.obdarix.shuxiaotong.patriarchcenter.view.WeekHistogramView) bindings[22]
            , (cn.com.obdarix.shuxiaotong.patriarchcenter.view.WeekHistogramView) bindings[21]
            );
        // Only views bound by layout tag clear their tags. The id-found views and the include are
        // left unchanged.
        this.imageView3.setTag(null);
        this.linearLayout1.setTag(null);
        this.linearLayout2.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding) bindings[11];
        // Links the included binding to this one, so the child's rebind requests go through this
        // binding.
        setContainedBinding(mboundView11);
        this.daysText.setTag(null);
        this.phrasesText.setTag(null);
        this.reportDurationText.setTag(null);
        this.reportText.setTag(null);
        this.timeText.setTag(null);
        this.totalText.setTag(null);
        this.wechatIdText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 alone matches every mask in executeBindings, so the next pass re-reads
                // all ten values and attaches the click listener.
                mDirtyFlags = 0x800L;
        }
        // The included layout is invalidated too, so a full refresh also rebinds the loading view.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller waiting for bindings to
        // settle waits for the loading view as well.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailViewModel ViewModel) {
        // Bit 0x400 is in every value mask but is not the 0x800 test, so a new model refreshes all
        // ten values without reattaching the click listener. A null model unregisters all ten
        // slots on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout's LiveData observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemList((androidx.lifecycle.LiveData<java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.Text>>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSummary((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeFooter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSpannable((androidx.lifecycle.LiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeHistoryList((androidx.lifecycle.LiveData<java.util.ArrayList<cn.com.obdarix.shuxiaotong.main.data.model.Text>>) object, fieldId);
            case 9 :
                return onChangeMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemList(androidx.lifecycle.LiveData<java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.Text>> ViewModelItemList, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true makes the base class schedule a
        // rebind, and this slot's bit leads to linearLayout2's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds getLearningWordsCount; its bit 0x2 leads to timeText.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getExerciseCount; its bit 0x4 leads to phrasesText.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getDateRangeLabel; its bit 0x8 leads to daysText.
     */
    private boolean onChangeSummary(androidx.lifecycle.LiveData<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getHeadUrl; its bit 0x10 leads to the image load into imageView3.
     */
    private boolean onChangeStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getLearningDayCount; its bit 0x20 leads to reportDurationText.
     */
    private boolean onChangeFooter(androidx.lifecycle.LiveData<java.lang.String> ViewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getTotalDuration; its bit 0x40 leads to reportText.
     */
    private boolean onChangeSpannable(androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ViewModelSpannable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds isLoading; its bit 0x80 leads to the included layout's setLoading.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getPinyinList; its bit 0x100 leads to linearLayout1's visibility.
     */
    private boolean onChangeHistoryList(androidx.lifecycle.LiveData<java.util.ArrayList<cn.com.obdarix.shuxiaotong.main.data.model.Text>> ViewModelHistoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds getNickname; its bit 0x200 leads to totalText.
     */
    private boolean onChangeMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        // Snapshotting and clearing in one locked step means a change recorded mid-pass sets a new
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The field is read once, so the whole pass uses one view model even if setViewModel runs
        // at the same time.
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailViewModel viewModel = mViewModel;
        boolean viewModelItemListNotEmpty = false;
        java.lang.String viewModelLearningWordsCountGetCountLine = null;
        java.lang.String viewModelExerciseCountGetUsedTime = null;
        java.lang.String viewModelSummaryGet = null;
        java.lang.String viewModelStatusGet = null;
        java.lang.String viewModelFooterGet1 = null;
        android.text.SpannableStringBuilder viewModelSpannableGet = null;
        java.lang.Boolean viewModelLoadingGet = null;
        boolean viewModelHistoryListNotEmpty = false;
        java.lang.String viewModelMessageGet = null;

        // Mask 0xfff covers bits 0 to 11. Each block below tests its own bit together with 0x400
        // (new model) and 0x800 (full refresh).
        if ((dirtyFlags & 0xfffL) != 0) {


            // A missing LiveData or a null list counts as size 0, so linearLayout2 is given false.
            // A list of 3 items gives true.
            if ((dirtyFlags & 0xc01L) != 0) {
                    androidx.lifecycle.LiveData<java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.Text>> viewModelItemList = null;
                    java.util.List<cn.com.obdarix.shuxiaotong.main.data.model.Text> viewModelItemListGet = null;

                    if (viewModel != null) {
                        // read viewModel.wordsList
                        viewModelItemList = viewModel.getWordsList();
                    }
                    // Registration runs even with a null model, so the old model's LiveData is no
                    // longer observed.
                    updateLiveDataRegistration(0, viewModelItemList);


                    if (viewModelItemList != null) {
                        // read viewModel.wordsList.getValue()
                        viewModelItemListGet = viewModelItemList.getValue();
                    }

                    // read viewModel.wordsList.getValue().size()
                    int viewModelItemListSize = viewModelItemListGet != null ? viewModelItemListGet.size() : 0;
                    viewModelItemListNotEmpty = viewModelItemListSize != 0;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelLearningWordsCount = null;
                    java.lang.String viewModelTitleGet = null;

                    if (viewModel != null) {
                        // read viewModel.learningWordsCount
                        viewModelLearningWordsCount = viewModel.getLearningWordsCount();
                    }
                    updateLiveDataRegistration(1, viewModelLearningWordsCount);


                    if (viewModelLearningWordsCount != null) {
                        // read viewModel.learningWordsCount.getValue()
                        viewModelTitleGet = viewModelLearningWordsCount.getValue();
                    }

                    // read StringUtils.format(viewModel.learningWordsCount.getValue())
                    viewModelLearningWordsCountGetCountLine = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.format(viewModelTitleGet);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelExerciseCount = null;
                    java.lang.String viewModelSubtitleGet = null;

                    if (viewModel != null) {
                        // read viewModel.exerciseCount
                        viewModelExerciseCount = viewModel.getExerciseCount();
                    }
                    updateLiveDataRegistration(2, viewModelExerciseCount);


                    if (viewModelExerciseCount != null) {
                        // read viewModel.exerciseCount.getValue()
                        viewModelSubtitleGet = viewModelExerciseCount.getValue();
                    }

                    // read StringUtils.format(viewModel.exerciseCount.getValue())
                    viewModelExerciseCountGetUsedTime = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.format(viewModelSubtitleGet);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSummary = null;

                    if (viewModel != null) {
                        // read viewModel.dateRangeLabel
                        viewModelSummary = viewModel.getDateRangeLabel();
                    }
                    updateLiveDataRegistration(3, viewModelSummary);


                    if (viewModelSummary != null) {
                        // read viewModel.dateRangeLabel.getValue()
                        viewModelSummaryGet = viewModelSummary.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelStatus = null;

                    if (viewModel != null) {
                        // read viewModel.headUrl
                        viewModelStatus = viewModel.getHeadUrl();
                    }
                    updateLiveDataRegistration(4, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.headUrl.getValue()
                        viewModelStatusGet = viewModelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelFooter = null;

                    if (viewModel != null) {
                        // read viewModel.learningDayCount
                        viewModelFooter = viewModel.getLearningDayCount();
                    }
                    updateLiveDataRegistration(5, viewModelFooter);


                    if (viewModelFooter != null) {
                        // read viewModel.learningDayCount.getValue()
                        viewModelFooterGet1 = viewModelFooter.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                    androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelSpannable = null;

                    if (viewModel != null) {
                        // read viewModel.totalDuration
                        viewModelSpannable = viewModel.getTotalDuration();
                    }
                    updateLiveDataRegistration(6, viewModelSpannable);


                    if (viewModelSpannable != null) {
                        // read viewModel.totalDuration.getValue()
                        viewModelSpannableGet = viewModelSpannable.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading1 = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(7, viewModelLoading1);


                    if (viewModelLoading1 != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGet = viewModelLoading1.getValue();
                    }
            }
            // Mask 0xd00 combines the list bit 0x100 with 0x400 and 0x800. The list's size sets
            // linearLayout1's visibility the same way: size 0 or a missing value gives false.
            if ((dirtyFlags & 0xd00L) != 0) {
                    androidx.lifecycle.LiveData<java.util.ArrayList<cn.com.obdarix.shuxiaotong.main.data.model.Text>> viewModelHistoryList = null;
                    java.util.ArrayList<cn.com.obdarix.shuxiaotong.main.data.model.Text> viewModelHistoryListGet = null;

                    if (viewModel != null) {
                        // read viewModel.pinyinList
                        viewModelHistoryList = viewModel.getPinyinList();
                    }
                    updateLiveDataRegistration(8, viewModelHistoryList);


                    if (viewModelHistoryList != null) {
                        // read viewModel.pinyinList.getValue()
                        viewModelHistoryListGet = viewModelHistoryList.getValue();
                    }

                    // read viewModel.pinyinList.getValue().size()
                    int viewModelHistoryListSize = viewModelHistoryListGet != null ? viewModelHistoryListGet.size() : 0;
                    viewModelHistoryListNotEmpty = viewModelHistoryListSize != 0;
            }
            // Example: a change in slot 9 gives dirtyFlags 0x200. Only 0x200 & 0xe00 is non-zero,
            // so only totalText is rewritten and no other LiveData is re-read.
            if ((dirtyFlags & 0xe00L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelMessage = viewModel.getNickname();
                    }
                    updateLiveDataRegistration(9, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.nickname.getValue()
                        viewModelMessageGet = viewModelMessage.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The image adapter receives the URL, Boolean true and the default_head drawable id as
            // its two further arguments. A null URL is passed through unchanged.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.loadImage(this.imageView3, viewModelStatusGet, java.lang.Boolean.valueOf(true), java.lang.Integer.valueOf(cn.com.obdarix.shuxiaotong.R.drawable.default_head));
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.linearLayout1, viewModelHistoryListNotEmpty);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.linearLayout2, viewModelItemListNotEmpty);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The Boolean stays boxed and may be null. It is handed as-is to the included layout's
            // setLoading.
            mboundView11.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysText, viewModelSummaryGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phrasesText, viewModelExerciseCountGetUsedTime);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportDurationText, viewModelFooterGet1);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // reportText receives the SpannableStringBuilder itself rather than a String, so its
            // spans reach the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportText, viewModelSpannableGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelLearningWordsCountGetCountLine);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelMessageGet);
        }
        // The listener is attached only on a full refresh, not when the model changes.
        if ((dirtyFlags & 0x800L) != 0) {
            this.wechatIdText.setOnClickListener(mCallback1);
        }
        // Runs after setLoading above, so the included layout shows the new loading value in the
        // same pass. This runs on every pass, whatever bits were set.
        executeBindingsOn(mboundView11);
    }

    /**
     * Taps on wechatIdText arrive here, and the clicked view is passed on to share.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the tap is ignored. The local copy keeps the check and the call
        // on the same object.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.share(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wordsList
        flag 1 (0x2L): viewModel.learningWordsCount
        flag 2 (0x4L): viewModel.exerciseCount
        flag 3 (0x8L): viewModel.dateRangeLabel
        flag 4 (0x10L): viewModel.headUrl
        flag 5 (0x20L): viewModel.learningDayCount
        flag 6 (0x40L): viewModel.totalDuration
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): viewModel.pinyinList
        flag 9 (0x200L): viewModel.nickname
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
