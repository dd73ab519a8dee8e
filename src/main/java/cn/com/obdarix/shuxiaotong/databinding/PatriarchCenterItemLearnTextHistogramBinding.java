/*
 * Abstract base for the text-histogram item binding: it keeps the WeekHistogramView passed to its
 * constructor and a WeekData field for subclasses to bind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.WeekData;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.WeekHistogramView;

public abstract class PatriarchCenterItemLearnTextHistogramBinding extends ViewDataBinding {

    protected PatriarchCenterItemLearnTextHistogramBinding(Object bindingComponent, View root, int localFieldCount, WeekHistogramView WeekHistogramView) {
        super(bindingComponent, root, localFieldCount);
        this.histogramView = WeekHistogramView;
    }

    protected WeekData weekData;
    /**
     * Final and public, so code holding the binding can reach the histogram view directly.
     */
    public final WeekHistogramView histogramView;

}
