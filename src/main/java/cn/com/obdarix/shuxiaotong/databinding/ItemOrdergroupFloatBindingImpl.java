/*
 * Binds one order group to a row: the group's order id is passed to an icon helper for the image
 * view and its status text goes into the name view, while the info view is located but never
 * bound. setGroup marks a dirty bit and requests a rebind. When that bit or the full-rebind bit is
 * set, executeBindings reads the group once and updates both views.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.OrderGroup;
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.PatriarchCenterViewBindingKt;

public class ItemOrdergroupFloatBindingImpl extends ItemOrdergroupFloatBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The info view is found by its view id and placed at index 3 of the bindings array.
        viewIdMap.put(cn.com.obdarix.shuxiaotong.R.id.tv_order_group_info, 3);
    }
    private final ConstraintLayout mboundView0;

    /**
     * Dirty bits are 0x1 for group set and 0x2 for full rebind; the constructor leaves 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemOrdergroupFloatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views: index 0 is the root ConstraintLayout, 1 the image view, 2 the name view and
        // 3 the info view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ItemOrdergroupFloatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setGroup((OrderGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(OrderGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String groupGroupStatusText = null;
        String groupOrderId = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a concurrent setGroup pending for
            // the next pass.
            mDirtyFlags = 0;
        }
        OrderGroup group = mGroup;
        // A null group leaves both the order id and the status text null, and both are still
        // passed on: the icon helper gets a null order id and the name view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (group != null) {
                    // read group.groupStatusText
                    groupGroupStatusText = group.getGroupStatusText();
                    // read group.orderId
                    groupOrderId = group.getOrderId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            PatriarchCenterViewBindingKt.setGroupIcon(this.imageView, groupOrderId);
            TextViewBindingAdapter.setText(this.nameView, groupGroupStatusText);
        }
    }
}
