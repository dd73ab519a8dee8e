/*
 * Abstract base for the histogram title item binding; it holds the Title model whose subtitle the
 * implementation writes into its TextView.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.Title;

public abstract class PatriarchCenterItemLearnHistogramTitleBinding extends ViewDataBinding {

    protected PatriarchCenterItemLearnHistogramTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected Title mTitle;

}
