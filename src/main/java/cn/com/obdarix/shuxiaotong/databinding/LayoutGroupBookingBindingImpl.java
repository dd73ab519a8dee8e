/*
 * Binds a TeamInfo to the group-booking card. The constructor maps nine view slots, and setInfo
 * marks the info dirty and schedules a rebind. executeBindings reads the end time, status, status
 * text, activity name and members, derives two visibility flags from the status, and hands the
 * views and the whole info to adapter functions. The flag word is read and reset under
 * synchronized(this); the local copy also carries two bits that record whether info was null.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutGroupBookingBindingImpl extends LayoutGroupBookingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views are captured by id into slots 7 and 8; unlike the other bound views,
        // their tags are not cleared in the constructor.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.membership.R.id.labelText, 7);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.membership.R.id.arrowImage, 8);
    }
    // views
    private final android.widget.TextView mboundView2;

    public LayoutGroupBookingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutGroupBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8, the arrowImage view, is stored as actionButton, and slot 2 stays private as
        // mboundView2 because the abstract class has no field for it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (cn.iwgang.countdownview.CountdownView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.countdownView.setTag(null);
        this.containerLayout.setTag(null);
        this.memberContainer.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.memberList.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.teamInfo; other ids return false.
        if (BR.teamInfo == variableId) {
            setInfo((cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo Info) {
        this.teamInfo = Info;
        synchronized(this) {
            // The flag is set under the lock that executeBindings uses, so a change made during a
            // bind survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teamInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so in this class only setInfo and invalidateAll cause
        // rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<cn.com.obdarix.shuxiaotong.membership.data.model.Member> infoMembers = null;
        int infoStatus = 0;
        boolean memberContainerVisible = false;
        java.lang.String infoText = null;
        java.lang.String infoName = null;
        cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo info = this.teamInfo;
        long infoEndTime = 0;
        boolean infoNotNull = false;
        boolean containerLayoutVisible = false;

        // A null info leaves end time 0, status 0 and null texts and members, and these are still
        // passed to the adapters below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    // read info.getEndTime()
                    infoEndTime = info.getEndTime();
                    // read info.getStatus()
                    infoStatus = info.getStatus();
                    // read info.getText()
                    infoText = info.getStatusText();
                    // read info.getName()
                    infoName = info.getActivitiesName();
                    // read info.getMembers()
                    infoMembers = info.getMembers();
                }
                // read info != null
                infoNotNull = info != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(infoNotNull) {
                        // Records the null check in the local copy only, with 0x8 for not null and
                        // 0x4 for null; mDirtyFlags is not touched.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read info.getStatus() == 0
                memberContainerVisible = (infoStatus) == (0);
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // read info != null ? info.getStatus() >= 0 : false
                containerLayoutVisible = ((infoNotNull) ? (((dirtyFlags & 0x8L) != 0) && (infoStatus >= 0)) : (false));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            cn.com.obdarix.shuxiaotong.membership.viewbinding.GroupBookViewBindingKt.setEndTime(this.countdownView, infoEndTime);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.containerLayout, containerLayoutVisible);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.memberContainer, memberContainerVisible);
            // bindTeamInfo receives mboundView2 and actionButton together with the possibly null
            // info itself, not a derived value.
            cn.com.obdarix.shuxiaotong.membership.viewbinding.GroupBookViewBindingKt.bindTeamInfo(this.mboundView2, this.actionButton, info);
            cn.com.obdarix.shuxiaotong.membership.viewbinding.GroupBookViewBindingKt.setMembersData(this.memberList, infoMembers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, infoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, infoText);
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
            // Replaces the flags with 0x2, which still passes every 0x3 check, so a full rebind
            // runs even while info is null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag 2 (0x4L): info == null
        flag 3 (0x8L): info != null
    flag mapping end*/
}
