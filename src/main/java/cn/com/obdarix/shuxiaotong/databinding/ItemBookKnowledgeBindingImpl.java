/*
 * Binds one book unit to a row: the unit's name goes into the row's text view, and its lesson list
 * is handed to a helper that fills the nested lesson list view. setUnit marks a dirty bit and
 * requests a rebind. When the unit has changed or everything is invalid, executeBindings takes and
 * clears the bits, reads the unit and pushes both values at once.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookUnit;
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Lesson;
import cn.com.obdarix.shuxiaotong.patriarchcenter.viewbinding.BookKnowledgeViewBindingKt;

import java.util.List;

public class ItemBookKnowledgeBindingImpl extends ItemBookKnowledgeBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * Dirty bits are 0x1 for unit set and 0x2 for full rebind; the constructor's invalidateAll
     * leaves 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemBookKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views: index 0 is the root LinearLayout, index 1 the name text view and index 2
        // the lesson list passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ItemBookKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.lessonList.setTag(null);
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
            setUnit((BookUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUnit(BookUnit Unit) {
        this.mUnit = Unit;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setUnit call made during binding pending for the
            // next pass.
            mDirtyFlags = 0;
        }
        String unitNameTostring = null;
        BookUnit unit = mUnit;
        List<Lesson> unitLessonPack = null;

        // Mask 0x3 covers a unit change and a full rebind, the only two bits this binding uses, so
        // any pending rebind refreshes both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null unit leaves both values null, so the name text and the lesson data are
                // both passed on as null.
                if (unit != null) {
                    // read unit.name
                    unitNameTostring = unit.getName();
                    // read unit.lessonPack
                    unitLessonPack = unit.getLessonPark();
                }


                if ((dirtyFlags & 0x3L) != 0) {

                    TextViewBindingAdapter.setText(this.mboundView1, unitNameTostring);
                    BookKnowledgeViewBindingKt.setLessonData(this.lessonList, unitLessonPack);
                }
        }
    }
}
