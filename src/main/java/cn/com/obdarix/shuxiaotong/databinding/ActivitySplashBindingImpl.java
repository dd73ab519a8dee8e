/*
 * Binds the splash layout and forwards taps on the ad image to the splash view model. The
 * constructor maps the inflated views into a 7-slot array, creates one click callback and calls
 * invalidateAll, which sets bit 0x2 and schedules a binding pass. executeBindings snapshots and
 * clears the dirty bits, and attaches the click listener to the ad image only when 0x2 is set.
 * Taps reach onItemClick, which calls postAdvertIfReady on whichever view model is current at that
 * moment.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;

public class ActivitySplashBindingImpl extends ActivitySplashBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2–6 are found by view id; slots 0 and 1 have no entry here and are mapped by
     * mapBindings without one.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.progress_bar, 2);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.logo_image, 3);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.animation_view, 4);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.skip_text, 5);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.version_text, 6);
    }
    // views
    private final FrameLayout rootLayout;
    // listeners
    private final View.OnClickListener clickCallback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.main.ui.splash.SplashViewModel) variable);
        } else {
            // Any id other than BR.viewModel is refused with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.main.ui.splash.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed, but executeBindings tests only 0x2, so this
            // bit alone changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0; views are passed in the base class's parameter order, not
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (cn.com.obdarix.shuxiaotong.main.ui.widget.RoundProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.adImage.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // initiate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps a change made during this pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        cn.com.obdarix.shuxiaotong.main.ui.splash.SplashViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.adImage.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Read at tap time, so a view model set after the listener was attached is still used;
        // sourceId is not checked because the only callback uses id 1.
        cn.com.obdarix.shuxiaotong.main.ui.splash.SplashViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a tap does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.postAdvertIfReady();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
