/*
 * Binds a group member row. The member's avatar URL is loaded into the avatar image together with
 * the default head drawable, and a text label's visibility follows the captain flag. mDirtyFlags
 * uses 0x1 for a new member and 0x2 for full invalidation. Either bit passes the 0x3 mask, which
 * re-reads the member and updates both views.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.data.model.Member;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;

public class GroupMemberItemBindingImpl extends GroupMemberItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no views with ids that lack expressions, so all three slots are tagged views.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Label whose visibility is set from the captain flag.
     */
    @NonNull
    private final TextView mboundView2;

    public GroupMemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupMemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: the Member is read only when it is set or when everything is
        // invalidated.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass binds both views.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item id is accepted; any other id returns false.
        if (BR.item == variableId) {
            setMember((Member) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable Member Member) {
        this.member = Member;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the avatar URL and the captain flag.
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
            // Snapshot and reset under the lock, so a member set during this pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String memberAvatar = null;
        boolean memberIsCaptain = false;
        Member member = this.member;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null member gives a null URL and false, so the label's visibility setter
                // receives false.
                if (member != null) {
                    memberAvatar = member.getUrl();
                    memberIsCaptain = member.isCaptain();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingKt.loadImage(this.avatarView, memberAvatar, Boolean.TRUE, Integer.valueOf(cn.com.obdarix.shuxiaotong.R.drawable.default_head));
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.mboundView2, memberIsCaptain);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
