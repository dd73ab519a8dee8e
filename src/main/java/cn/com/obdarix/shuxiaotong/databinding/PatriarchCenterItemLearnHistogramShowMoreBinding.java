/*
 * Abstract base for the show-more item binding; it holds the More model whose onClick the
 * implementation calls when the item's text is tapped.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.More;

public abstract class PatriarchCenterItemLearnHistogramShowMoreBinding extends ViewDataBinding {

    protected PatriarchCenterItemLearnHistogramShowMoreBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected More mMore;

}
