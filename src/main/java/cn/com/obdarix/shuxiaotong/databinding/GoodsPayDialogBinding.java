/*
 * Abstract binding for the goods payment dialog: it exposes the close button, two payment icons,
 * two option rows and the title views, and holds the GoodsPayViewModel that the option rows report
 * clicks to.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.ui.membership.GoodsPayViewModel;

public abstract class GoodsPayDialogBinding extends ViewDataBinding {

    public final ImageView ivClose;
    public final View ivPayIcon;
    public final View ivPayIcon2;
    /**
     * In the subclass, taps on layoutOption1 and layoutOption2 become payment choices 1 and 2.
     */
    public final LinearLayout layoutOption1;
    public final LinearLayout layoutOption2;
    public final TextView tvPayTitle;
    public final ImageView tvPayTitle2;
    protected GoodsPayViewModel mViewModel;

    protected GoodsPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , View ivPayIcon
        , View ivPayIcon2
        , LinearLayout layoutOption1
        , LinearLayout layoutOption2
        , TextView tvPayTitle
        , ImageView tvPayTitle2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivPayIcon = ivPayIcon;
        this.ivPayIcon2 = ivPayIcon2;
        this.layoutOption1 = layoutOption1;
        this.layoutOption2 = layoutOption2;
        this.tvPayTitle = tvPayTitle;
        this.tvPayTitle2 = tvPayTitle2;
    }
    /**
     * Implemented by the subclass, which stores the model and schedules a rebind; getViewModel
     * returns the last value stored, or null before any call.
     */
    public abstract void setViewModel(GoodsPayViewModel ViewModel);

    public GoodsPayViewModel getViewModel() {
        return mViewModel;
    }
}
