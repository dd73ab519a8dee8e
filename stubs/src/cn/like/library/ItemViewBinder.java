// Stand-in for the cn.like.library multi-type data-binding adapter, which no Maven registry serves.
package cn.like.library;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;

/**
 * One item layout: the layout inflated with DataBindingUtil, the binding variable id the item is
 * set to, and extra variables (id → value) set on every row of this layout.
 */
public class ItemViewBinder<T> {
    private final int variableId;
    @LayoutRes
    private final int layoutId;
    private final SparseArray<Object> extras = new SparseArray<>();

    public ItemViewBinder(int variableId, @LayoutRes int layoutId) {
        this.variableId = variableId;
        this.layoutId = layoutId;
    }

    /** Sets {@code value} to binding variable {@code variableId} on every row of this layout. */
    public ItemViewBinder<T> bindExtra(int variableId, Object value) {
        extras.put(variableId, value);
        return this;
    }

    public int getVariableId() {
        return variableId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public SparseArray<Object> getExtras() {
        return extras;
    }
}
