/*
 * Holds the nine views of one week report row, and the SimpleWeekReport shown in it, on top of
 * ViewDataBinding. A concrete binding builds it with the views. setReport then gives it the row's
 * report, which is kept in mReport and read back by getReport.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.SimpleWeekReport;

/**
 * Base binding for one row of the week report list.
 */
public abstract class WeekReportListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textDateLabel;
    @NonNull
    public final TextView textViewFinishedQuizCount;
    @NonNull
    public final TextView textQuizLabel;
    @NonNull
    public final TextView textViewLearningDate;
    @NonNull
    public final TextView textWordsLabel;
    @NonNull
    public final TextView textViewLearningItems;
    @NonNull
    public final TextView textViewShare;
    @NonNull
    public final TextView textViewTime;
    @NonNull
    public final View viewDivider;

    @Bindable
    protected SimpleWeekReport mReport;

    /**
     * The first three arguments go to ViewDataBinding; the rest are stored once and never
     * reassigned.
     */
    protected WeekReportListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textDateLabel, TextView textViewFinishedQuizCount, TextView textQuizLabel
        , TextView textViewLearningDate, TextView textWordsLabel, TextView textViewLearningItems
        , TextView textViewShare, TextView textViewTime, View viewDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textDateLabel = textDateLabel;
        this.textViewFinishedQuizCount = textViewFinishedQuizCount;
        this.textQuizLabel = textQuizLabel;
        this.textViewLearningDate = textViewLearningDate;
        this.textWordsLabel = textWordsLabel;
        this.textViewLearningItems = textViewLearningItems;
        this.textViewShare = textViewShare;
        this.textViewTime = textViewTime;
        this.viewDivider = viewDivider;
    }

    /**
     * Null is allowed, and the same binding can take a new report each time it is reused for
     * another row.
     */
    public abstract void setReport(@Nullable SimpleWeekReport report);

    @Nullable
    public SimpleWeekReport getReport() {
        return mReport;
    }
}
