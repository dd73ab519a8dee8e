/*
 * Binds one evaluation-report row: the model's create time and title go into the two text views,
 * and a click on the root layout asks the list view model to open the model's URL. Nothing is
 * observed, so views change only when setModel, setViewModel or invalidateAll marks bits in
 * mDirtyFlags and a rebind runs. The view model appears in no view and is read only when the row
 * is clicked.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.EvaluationModel;
import cn.com.obdarix.shuxiaotong.main.ui.mine.EvaluationReportListViewModel;

public class EvaluationReportItemBindingImpl extends EvaluationReportItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id; slots 0 to 2 are the root and the two bound text views.
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;

    public EvaluationReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 and 2 the text views, 3 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EvaluationReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, which is why onFieldChange always returns false. Slot order matters:
        // bindings[2] becomes titleText and bindings[1] subtitleText.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings, so the texts are set and the click
                // listener attached.
                mDirtyFlags = 0x4L;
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
            // 2 is the variable id of model, 6 the one of viewModel
            if (BR.item == variableId) {
                setModel((EvaluationModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((EvaluationReportListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable EvaluationModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 matches the 0x5 test, so both texts are set again from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewModel(@Nullable EvaluationReportListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in no mask of executeBindings, so setting the view model alone redraws
            // nothing; onItemClick reads it from the field.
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
        EvaluationModel model = mModel;
        EvaluationReportListViewModel viewModel = mViewModel;
        String modelName = null;
        String modelCreateDate = null;

        // Worked example: after setModel only, dirtyFlags is 0x1, so the texts are updated and the
        // 0x4 listener step is skipped. A null model leaves both strings null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getTitle();
                    // read model.createDate
                    modelCreateDate = model.getCreateTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // titleText shows the create time and subtitleText the title.
            TextViewBindingAdapter.setText(this.titleText, modelCreateDate);
            TextViewBindingAdapter.setText(this.subtitleText, modelName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        EvaluationReportListViewModel viewModel = mViewModel;
        // model
        EvaluationModel model = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Both fields are read once at tap time. The report opens only when both are non-null,
        // with whatever model.getUrl() returns then.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if (viewModelJavaLangObjectNull) {


            if (modelJavaLangObjectNull) {

                viewModel.openReport(model.getUrl());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
