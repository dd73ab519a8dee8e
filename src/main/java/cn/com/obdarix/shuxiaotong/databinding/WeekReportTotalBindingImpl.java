/*
 * Binds a TotalReport to a summary card. The finished game count, learning words count and
 * learning date go into text views, and a tap on the share view calls the report's share method.
 * setReport and invalidateAll set dirty bits and request a rebind, and executeBindings then
 * formats and sets the texts. The share listener is attached on a full rebind and reads the
 * current report only when clicked, so a new report needs no new listener.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils;

public class WeekReportTotalBindingImpl extends WeekReportTotalBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 8 are found by id; slots 1 to 4 are the tagged text views and slot 0 is the
        // root.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_total_title, 5);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_quiz_label, 6);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_words_label, 7);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_date_label, 8);
    }
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;
    private final View.OnClickListener mCallback1;

    public WeekReportTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WeekReportTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so updates arrive only through
        // setReport or invalidateAll.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewFinishedQuizCount.setTag(null);
        this.textViewLearningDate.setTag(null);
        this.textViewTotalWords.setTag(null);
        this.textViewShare.setTag(null);
        setRootTag(root);
        // Callback id 1 is not checked in onItemClick because it is the only callback.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings include 0x2, so this alone causes a full pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and it is stored through setReport.
        if (BR.item == variableId) {
            setReport((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReport(cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport Report) {
        this.mReport = Report;
        synchronized(this) {
            // Bit 0x1 refreshes the texts but not the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TotalReport report = mReport;
        // 0x1: report changed, 0x2: full rebind
        long reportDirty = dirtyFlags & 0x3L;
        // learningDate first holds the learning words count, which is formatted into
        // totalWordsText, and is then overwritten with the learning date; with a null report it
        // stays null.
        String learningDate = null;
        String finishGameCountText;
        String totalWordsText;
        if (reportDirty != 0) {
            String reportLearningDate;
            String finishGameCount;
            if (report != null) {
                learningDate = report.getLearningWordsCount();
                reportLearningDate = report.getLearningDate();
                finishGameCount = report.getFinishGameCount();
            } else {
                finishGameCount = null;
                reportLearningDate = null;
            }
            // The words count and the finished game count go through StringUtils.toDisplayText,
            // while the date is shown as returned.
            totalWordsText = StringUtils.toDisplayText(learningDate);
            finishGameCountText = StringUtils.toDisplayText(finishGameCount);
            learningDate = reportLearningDate;
        } else {
            finishGameCountText = null;
            totalWordsText = null;
        }
        if (reportDirty != 0) {
            // The texts are applied under the same mask that computed them, so the null
            // placeholders from the else branch never reach the views.
            TextViewBindingAdapter.setText(this.textViewFinishedQuizCount, finishGameCountText);
            TextViewBindingAdapter.setText(this.textViewLearningDate, learningDate);
            TextViewBindingAdapter.setText(this.textViewTotalWords, totalWordsText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener does not depend on the report, so it is attached only on a full rebind.
            this.textViewShare.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // The report is read at click time; with no report set, the click does nothing.
        TotalReport report = mReport;
        if (report != null) {
            // share receives the clicked view, and the report itself as the second argument.
            report.share(callbackArg_1, report);
        }
    }
}
