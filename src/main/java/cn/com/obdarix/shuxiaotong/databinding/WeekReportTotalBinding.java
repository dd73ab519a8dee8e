/*
 * Holds the views of the total row, and the TotalReport behind them, on top of ViewDataBinding.
 * The labels match a week report row, but a total-words text and a title replace the learning
 * items, the time and the divider. The report passes through setReport into mReport and back out
 * through getReport.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.TotalReport;

/**
 * Base binding for the total row at the top of the week report list.
 */
public abstract class WeekReportTotalBinding extends ViewDataBinding {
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
    public final TextView textViewShare;
    @NonNull
    public final TextView textViewTotalWords;
    @NonNull
    public final TextView tvTotalTitle;

    @Bindable
    protected TotalReport mReport;

    /**
     * The first three arguments go to ViewDataBinding; each view is stored once.
     */
    protected WeekReportTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textDateLabel, TextView textViewFinishedQuizCount, TextView textQuizLabel
        , TextView textViewLearningDate, TextView textWordsLabel, TextView textViewShare
        , TextView textViewTotalWords, TextView tvTotalTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textDateLabel = textDateLabel;
        this.textViewFinishedQuizCount = textViewFinishedQuizCount;
        this.textQuizLabel = textQuizLabel;
        this.textViewLearningDate = textViewLearningDate;
        this.textWordsLabel = textWordsLabel;
        this.textViewShare = textViewShare;
        this.textViewTotalWords = textViewTotalWords;
        this.tvTotalTitle = tvTotalTitle;
    }

    /**
     * Null is allowed; getReport returns whatever the concrete binding keeps in mReport.
     */
    public abstract void setReport(@Nullable TotalReport report);

    @Nullable
    public TotalReport getReport() {
        return mReport;
    }
}
