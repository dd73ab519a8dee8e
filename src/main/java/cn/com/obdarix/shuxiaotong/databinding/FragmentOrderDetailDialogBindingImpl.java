/*
 * Loads an image whose URL comes from the view model's String LiveData into the promotion image,
 * and sends clicks on that image to the view model. setViewModel raises the view-model bit.
 * executeBindings then fetches getImageUrlLiveData, registers it as local field 0 and passes its
 * current value to loadImage. Later URL changes arrive through onFieldChange and onDataChanged and
 * raise bit 0x1 for the next pass. The click listener is attached only on the initial bind and
 * looks up the view model when the click happens.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.OrderDetailViewModel;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;

public class FragmentOrderDetailDialogBindingImpl extends FragmentOrderDetailDialogBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_order, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click callbacks
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentOrderDetailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, index 0, for the image-URL LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.promotionImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x4 and 0x7 masks, so the first pass attaches the click
                // listener and loads the image.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 6: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.membership.ui.membership.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> imageUrl, int fieldId) {
        switch (fieldId) {
            // Field id 0 is how a LiveData reports a new value; bit 0x1 makes the next pass read
            // the URL again.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrlValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<java.lang.String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrlLiveData();
                }
                // Registering again on each pass keeps the observer on the current view model's
                // LiveData; passing null removes the previous registration.
                updateLiveDataRegistration(0, viewModelImageUrl);

                if((viewModelImageUrl) != null) {
                    viewModelImageUrlValue = viewModelImageUrl.getValue();
                }
        }
        // Only on the initial bind or after invalidateAll; later view-model or URL changes do not
        // reattach the listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.promotionImage.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // loadImage receives null when there is no view model, no LiveData or no value yet.
            ViewBindingKt.loadImage(this.promotionImage, viewModelImageUrlValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
            // The clicked view is passed on to onShareClick; with no view model the click does
            // nothing.
            OrderDetailViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onShareClick(callbackArg_0);
            }
    }
    // dirty flags: 0x1 viewModel.imageUrl, 0x2 viewModel, 0x4 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
