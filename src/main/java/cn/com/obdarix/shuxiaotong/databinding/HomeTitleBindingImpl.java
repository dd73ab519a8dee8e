/*
 * Binds a title row to a title data model and an adapter. The model's name goes into the title
 * view, its action flag decides whether the subtitle view is visible, and a click on the subtitle
 * view calls the adapter's more-click method. Setters mark dirty bits and request a rebind;
 * executeBindings reads the bits once and updates only the views those bits affect. The adapter is
 * read only when the click happens, so setting it alone changes no view.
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

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.TitleDataModel;
import cn.com.obdarix.shuxiaotong.main.ui.home.TitleViewModelAdapter;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;

public class HomeTitleBindingImpl extends HomeTitleBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    private final LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Dirty bits are 0x1 for model, 0x2 for adapter and 0x4 for full rebind; invalidateAll
     * replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public HomeTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private HomeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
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
            setModel((TitleDataModel) variable);
        }
        else if (BR.viewModel == variableId) {
            // BR.viewModel is mapped to the adapter here, not to a view model type.
            setAdapter((TitleViewModelAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(TitleDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls outside both masks tested in executeBindings, so the rebind this setter
     * requests updates no view.
     */
    public void setAdapter(TitleViewModelAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        String modelNameTostring = null;
        TitleDataModel model = mModel;
        TitleViewModelAdapter adapter = mAdapter;
        boolean modelHasAction = false;
        // Mask 0x5 means a model change or a full rebind. For example, after the first bind
        // setModel leaves flags at 0x1: 0x1 & 0x5 is non-zero, so the texts update, while 0x1 &
        // 0x4 is zero, so the listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the title is set to null and the visibility helper receives
                // false.
                if (model != null) {
                    // read model.name
                    modelNameTostring = model.getName();
                    // read model.getHasAction()
                    modelHasAction = model.getHasAction();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelNameTostring);
            ViewBindingKt.setVisible(this.subtitleView, modelHasAction);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.subtitleView.setOnClickListener(mCallback0);
        }
    }
    @Override
    public final void onItemClick(int sourceIndex, android.view.View view) {
        // adapter
        TitleViewModelAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // A click while no adapter is set is ignored.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onMoreClick();
        }
    }
}
