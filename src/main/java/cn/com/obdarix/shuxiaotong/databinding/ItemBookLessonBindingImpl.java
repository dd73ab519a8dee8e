/*
 * Binds one lesson to a row whose text view shows the lesson name and whose root layout opens the
 * lesson's detail when tapped. setLesson marks a dirty bit and requests a rebind. executeBindings
 * updates the text on a lesson change or a full rebind, and attaches the click listener only on a
 * full rebind. The click handler reads the current lesson at click time, so replacing the lesson
 * needs no new listener.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Lesson;

public class ItemBookLessonBindingImpl extends ItemBookLessonBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Dirty bits are 0x1 for lesson set and 0x2 for full rebind; invalidateAll in the constructor
     * leaves 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemBookLessonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views: index 0 is the root RelativeLayout that takes clicks and index 1 is the name
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private ItemBookLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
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
            setLesson((Lesson) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLesson(Lesson Lesson) {
        this.mLesson = Lesson;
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
        String lessonLessonNameTostring = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Lesson lesson = mLesson;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null lesson the text view is given null.
                if (lesson != null) {
                    // read lesson.lessonName
                    lessonLessonNameTostring = lesson.getLessonName();
                }
        }
        // Bit 0x2 is set only by invalidateAll, so the listener is attached on the first bind and
        // on later full rebinds, not on each setLesson.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, lessonLessonNameTostring);
        }
    }
    @Override
    public final void onItemClick(int sourceIndex, android.view.View view) {
        // lesson != null
        boolean lessonJavaLangObjectNull = false;
        // lesson
        Lesson lesson = mLesson;



        // The tapped view is passed on to openDetail; a tap while no lesson is set does nothing.
        lessonJavaLangObjectNull = (lesson) != (null);
        if (lessonJavaLangObjectNull) {


            lesson.openDetail(view);
        }
    }
}
