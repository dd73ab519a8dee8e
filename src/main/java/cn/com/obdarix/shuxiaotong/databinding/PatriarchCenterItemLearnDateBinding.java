/*
 * Abstract base for the learn-date item binding; it only holds the Date model that
 * PatriarchCenterItemLearnDateBindingImpl reads when binding.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Date;

public abstract class PatriarchCenterItemLearnDateBinding extends ViewDataBinding {

    protected PatriarchCenterItemLearnDateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected Date mDate;

}
