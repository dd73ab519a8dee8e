/*
 * Binds one week report summary to a list row. The report's exercise number, learning words count,
 * learning date and start-end range go into text views, and the share text view opens the report's
 * detail screen. setReport and invalidateAll set a dirty bit and request a rebind, and
 * executeBindings takes the bits, formats the report fields and sets the texts. The click listener
 * is attached on a full rebind and reads the current report only when clicked, so replacing the
 * report needs no new listener.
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
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SimpleWeekReport;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils;
import cn.com.obdarix.shuxiaotong.router.leaf.PathKt;

public class WeekReportListItemBindingImpl extends WeekReportListItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views 6 to 9 have no binding expressions and are found by id; slots 1 to 5 hold the
        // tagged views and slot 0 holds the root.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.view_divider, 6);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_quiz_label, 7);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_words_label, 8);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.text_date_label, 9);
    }
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;
    private final View.OnClickListener mCallback1;

    public WeekReportListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WeekReportListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the row observes no LiveData, so updates arrive only
        // through setReport or invalidateAll.
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewFinishedQuizCount.setTag(null);
        this.textViewLearningDate.setTag(null);
        this.textViewLearningItems.setTag(null);
        this.textViewShare.setTag(null);
        this.textViewTime.setTag(null);
        setRootTag(root);
        // The id 1 passed here comes back as the first argument of onItemClick; this class has a
        // single callback, so that argument is never checked.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 alone is enough because both masks in
                // executeBindings include it.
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
        // The layout variable is named item and is stored through setReport; ids other than
        // BR.item return false.
        if (BR.item == variableId) {
            setReport((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SimpleWeekReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReport(cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SimpleWeekReport Report) {
        this.mReport = Report;
        synchronized(this) {
            // Only bit 0x1 is added, so a new report refreshes the texts but does not re-attach
            // the share listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change event is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setReport that runs during the
        // bind schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleWeekReport report = mReport;
        // 0x1: report changed, 0x2: full rebind
        long reportDirty = dirtyFlags & 0x3L;
        String paperNumberText = null;
        String learningDate;
        String timeRange;
        String learningItemsText;
        if (reportDirty != 0) {
            String learningWordsCount = null;
            String paperNumber;
            String endDate;
            String startDate;
            // With a null report all source fields stay null, and the display texts are still
            // computed from those nulls.
            if (report != null) {
                learningWordsCount = report.getLearningWordsCount();
                paperNumber = report.getExerciseNumber();
                endDate = report.getEndDate();
                learningDate = report.getLearningDate();
                startDate = report.getStartDate();
            } else {
                startDate = null;
                paperNumber = null;
                endDate = null;
                learningDate = null;
            }
            // The words count and the exercise number go through StringUtils.toDisplayText, while
            // the learning date is shown as returned.
            learningItemsText = StringUtils.toDisplayText(learningWordsCount);
            paperNumberText = StringUtils.toDisplayText(paperNumber);
            // The range joins start and end with a dash, so a start of X and an end of Y give X-Y.
            String startDateWithDash = startDate + "-";
            timeRange = startDateWithDash + endDate;
        } else {
            learningItemsText = null;
            timeRange = null;
            learningDate = null;
        }
        // The texts are set under the same mask that computed them, so the nulls from the else
        // branch never reach the views.
        if (reportDirty != 0) {
            TextViewBindingAdapter.setText(this.textViewFinishedQuizCount, paperNumberText);
            TextViewBindingAdapter.setText(this.textViewLearningDate, learningDate);
            TextViewBindingAdapter.setText(this.textViewLearningItems, learningItemsText);
            TextViewBindingAdapter.setText(this.textViewTime, timeRange);
        }
        // The listener does not depend on the report, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textViewShare.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // The report is read at click time, so the detail opened belongs to the report bound most
        // recently; with no report set, the click does nothing.
        SimpleWeekReport report = mReport;
        if (report != null) {
            // Navigation passes only the report id.
            PathKt.navigateToWeekReportDetail(report.getReportId());
        }
    }
}
