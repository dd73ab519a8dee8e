/*
 * Binds one learning-history entry, a HistogramDetail, onto a ConstraintLayout of 33 mapped views.
 * These cover the lesson name and start time, learn time, pass and not-pass counts, latest score,
 * text and pinyin lists, and the poetry, voice and knowledge entries. setHistogramDetail stores
 * the model and requests a rebind. executeBindings derives every visibility, string and drawable
 * from the model in one pass, recording which side of each condition was taken in extra bits of
 * its local dirty copy. Four click listeners route through onItemClick by index and read the model
 * only when tapped, so they are attached once and never rebuilt.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.main.data.model.Exercise;
import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail;
import cn.com.obdarix.shuxiaotong.main.data.model.PoetryData;
import cn.com.obdarix.shuxiaotong.main.data.model.Text;
import cn.com.obdarix.shuxiaotong.main.data.model.VoiceData;
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.PatriarchCenterViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;

import java.util.List;

public class PatriarchCenterItemLearnDetailBindingImpl extends PatriarchCenterItemLearnDetailBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id alone, with no bound expression, get the fixed slots 22 to 32 of the
        // 33-entry bindings array; the bound views fill slots 0 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.line_divider, 22);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_label_text, 23);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_label_pinyin, 24);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.line_learn_bottom, 25);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_label_voice, 26);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_label_reading, 27);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.line_score_arrow, 28);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_label_exercise, 29);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.line_learn_top, 30);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.line_learn_middle, 31);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.learn_barrier, 32);
    }
    /**
     * -1 keeps every bit pending until the constructor's invalidateAll sets 0x2. Bits 0x4 to
     * 0x8000 are only ever set on the local copy inside executeBindings, where they mark which
     * branch of each condition was chosen.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener forwards to onItemClick with its own index. mCallback11 is 1 for textPoetry,
     * mCallback12 is 2 for textVoice, mCallback14 is 3 for textLatestScore and mCallback13 is 4
     * for textKnowledge. The field numbers do not follow the indices.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    public PatriarchCenterItemLearnDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 is the slot count, one past the highest index, 32, used for the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private PatriarchCenterItemLearnDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (cn.com.obdarix.shuxiaotong.patriarchcenter.view.PinYinListView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
        );
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.layoutExercise.setTag(null);
        this.containerTextLayout.setTag(null);
        this.layoutContent.setTag(null);
        this.containerPinyinLayout.setTag(null);
        this.line2.setTag(null);
        this.line3.setTag(null);
        this.imageKnowledge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinyinList.setTag(null);
        this.rvDynamicText.setTag(null);
        this.rvPinyinList.setTag(null);
        this.textKnowledge.setTag(null);
        this.textSimple.setTag(null);
        this.textNotPassCount.setTag(null);
        this.textPassCount.setTag(null);
        this.textLatestScore.setTag(null);
        this.textStartTime.setTag(null);
        this.textTitle.setTag(null);
        this.textPoetry.setTag(null);
        this.textVoice.setTag(null);
        this.viewDiv1.setTag(null);
        this.viewDiv2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 3);
        mCallback11 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        mCallback13 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 4);
        mCallback12 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 2);
        // The first bind runs with only 0x2 set, so that single pass both fills the content and
        // attaches the four listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setHistogramDetail((HistogramDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHistogramDetail(HistogramDetail HistogramDetail) {
        this.mHistogramDetail = HistogramDetail;
        synchronized(this) {
            // Setting 0x1 under the lock lets a model that arrives while executeBindings runs
            // trigger a further pass rather than be wiped by the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so setters called after
            // this point start a fresh dirty set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail HistogramDetail = mHistogramDetail;
        java.lang.String histogramDetailStartTime = null;
        java.lang.String histogramDetailLessonName = null;
        boolean MCanShowKnowledge = false;
        boolean MKnowledgeSwitch = false;
        PoetryData poetryData = null;
        List<Text> pinyinItems = null;
        List<Text> texts = null;
        java.lang.String latestLearnTime = null;
        VoiceData voiceData = null;
        boolean hasPoetryData = false;
        boolean hasVoiceData = false;
        boolean hasExercise = false;
        java.lang.String learnTimeText = null;
        java.lang.String latestScore = null;
        int passCount = 0;
        int notPassCount = 0;
        boolean hasPinyin = false;
        boolean hasTexts = false;
        boolean latestScoreEmpty = false;
        boolean showLatestScore = false;
        java.lang.String passCountText = null;
        java.lang.String notPassCountText = null;
        Drawable passCountBackground = null;
        Drawable notPassCountBackground = null;

        // 0x1: the histogram detail was replaced, 0x2: everything is rebound
        if ((dirtyFlags & 0x3L) != 0) {
            Exercise exercise = null;
                // A null detail leaves every derived value at its default of false, null or 0.
                // That hides the exercise, text, pinyin, knowledge and score views, selects both
                // empty-count drawables and writes null title and start-time texts.
                if (HistogramDetail != null) {
                    histogramDetailStartTime = HistogramDetail.getStartTime();
                    histogramDetailLessonName = HistogramDetail.getLessonName();
                    MCanShowKnowledge = HistogramDetail.canShowKnowledge();
                    MKnowledgeSwitch = HistogramDetail.getKnowledgeSwitch();
                    poetryData = HistogramDetail.getPoetryData();
                    pinyinItems = HistogramDetail.getPinyinList();
                    texts = HistogramDetail.getTexts();
                    latestLearnTime = HistogramDetail.getLearnTime();
                    voiceData = HistogramDetail.getVoiceData();
                    exercise = HistogramDetail.getExercise();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Of these branch bits, three drive later guarded reads. 0x800 (knowledge switch
                // on) lets the parent pack id be checked, 0x20 (poetry present) the poetry audio
                // id, and 0x8 (voice present) the dubbing audio id.
                if(MKnowledgeSwitch) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                hasPoetryData = (poetryData) != (null);
                // Resources come from textSimple; latestLearnTime is passed as the format argument
                // even when it is null.
                learnTimeText = this.textSimple.getResources().getString(cn.com.obdarix.shuxiaotong.R.string.learn_detail_time, latestLearnTime);
                hasVoiceData = (voiceData) != (null);
                hasExercise = exercise != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasPoetryData) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(hasVoiceData) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A null list counts as size 0, so null and empty lists both hide their section.
                // Example: empty texts and two pinyin items give hasTexts false and hasPinyin
                // true. layoutContent and the pinyin container then show while the text container
                // hides.
                int pinyinListSize = pinyinItems != null ? pinyinItems.size() : 0;
                int textsSize = texts != null ? texts.size() : 0;
                // Without an exercise, latestScore stays null and both counts stay 0, which
                // selects the empty-score path and both empty-count drawables.
                if (exercise != null) {
                    latestScore = exercise.getLatestScore();
                    passCount = exercise.getPassCount();
                    notPassCount = exercise.getNotPassCount();
                }
                hasPinyin = pinyinListSize != 0;
                hasTexts = textsSize != 0;
                // isEmpty treats null and empty strings alike, so either one hides
                // textLatestScore.
                latestScoreEmpty = TextUtils.isEmpty(latestScore);
                boolean passCountIsZero = (passCount) == (0);
                passCountText = this.textPassCount.getResources().getString(cn.com.obdarix.shuxiaotong.R.string.learn_detail_pass, passCount);
                notPassCountText = this.textNotPassCount.getResources().getString(cn.com.obdarix.shuxiaotong.R.string.learn_detail_not_pass, notPassCount);
                boolean notPassCountIsZero = (notPassCount) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(hasTexts) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(latestScoreEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(passCountIsZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(notPassCountIsZero) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                showLatestScore = !latestScoreEmpty;
                // A zero count switches its view to the empty variant of the drawable. Example:
                // passCount 0 and notPassCount 3 give viewDiv1 learn_count_pass_empty and viewDiv2
                // learn_count_not_pass.
                if(passCountIsZero) {
                        passCountBackground = getDrawableFromResource(this.viewDiv1, cn.com.obdarix.shuxiaotong.R.drawable.learn_count_pass_empty);
                }
                else {
                        passCountBackground = getDrawableFromResource(this.viewDiv1, cn.com.obdarix.shuxiaotong.R.drawable.learn_count_pass);
                }
                if(notPassCountIsZero) {
                        notPassCountBackground = getDrawableFromResource(this.viewDiv2, cn.com.obdarix.shuxiaotong.R.drawable.learn_count_not_pass_empty);
                }
                else {
                        notPassCountBackground = getDrawableFromResource(this.viewDiv2, cn.com.obdarix.shuxiaotong.R.drawable.learn_count_not_pass);
                }
        }

        boolean hasPoetryAudio = false;
        // Reached only when the poetry branch bit 0x20 was set above; a null or empty audio id
        // leaves hasPoetryAudio false.
        if ((dirtyFlags & 0x20L) != 0) {
                hasPoetryAudio = !TextUtils.isEmpty(poetryData != null ? poetryData.getPoetryAudioId() : null);
        }
        boolean hasParentPackId = false;
        // Same pattern: the parent pack id is read only when the knowledge switch set 0x800.
        if ((dirtyFlags & 0x800L) != 0) {
                hasParentPackId = !TextUtils.isEmpty(HistogramDetail != null ? HistogramDetail.getParentPackId() : null);
        }
        boolean hasDubbingAudio = false;
        // The dubbing audio id is read only when present voice data set 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
                hasDubbingAudio = !TextUtils.isEmpty(voiceData != null ? voiceData.getDubbingAudioId() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // hasAnyTextData is true when either list has items, so layoutContent stays visible if
            // only pinyin exists.
            boolean hasAnyTextData = hasTexts ? true : hasPinyin;
            // An empty score is formatted as "0", although showLatestScore hides the view in that
            // same case.
            java.lang.String latestScoreText = this.textLatestScore.getResources().getString(cn.com.obdarix.shuxiaotong.R.string.learn_detail_latest_score, latestScoreEmpty ? "0" : latestScore);
            // Each of these flags needs both its section and its id. Example: voice data with an
            // empty dubbing id gives showDubbing false, so setAvailable(textVoice, false) runs
            // even though voice data exists.
            boolean showDubbing = hasVoiceData ? hasDubbingAudio : false;
            boolean showParentKnowledge = MKnowledgeSwitch ? hasParentPackId : false;
            boolean showPoetry = hasPoetryData ? hasPoetryAudio : false;

            ViewBindingKt.setVisible(this.layoutExercise, hasExercise);
            ViewBindingKt.setVisible(this.containerTextLayout, hasTexts);
            ViewBindingKt.setVisible(this.layoutContent, hasAnyTextData);
            ViewBindingKt.setVisible(this.containerPinyinLayout, hasPinyin);
            ViewBindingKt.setVisible(this.line2, hasExercise);
            // line3 follows the knowledge switch together with a non-empty parent pack id, while
            // imageKnowledge and textKnowledge follow canShowKnowledge alone.
            ViewBindingKt.setVisible(this.line3, showParentKnowledge);
            ViewBindingKt.setVisible(this.imageKnowledge, MCanShowKnowledge);
            PatriarchCenterViewBindingKt.setPinYinListData(this.pinyinList, pinyinItems);
            // The same texts list feeds rvDynamicText here, and pinyinItems feeds both pinyinList
            // and rvPinyinList.
            PatriarchCenterViewBindingKt.setTextData(this.rvDynamicText, texts, 6, cn.com.obdarix.shuxiaotong.R.layout.patriarch_center_item_learned_text);
            PatriarchCenterViewBindingKt.setPinyinData(this.rvPinyinList, pinyinItems, cn.com.obdarix.shuxiaotong.R.layout.week_report_list_item_learned_pinyin);
            ViewBindingKt.setVisible(this.textKnowledge, MCanShowKnowledge);
            TextViewBindingAdapter.setText(this.textSimple, learnTimeText);
            TextViewBindingAdapter.setText(this.textNotPassCount, notPassCountText);
            TextViewBindingAdapter.setText(this.textPassCount, passCountText);
            TextViewBindingAdapter.setText(this.textLatestScore, latestScoreText);
            ViewBindingKt.setVisible(this.textLatestScore, showLatestScore);
            TextViewBindingAdapter.setText(this.textStartTime, histogramDetailStartTime);
            TextViewBindingAdapter.setText(this.textTitle, histogramDetailLessonName);
            ViewBindingKt.setAvailable(this.textPoetry, showPoetry);
            ViewBindingKt.setAvailable(this.textVoice, showDubbing);
            ViewBindingAdapter.setBackground(this.viewDiv1, passCountBackground);
            PatriarchCenterViewBindingKt.setViewConstraint(this.viewDiv1, passCount);
            ViewBindingAdapter.setBackground(this.viewDiv2, notPassCountBackground);
            PatriarchCenterViewBindingKt.setViewConstraint(this.viewDiv2, notPassCount);
        }
        // Listeners are attached only on a full rebind; because they read mHistogramDetail at tap
        // time, a new model needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textKnowledge.setOnClickListener(mCallback13);
            this.textLatestScore.setOnClickListener(mCallback14);
            this.textPoetry.setOnClickListener(mCallback11);
            this.textVoice.setOnClickListener(mCallback12);
        }
    }

    /**
     * Routes by listener index: 1 poetry text, 2 voice text, 3 latest score, 4 knowledge text. A
     * null model, or a null poetry, voice or exercise object for its case, makes the tap do
     * nothing.
     */
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail HistogramDetail = mHistogramDetail;

        switch (index) {
            case 1: {
                if (HistogramDetail != null) {
                    PoetryData poetryData = HistogramDetail.getPoetryData();
                    if (poetryData != null) {
                        HistogramDetail.navigateToRoute(poetryData.getPoetryAudioId(), 1);
                    }
                }
                break;
            }
            case 2: {
                if (HistogramDetail != null) {
                    VoiceData voiceData = HistogramDetail.getVoiceData();
                    if (voiceData != null) {
                        HistogramDetail.navigateToRoute(voiceData.getDubbingAudioId(), 0);
                    }
                }
                break;
            }
            case 3: {
                // Needs both the model and the tapped view, because the view's context is handed
                // on.
                if (HistogramDetail != null && callbackArg_0 != null) {
                    callbackArg_0.getContext();
                    Exercise exercise = HistogramDetail.getExercise();
                    if (exercise != null) {
                        java.lang.String exerciseLatestScoreId = exercise.getLatestScoreId();
                        // Passes the exercise's latest score id as is, whether or not it is empty.
                        HistogramDetail.showSpeechEvaluation(callbackArg_0.getContext(), exerciseLatestScoreId);
                    }
                }
                break;
            }
            case 4: {
                // Hands the tapped view's context and the model's parent pack id to
                // openParentKnowledge.
                if (HistogramDetail != null && callbackArg_0 != null) {
                    callbackArg_0.getContext();
                    java.lang.String histogramDetailParentPackId = HistogramDetail.getParentPackId();
                    HistogramDetail.openParentKnowledge(callbackArg_0.getContext(), histogramDetailParentPackId);
                }
                break;
            }
        }
    }
}
