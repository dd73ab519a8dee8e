/*
 * Abstract base for the video item binding of the goods detail list: it exposes the play button,
 * the cover image and the PlayerView, and holds the item and the GoodsDetailViewModel used for the
 * cover image and its click.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.GoodsDetailItemModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsDetailViewModel;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class GoodsDetailItemVideoBinding extends ViewDataBinding {

    public final ImageView ivPlay;
    public final ImageView ivVideoCover;
    public final PlayerView playerView;
    protected GoodsDetailItemModel mItem;
    protected GoodsDetailViewModel mViewModel;

    protected GoodsDetailItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPlay
        , ImageView ivVideoCover
        , PlayerView playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.ivVideoCover = ivVideoCover;
        this.playerView = playerView;
    }
}
