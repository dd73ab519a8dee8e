/*
 * Shows a video item of the goods detail list. The cover image comes from the item's video picture
 * URL, and a click on the cover asks the GoodsDetailViewModel to play the video, handing it the
 * play button, the PlayerView and the item. setItem and setViewModel set bits 0x1 and 0x2 and
 * request a rebind; 0x4 is the full invalidation from the constructor. executeBindings reloads the
 * cover on 0x1 or 0x4 and attaches the click listener only on 0x4.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import cn.com.obdarix.shuxiaotong.R;

public class GoodsDetailItemVideoBindingImpl extends GoodsDetailItemVideoBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id; slot 0 is the root and slot 1 the cover image, both
        // tagged for mapping.
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.ivPlay, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    public GoodsDetailItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, cover image, PlayerView and play button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoodsDetailItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange always returns false. Slot 3 becomes ivPlay,
        // slot 1 ivVideoCover and slot 2 playerView, following the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            );
        this.ivVideoCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The single callback, id 1; onItemClick does not switch on it.
        mCallback1 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setViewModel(cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new view model changes no view; the
            // click handler reads mViewModel when the click happens.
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
        cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel item = this.mItem;
        cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel viewModel = this.mViewModel;
        java.lang.String itemVideoCoverUrl = null;

        // 0x5 means the item was replaced or a full pass is due; the URL comes from getVideoPic
        // and stays null with no item.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.videoCoverUrl
                    itemVideoCoverUrl = item.getVideoPic();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivVideoCover.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.loadImage(this.ivVideoCover, itemVideoCoverUrl, null, null);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // item
        cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel item = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel viewModel = null;


        // item
        item = this.mItem;
        // viewModel
        viewModel = this.mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The callback id is ignored because only one listener exists. Without a view model the
        // click does nothing; a null item is passed on as is.
        if (viewModelJavaLangObjectNull) {






            viewModel.playVideo(this.ivPlay, callbackArg_1, this.playerView, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
