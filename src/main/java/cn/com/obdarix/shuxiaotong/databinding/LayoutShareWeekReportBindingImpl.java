/*
 * Binds a WeekReportShareData to the shareable weekly report card. The constructor maps fourteen
 * view slots, and setData stores the data and schedules a rebind. executeBindings reads eight
 * fields, passes two of them through StringUtils.format, and pushes everything into an image
 * loader, a histogram view and six text views. Flag 0x1 (data changed) and flag 0x2
 * (invalidateAll) select the same work, so every bind refreshes all views at once.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutShareWeekReportBindingImpl extends LayoutShareWeekReportBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five views with plain ids fill slots 9 to 13; none of them has its tag cleared below,
        // and executeBindings never writes to them.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.title5, 9);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.title4, 10);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.title3, 11);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.weekReportDay, 12);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.patriarchcenter.R.id.iqCertificate, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutShareWeekReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 is the root, 1 to 8 are the views written in executeBindings, and 9 to
        // 13 are the id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutShareWeekReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives the slots in its own parameter order, so these indices
        // follow that order rather than running from 1 to 13.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (cn.com.obdarix.shuxiaotong.patriarchcenter.view.ReportHistogramView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scoreImg.setTag(null);
        this.scoreWeekCurve.setTag(null);
        this.scoreWeekDate.setTag(null);
        this.scoreWeekDay.setTag(null);
        this.scoreWeekHour.setTag(null);
        this.scoreWeekTotal.setTag(null);
        this.tvBrand.setTag(null);
        this.tvGlory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.weekReportShareData is accepted and routed to setData; other ids return false.
        if (BR.weekReportShareData == variableId) {
            setData((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData Data) {
        this.shareData = Data;
        synchronized(this) {
            // The flag is marked under the same lock that executeBindings uses, so data set
            // mid-bind is bound on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weekReportShareData);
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
            // Copying and clearing in one locked step keeps flags set afterwards for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        int[] dataWeekScores = null;
        java.lang.String dataWeekDate = null;
        java.lang.String dataWeekHour = null;
        java.lang.String dataWeekTotal = null;
        java.lang.String dataWeekDay = null;
        java.lang.String dataBrand = null;
        java.lang.String dataGlory = null;
        java.lang.String brandText = null;
        java.lang.String gloryText = null;
        cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekReportShareData data = this.shareData;

        // When data is null all eight values stay null, and StringUtils.format is still called,
        // receiving null for both the diligent and the wisdom values.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.getHeadUrl()
                    dataImageUrl = data.getHeadUrl();
                    // read data.getWeekData()
                    dataWeekScores = data.getWeekData();
                    // read data.getLearningDate()
                    dataWeekDate = data.getLearningDate();
                    // read data.getTotalTime()
                    dataWeekHour = data.getTotalTime();
                    // read data.getNickName()
                    dataWeekTotal = data.getNickName();
                    // read data.getLearningDays()
                    dataWeekDay = data.getLearningDays();
                    // read data.getDiligent()
                    dataBrand = data.getDiligent();
                    // read data.getWisdom()
                    dataGlory = data.getWisdom();
                }


                // read StringUtils.format(data.getDiligent())
                brandText = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.format(dataBrand);
                // read StringUtils.format(data.getWisdom())
                gloryText = cn.com.obdarix.shuxiaotong.patriarchcenter.ui.weekreport.StringUtils.format(dataGlory);
        }
        // Every view is written on each bind; setText gets the raw strings except for tvBrand and
        // tvGlory, which get the formatted ones.
        if ((dirtyFlags & 0x3L) != 0) {

            // scoreImg loads getHeadUrl() with the boolean true and the default_head drawable id;
            // when data is null the url passed is null.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.loadImage(this.scoreImg, dataImageUrl, (java.lang.Boolean) true, java.lang.Integer.valueOf(cn.com.obdarix.shuxiaotong.R.drawable.default_head));
            // The histogram receives getWeekData() as an int array, or null when data is null.
            cn.com.obdarix.shuxiaotong.patriarchcenter.view.ReportHistogramView.bindData(this.scoreWeekCurve, dataWeekScores);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreWeekDate, dataWeekDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreWeekDay, dataWeekDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreWeekHour, dataWeekHour);
            // scoreWeekTotal is given getNickName().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreWeekTotal, dataWeekTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrand, brandText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGlory, gloryText);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 rather than ORing, which still passes the 0x3 test, so all eight views are
            // rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
