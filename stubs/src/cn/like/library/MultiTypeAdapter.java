// Stand-in for the cn.like.library multi-type data-binding adapter, which no Maven registry serves.
package cn.like.library;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-binding layouts: each item's class (and linker) picks
 * an {@link ItemViewBinder}, whose layout is inflated with DataBindingUtil and gets the item set
 * to the binder's variable id, plus the binder's extra variables.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.BindingViewHolder> {
    private List<?> items;
    private TypePool typePool;

    public MultiTypeAdapter() {
        this(new ArrayList<>());
    }

    public MultiTypeAdapter(List<?> items) {
        this(items, new TypePool());
    }

    public MultiTypeAdapter(List<?> items, TypePool typePool) {
        this.items = items;
        this.typePool = typePool;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public TypePool getTypePool() {
        return typePool;
    }

    public void setTypePool(TypePool typePool) {
        this.typePool = typePool;
    }

    @Override
    public int getItemViewType(int position) {
        return typePool.viewTypeOf(position, items.get(position));
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                typePool.binderOf(viewType).getLayoutId(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ItemViewBinder<?> binder = typePool.binderOf(holder.getItemViewType());
        holder.binding.setVariable(binder.getVariableId(), items.get(position));
        SparseArray<Object> extras = binder.getExtras();
        for (int i = 0; i < extras.size(); i++) {
            holder.binding.setVariable(extras.keyAt(i), extras.valueAt(i));
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
