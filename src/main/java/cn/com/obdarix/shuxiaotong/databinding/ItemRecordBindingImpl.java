/*
 * Binds one membership record to a row of six views: the shop time, a gift icon, a prefixed pay
 * price, the goods name, the pay status name and, through a helper, the order status. setRecord
 * marks a dirty bit and requests a rebind. executeBindings reads every record property once,
 * derives the gift flag and the price text, then writes all six views together. While deriving the
 * price text it adds one of two local bits to its copy of the flags to pick the empty or non-empty
 * branch; these bits never reach mDirtyFlags.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecord;
import cn.com.obdarix.shuxiaotong.membership.data.model.MembershipRecordKt;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;

public class ItemRecordBindingImpl extends ItemRecordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The divider is found by its view id at index 7 and is never bound.
        viewIdMap.put(cn.com.obdarix.shuxiaotong.R.id.line_divider, 7);
    }
    private final ConstraintLayout mboundView0;
    private final TextView mboundView5;
    private final ImageView mboundView6;

    /**
     * Stored bits are 0x1 for record set and 0x2 for full rebind; invalidateAll in the constructor
     * leaves 0x2. Bits 0x4 and 0x8 exist only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    public ItemRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private ItemRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index-to-field mapping: 7 is divider, 4 titleView, 1 dateView, 3 statusView and 2
        // contentView; 5 and 6 are the unnamed text and image views kept below.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        titleView.setTag(null);
        dateView.setTag(null);
        statusView.setTag(null);
        contentView.setTag(null);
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
            setRecord((MembershipRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(MembershipRecord Record) {
        this.mRecord = Record;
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
        String recordIsGiftEquals = null;
        String recordPayPrice = null;
        String recordGoodsName = null;
        String prefixedPayPrice = null;
        String androidXDatabindingViewsTextViewResourcesGetStringX_STRINGrecordPayPrice = null;
        String recordPayStatusName = null;
        String recordPintuanStatus = null;
        String recordShopTime = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembershipRecord record = mRecord;
        boolean booleanGift = false;
        boolean recordPayPriceEmpty = false;
        if ((dirtyFlags & 0x3L) != 0) {

                if (record != null) {
                    // read record.isGift
                    recordIsGiftEquals = record.isGift();
                    // read record.payPrice
                    recordPayPrice = record.getPayPrice();
                    // read record.goodsName
                    recordGoodsName = record.getName();
                    // read record.payStatusName
                    recordPayStatusName = record.getPayStatusName();
                    // read record.pintuanStatus
                    recordPintuanStatus = record.getOrderStatus();
                    // read record.shopTime
                    recordShopTime = record.getShopTime();
                }


                // A null isGift value, including when the record itself is null, leaves the gift
                // flag false; the icon helper gets true only when the value equals "0".
                if (recordIsGiftEquals != null) {
                    // read record.isGift.equals("0")
                    booleanGift = recordIsGiftEquals.equals("0");
                }
                // read TextUtils.isEmpty(record.payPrice)
                recordPayPriceEmpty = TextUtils.isEmpty(recordPayPrice);
            // Exactly one of the two local bits is set. For example, a price of "25" sets 0x4 and
            // the text becomes the prefix string followed by 25. A null or empty price, as with a
            // null record, sets 0x8 and the title view gets an empty string.
            if((dirtyFlags & 0x3L) != 0) {
                if(recordPayPriceEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // flag 0x4L marks a non-empty pay price
        if ((dirtyFlags & 0x4L) != 0) {
            // The prefix resource is read through the title view's resources and joined to the
            // price by plain string concatenation.
            prefixedPayPrice = titleView.getResources().getString(cn.com.obdarix.shuxiaotong.R.string.membership_price_prefix) + recordPayPrice;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (recordPayPriceEmpty) {
                androidXDatabindingViewsTextViewResourcesGetStringX_STRINGrecordPayPrice = "";
            }
            else {
                androidXDatabindingViewsTextViewResourcesGetStringX_STRINGrecordPayPrice = prefixedPayPrice;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, recordShopTime);
            ViewBindingKt.setVisible(this.mboundView6, booleanGift);
            // In this pairing titleView gets the price text, dateView gets the getName value, and
            // the unnamed text view at index 5 gets the shop time.
            TextViewBindingAdapter.setText(this.titleView, androidXDatabindingViewsTextViewResourcesGetStringX_STRINGrecordPayPrice);
            TextViewBindingAdapter.setText(this.dateView, recordGoodsName);
            TextViewBindingAdapter.setText(this.statusView, recordPayStatusName);
            // The order status string goes to a helper on the content view rather than being set
            // as text directly.
            MembershipRecordKt.setGroupStatus(this.contentView, recordPintuanStatus);
        }
    }
}
