/*
 * Declares the week-report share binding: three final view references supplied once by a generated
 * subclass, and a bindable WeekReportShareData holder that setShareData fills.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData;

public abstract class ActivityShareWeekReportBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView shareImage;

    @Bindable
    protected WeekReportShareData mShareData;

    /**
     * The views are final, so the subclass must pass all three here; _localFieldCount sizes the
     * base class's observable slots.
     */
    protected ActivityShareWeekReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView shareImage, LinearLayout contentLayout, View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareImage = shareImage;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
    }

    public abstract void setShareData(@Nullable WeekReportShareData ShareData);
}
