/*
 * Binds one Text item to a learned-text cell, like the pinyin cell but without the four line
 * views. The item's text is set on textView using a font asset, and an unnamed marker view's
 * visibility follows the item's learned flag. setText and invalidateAll mark the binding dirty,
 * and executeBindings applies the item, setting the font only on a full rebind.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;

public class WeekReportListItemLearnedTextBindingImpl extends WeekReportListItemLearnedTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every view used here carries a binding tag, so none has to be found by
     * id. mapBindings fills three slots: the root at 0, textView at 1 and the marker view at 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final View mboundView2;
    private long mDirtyFlags = -1;

    public WeekReportListItemLearnedTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WeekReportListItemLearnedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending bits; both masks in executeBindings include it, so the
                // first pass sets the text, the visibility and the font.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false.
        if (BR.item == variableId) {
            setText((cn.com.obdarix.shuxiaotong.main.data.model.Text) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(cn.com.obdarix.shuxiaotong.main.data.model.Text Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x1 alone leaves the font untouched.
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
            mDirtyFlags = 0;
        }
        boolean textLearned = false;
        Text text = mText;
        String textText = null;
        // 0x1: text changed, 0x2: full rebind
        long textDirty = dirtyFlags & 0x3L;
        // A null item skips the reads, so setVisible gets false and the text is set to null.
        if (textDirty != 0 && text != null) {
            textLearned = text.isLearned();
            textText = text.getText();
        }
        if (textDirty != 0) {
            ViewBindingKt.setVisible(this.mboundView2, textLearned);
            TextViewBindingAdapter.setText(this.textView, textText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The font is applied only on a full rebind because its path never changes.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview.ViewBindingKt.setTypeFont(this.textView, "res/Font/FZKT_GB18030.OTF");
        }
    }
}
