/*
 * Binds one voice-list row to a VoiceItem. The constructor captures the row's views and queues a
 * first bind. setItem and setVariable store a new item and mark it dirty. executeBindings later
 * copies the title, subtitle, status and status color into the views. Every read or write of the
 * shared dirty-flag word happens inside synchronized(this).
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemVoiceListBindingImpl extends ItemVoiceListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVoiceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, as the private constructor casts them: 0 is the root ConstraintLayout, 1 the
        // play icon, and 2 and 3 the title and duration text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVoiceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.playIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // Queues a first bind with flag 0x2, so the row is filled with default values even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves state untouched and returns false.
        if (BR.item == variableId) {
            setItem((cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem Item) {
        this.mVoiceItem = Item;
        synchronized(this) {
            // The flag is marked under the lock that executeBindings uses to read and clear the
            // flags, so an item set during a bind is picked up by the next one.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting happen together; flags set after this point are left for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemLoadingVisible = false;
        java.lang.String itemDuration = null;
        int itemTextColor = 0;
        cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.VoiceItem item = this.mVoiceItem;
        int itemPlayState = 0;

        // With a null item every value stays at its default: null texts, play state 0 (icon
        // hidden) and color 0, which Android treats as fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemDuration = item.getSubtitle();
                    itemPlayState = item.getStatus();
                    itemTitle = item.getTitle();
                    itemTextColor = item.getStatusColor();
                }
                // the icon is only shown for a non-zero play state
                itemLoadingVisible = itemPlayState != 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters read the same state: status 3 shows the icon and passes 3 to
            // setLoadingIcon, while status 0 hides it.
            cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.PatriarchCenterViewBindingKt.setLoadingIcon(this.playIcon, itemPlayState);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.playIcon, itemLoadingVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setTextColor(itemTextColor);
            this.durationView.setTextColor(itemTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, itemDuration);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them; 0x2 alone still passes the 0x3 mask, so
            // every view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
