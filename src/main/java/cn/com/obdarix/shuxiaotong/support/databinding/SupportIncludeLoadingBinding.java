/*
 * Holds the bindable loading flag for the loading include and leaves applying it to
 * SupportIncludeLoadingBindingImpl, which is what DataBinderMapperImpl creates.
 */
package cn.com.obdarix.shuxiaotong.support.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of support_include_loading, the loading indicator that screens include; the
 * including binding sets loading.
 */
public abstract class SupportIncludeLoadingBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mLoading;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0.
     */
    protected SupportIncludeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLoading(@Nullable Boolean loading);

    @Nullable
    public Boolean getLoading() {
        // Null until setLoading is called.
        return mLoading;
    }
}
