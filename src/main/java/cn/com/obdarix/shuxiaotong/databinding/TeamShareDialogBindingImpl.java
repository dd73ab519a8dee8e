/*
 * Binds a team-share dialog to a TeamShareViewModel. Four images send clicks to the view model,
 * and a leader image and leader text follow the view model's isLeader value. The constructor maps
 * a 10-slot view array, creates four listeners with source ids 1 to 4 and marks everything dirty.
 * setViewModel and invalidateAll set dirty bits and schedule a rebind, and executeBindings
 * attaches listeners only on a full invalidate. It reads isLeader again whenever the view model
 * changes or the full state is invalidated, and onItemClick turns each source id into a
 * recordAction call or a share channel number.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obdarix.shuxiaotong.R;

@SuppressWarnings("unchecked")
public class TeamShareDialogBindingImpl extends TeamShareDialogBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 7 through 9 of the bindings array.
        sViewsWithIds.put(R.id.cl_top, 7);
        sViewsWithIds.put(R.id.tv_qrCode_desc, 8);
        sViewsWithIds.put(R.id.tv_content_url, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener secondChannelClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdChannelClickListener;
    @Nullable
    private final android.view.View.OnClickListener recordClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstChannelClickListener;
    private long mDirtyFlags = -1L;

    public TeamShareDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the bindings array size, slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TeamShareDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: isLeader is read as a plain value, so a later change inside the
        // view model reaches the views only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.recordImage.setTag(null);
        this.thirdChannelImage.setTag(null);
        this.secondChannelImage.setTag(null);
        this.leaderImage.setTag(null);
        this.firstChannelImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leaderText.setTag(null);
        setRootTag(root);
        // listeners
        secondChannelClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 3);
        thirdChannelClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 4);
        recordClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        firstChannelClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidate bit 0x2; because the 0x3 mask below includes it, this also makes
                // the pass read isLeader again.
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
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 alone makes the pass read isLeader again and update both leader views, but
            // leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Starts as false, so with a null view model both leader views get false passed to
        // setVisible.
        boolean viewModelIsLeader = false;
        synchronized(this) {
            // Copied and cleared under the lock, so bits set during the pass lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel viewModel = mViewModel;

        // 0x3 means view model or full invalidate. For example, after setViewModel only 0x1 is
        // set, so 0x3 matches and isLeader is read, while the 0x2 listener block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLeader
                    viewModelIsLeader = viewModel.isLeader();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are set only on the full pass, which the constructor triggers once.
            this.recordImage.setOnClickListener(recordClickListener);
            this.thirdChannelImage.setOnClickListener(thirdChannelClickListener);
            this.secondChannelImage.setOnClickListener(secondChannelClickListener);
            this.firstChannelImage.setOnClickListener(firstChannelClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both leader views follow the same boolean through the app's setVisible adapter.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.leaderImage, viewModelIsLeader);
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt.setVisible(this.leaderText, viewModelIsLeader);
        }
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg) {
        // The cases are written in the order 4, 2, 3, 1, but each one matches its own id; unknown
        // ids match no case and do nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Third channel image, source id 4, shares through channel 2.
                    viewModel.shareByChannel(2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // First channel image, source id 2, shares through channel 0.
                    viewModel.shareByChannel(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Second channel image, source id 3, shares through channel 1.
                    viewModel.shareByChannel(1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.TeamShareViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Record image, source id 1; recordAction takes no view argument, so the
                    // clicked view is not passed.
                    viewModel.recordAction();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
