/*
 * Abstract binding for the goods search results screen: it exposes the search bar and its input,
 * the back, clear and filter buttons, the results list and a guide view, and holds the
 * GoodsSearchViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsSearchViewModel;

public abstract class GoodsSearchResultActivityBinding extends ViewDataBinding {

    public final ConstraintLayout layoutSearch;
    public final EditText searchInputView;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivFilter;
    public final RecyclerView rvResults;
    public final View guideLine;
    protected GoodsSearchViewModel mViewModel;

    protected GoodsSearchResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutSearch
        , EditText searchInputView
        , ImageView ivBack
        , ImageView ivClear
        , ImageView ivFilter
        , RecyclerView rvResults
        , View guideLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.searchInputView = searchInputView;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivFilter = ivFilter;
        this.rvResults = rvResults;
        this.guideLine = guideLine;
    }

    /**
     * Returns mViewModel as last stored, or null until a subclass stores one.
     */
    public GoodsSearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left to a subclass; since getViewModel only reads mViewModel, an implementation has to store
     * the value there for it to be returned.
     */
    public abstract void setViewModel(GoodsSearchViewModel ViewModel);
}
