/*
 * Holds the load-more RecyclerView of the voice list layout and a VoiceListViewModel for a
 * generated subclass to bind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.loadmore.LoadMoreRecyclerView;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoiceListViewModel;

public abstract class VoiceListFragmentBinding extends ViewDataBinding {

    public final LoadMoreRecyclerView recyclerView;

    protected VoiceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadMoreRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(VoiceListViewModel ViewModel);

    /**
     * getViewModel returns this field, so it reads null until a subclass stores a view model here.
     */
    protected VoiceListViewModel mViewModel;

    public VoiceListViewModel getViewModel() {
        return mViewModel;
    }
}
