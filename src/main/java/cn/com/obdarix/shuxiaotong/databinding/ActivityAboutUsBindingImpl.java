/*
 * Binds the about-us layout to an AboutUsViewModel: it fills two text views from the model and
 * wires one click listener back to it. setViewModel and invalidateAll record what changed as bits
 * in mDirtyFlags and then ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. Clicks arrive through onItemClick,
 * which reads mViewModel when the click happens, not when binding ran.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.AboutUsViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array for views that have ids but no bound
     * expressions. Slots 0 to 3 are the bound views, which mapBindings finds by their binding tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.titleBar, 4);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.about_container, 5);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_about_new, 6);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_about_service, 7);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.tv_policy_and_agreement, 8);
    }
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;
    private final View.OnClickListener mCallback15;

    public ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count, one more than the highest index used here (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (TitleBar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // protocolText is slot 2, a bound view, so its marker is cleared as well; the click
        // listener is attached to it.
        this.protocolText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onItemClick; it is the only click source
        // here.
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything. The constructor ends here, so the first pass sets
                // the listener and both texts.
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
        if (BR.viewModel == variableId) {
            setViewModel((AboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AboutUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a new view model. It refreshes the two texts but not the click listener,
            // which needs no rebinding because onItemClick looks up the current model itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification can
        // mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutUsViewModel viewModel = mViewModel;
        String viewModelDescription = null;
        String viewModelFooterValue = null;
        String footerText = null;

        // Mask 0x3 covers both a new model and a full rebind. For example, after setViewModel the
        // flags are 0x1, so the texts update and the listener step below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelDescription = viewModel.getVersionName();
                viewModelFooterValue = viewModel.getCopyrightYear();
            }
            // The footer is formatted even when there is no view model, in which case the argument
            // is null.
            footerText = this.mboundView3.getResources().getString(cn.com.obdarix.shuxiaotong.R.string.about_us_footer, viewModelFooterValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelDescription);
            TextViewBindingAdapter.setText(this.mboundView3, footerText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.protocolText.setOnClickListener(mCallback15);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        AboutUsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click that comes before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCheckUpdateClick(callbackArg_0);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x2 before
     * any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
