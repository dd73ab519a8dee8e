/*
 * Holds the views of the week report share card and the WeekReportShareData shown on it. The
 * subclass passes the views to the constructor, which stores them, and implements setData. getData
 * reads back the shareData field. Most views are TextViews, plus two images and a custom histogram
 * view.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.ReportHistogramView;

/**
 * Base binding for the week report share card, bound to one WeekReportShareData.
 */
public abstract class LayoutShareWeekReportBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iqCertificate;
    @NonNull
    public final ImageView scoreImg;
    /**
     * Uses the app's ReportHistogramView, so callers get that class's own methods without casting.
     */
    @NonNull
    public final ReportHistogramView scoreWeekCurve;
    @NonNull
    public final TextView title4;
    @NonNull
    public final TextView title5;
    @NonNull
    public final TextView title3;
    @NonNull
    public final TextView weekReportDay;
    @NonNull
    public final TextView scoreWeekDate;
    @NonNull
    public final TextView scoreWeekDay;
    @NonNull
    public final TextView scoreWeekHour;
    @NonNull
    public final TextView scoreWeekTotal;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvGlory;

    @Bindable
    protected WeekReportShareData shareData;

    /**
     * Nine TextViews arrive in a row. Because every one has the same type, the order here is the
     * only thing tying each argument to its field.
     */
    protected LayoutShareWeekReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iqCertificate, ImageView scoreImg, ReportHistogramView scoreWeekCurve
        , TextView title4, TextView title5, TextView title3, TextView weekReportDay
        , TextView scoreWeekDate, TextView scoreWeekDay, TextView scoreWeekHour
        , TextView scoreWeekTotal, TextView tvBrand, TextView tvGlory
        ) {
        // The superclass is set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iqCertificate = iqCertificate;
        this.scoreImg = scoreImg;
        this.scoreWeekCurve = scoreWeekCurve;
        this.title4 = title4;
        this.title5 = title5;
        this.title3 = title3;
        this.weekReportDay = weekReportDay;
        this.scoreWeekDate = scoreWeekDate;
        this.scoreWeekDay = scoreWeekDay;
        this.scoreWeekHour = scoreWeekHour;
        this.scoreWeekTotal = scoreWeekTotal;
        this.tvBrand = tvBrand;
        this.tvGlory = tvGlory;
    }

    /**
     * Implemented by the subclass. A null argument is allowed, and getData then returns null.
     */
    public abstract void setData(@Nullable WeekReportShareData data);

    @Nullable
    public WeekReportShareData getData() {
        // Returns the field directly, with no copy.
        return shareData;
    }
}
