/*
 * Holds the four views handed in by a subclass constructor and the current view model.
 * setViewModel is left to the subclass, and getViewModel only returns mViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.WeChatAccountViewModel;

public abstract class WeChatAccountFragmentBinding extends ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView qrCodeImage;

    public final TextView titleText;
    public final TextView saveButton;

    protected WeChatAccountViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass may register.
     */
    protected WeChatAccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView firstImage, ImageView qrCodeImage, TextView titleText, TextView saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.qrCodeImage = qrCodeImage;
        this.titleText = titleText;
        this.saveButton = saveButton;
    }

    /**
     * Implementations must store the value in mViewModel, because getViewModel returns only that
     * field.
     */
    public abstract void setViewModel(@Nullable WeChatAccountViewModel viewModel);

    public WeChatAccountViewModel getViewModel() {
        return mViewModel;
    }
}
