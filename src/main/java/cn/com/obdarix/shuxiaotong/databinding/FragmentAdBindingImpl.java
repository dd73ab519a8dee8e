/*
 * Binds an ad fragment's view model to an image. The view model's image URL LiveData is observed
 * in slot 0 and loaded into adImage, and a click on adImage is forwarded to the view model
 * together with the clicked view. setViewModel and invalidateAll set dirty bits and request a
 * rebind, and executeBindings consumes those bits under synchronized(this).
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.ADViewModel;

public class FragmentAdBindingImpl extends FragmentAdBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only one id-only view is mapped, into slot 2 of the 3-slot array, which the constructor
        // passes on as adOverlayImage.
        sViewsWithIds.put(2131296518, 2);
    }

    /**
     * Bits: 0x1 image URL, 0x2 view model, 0x4 full invalidate.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout mboundView0;

    private final android.view.View.OnClickListener mCallback4;

    public FragmentAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the image URL LiveData in slot 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.adImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1. onItemClick never checks the id because this is the only callback.
        mCallback4 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> MutableLiveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ADViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrlGetValue = null;
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.ADViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUrl = null;

        // 0x7 covers every bit, so any change re-reads and re-registers the URL. A null view model
        // registers nothing and loads a null URL.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrlLiveData();
            }
            updateLiveDataRegistration(0, viewModelImageUrl);


            if (viewModelImageUrl != null) {
                viewModelImageUrlGetValue = viewModelImageUrl.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation. The callback reads mViewModel when clicked, so a view
            // model set later still receives clicks.
            this.adImage.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.loadImage(this.adImage, viewModelImageUrlGetValue);
        }
    }

    @Override
    public void setViewModel(ADViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.ADViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set is dropped.
        if (viewModelJavaLangObjectNull) {


            viewModel.onAdClick(callbackArg_0);
        }
    }
}
