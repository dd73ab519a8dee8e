/*
 * Holds the views of the report share screen and the ReportShareViewModel they show. The concrete
 * subclass for each layout variant calls the constructor with the views and implements
 * setViewModel. Callers then reach the views through the typed fields and the model through
 * getViewModel. The fields are final, so the set of views stays fixed for the life of the binding.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.ReportShareViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

/**
 * Base binding for the report share screen; the default and the xlarge layout share it, so both
 * pass their views in the same order.
 */
public abstract class ActivityReportShareBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView ivUpload;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView tvStudyTime;

    @Bindable
    protected ReportShareViewModel mViewModel;

    /**
     * Both layout variants must pass views in this order. A mismatch between a subclass call and
     * this list would assign the wrong view to a field of the same type.
     */
    protected ActivityReportShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3
        , ImageView ivUpload, LinearLayout linearLayout1, LinearLayout linearLayout2
        , LinearLayout linearLayout3, NestedScrollView scrollView, TitleBar titleBar
        , TextView textView1, TextView tvStudyTime
        ) {
        // Sets up the superclass with the root view and the count of observed fields before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.ivUpload = ivUpload;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.tvStudyTime = tvStudyTime;
    }

    /**
     * The concrete subclass implements this and may be given null. A subclass for each layout
     * variant provides its own body.
     */
    public abstract void setViewModel(@Nullable ReportShareViewModel viewModel);

    @Nullable
    public ReportShareViewModel getViewModel() {
        // Returns the field as the subclass left it; no lookup or copy happens.
        return mViewModel;
    }
}
