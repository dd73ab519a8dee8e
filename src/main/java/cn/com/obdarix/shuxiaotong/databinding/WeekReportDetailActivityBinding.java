/*
 * Holds the views of the week report detail screen as non-null public final fields, and the
 * WeekReportDetailViewModel behind them, on top of ViewDataBinding. A concrete binding passes each
 * view to the constructor once. setViewModel then puts a model into mViewModel, which getViewModel
 * reads back. The app bar, collapsing toolbar and toolbar form the header, while the two
 * WeekHistogramViews and the two RecyclerViews carry the report data that the view model supplies.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.WeekReportDetailViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.WeekHistogramView;

/**
 * Base binding for the week report detail screen: a collapsing header with the child's data, two
 * week charts and the learned text and pinyin lists.
 */
public abstract class WeekReportDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * Both lists show no rows until a layout manager and an adapter have been set on them from
     * outside this class.
     */
    @NonNull
    public final RecyclerView rvLearnPinyin;
    @NonNull
    public final RecyclerView rvLearnText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView daysText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView phrasesText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView reportDurationText;
    @NonNull
    public final TextView reportText;
    @NonNull
    public final TextView phoneTextTile;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView historyText;
    @NonNull
    public final TextView phraseText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView wechatIdText;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final WeekHistogramView histogramView1;
    @NonNull
    public final WeekHistogramView histogramView2;

    @Bindable
    protected WeekReportDetailViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding unchanged. Nearly all the views are
     * TextViews, so two swapped arguments still compile; keep the order matched to the calling
     * binding.
     */
    protected WeekReportDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar
        , ImageView imageView1, ImageView imageView2, ImageView imageView3
        , LinearLayout linearLayout1, LinearLayout linearLayout2
        , RecyclerView rvLearnPinyin, RecyclerView rvLearnText, Toolbar toolbar
        , TextView daysText, TextView levelText, TextView phrasesText, TextView phoneText
        , TextView reportDurationText, TextView reportText, TextView phoneTextTile, TextView timeText
        , TextView historyText, TextView phraseText, TextView totalText, TextView wechatIdText
        , TextView textView13, WeekHistogramView histogramView1, WeekHistogramView histogramView2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.rvLearnPinyin = rvLearnPinyin;
        this.rvLearnText = rvLearnText;
        this.toolbar = toolbar;
        this.daysText = daysText;
        this.levelText = levelText;
        this.phrasesText = phrasesText;
        this.phoneText = phoneText;
        this.reportDurationText = reportDurationText;
        this.reportText = reportText;
        this.phoneTextTile = phoneTextTile;
        this.timeText = timeText;
        this.historyText = historyText;
        this.phraseText = phraseText;
        this.totalText = totalText;
        this.wechatIdText = wechatIdText;
        this.textView13 = textView13;
        this.histogramView1 = histogramView1;
        this.histogramView2 = histogramView2;
    }

    /**
     * Implemented by the concrete binding, and null is allowed. getViewModel returns whatever ends
     * up in mViewModel.
     */
    public abstract void setViewModel(@Nullable WeekReportDetailViewModel viewModel);

    /**
     * Null until a model has been set, so callers must check before use.
     */
    @Nullable
    public WeekReportDetailViewModel getViewModel() {
        return mViewModel;
    }
}
