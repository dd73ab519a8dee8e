/*
 * Binds one Text item to a pinyin cell. The item's text goes into an unnamed text view drawn with
 * a pinyin font asset, and a marker view's visibility follows the item's learned flag. setText and
 * invalidateAll set a dirty bit and request a rebind. executeBindings then applies the visibility
 * and the text, and sets the font only on a full rebind.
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

public class WeekReportListItemLearnedPinyinBindingImpl extends WeekReportListItemLearnedPinyinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The four line views are found by id into slots 3 to 6; slots 1 and 2 hold the tagged
        // marker view and text view, and slot 0 holds the root.
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.view_pinyin_line_1, 3);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.view_pinyin_line_2, 4);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.view_pinyin_line_3, 5);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.view_pinyin_line_4, 6);
    }
    private final ConstraintLayout mboundView0;
    private final View mboundView1;
    private final TextView mboundView2;
    /**
     * The value -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1;

    public WeekReportListItemLearnedPinyinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WeekReportListItemLearnedPinyinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the Text is not observed, so edits inside an item that is
        // already set appear only after setText or invalidateAll.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.item == variableId) {
            // The layout variable id is BR.item; other ids return false.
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
            // Bit 0x1 alone refreshes the visibility and text but leaves the font as it is.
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
        // With a null item the reads are skipped, so setVisible receives false and setText
        // receives null.
        if (textDirty != 0 && text != null) {
            textLearned = text.isLearned();
            textText = text.getText();
        }
        if (textDirty != 0) {
            ViewBindingKt.setVisible(this.mboundView1, textLearned);
            TextViewBindingAdapter.setText(this.mboundView2, textText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The font path is constant, so it is set only on a full rebind (0x2) and not on every
            // item change.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview.ViewBindingKt.setTypeFont(this.mboundView2, "res/Font/FZKT_SXT_PINYIN.ttf");
        }
    }
}
