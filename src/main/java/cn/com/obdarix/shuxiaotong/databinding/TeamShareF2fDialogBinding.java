/*
 * Abstract base for a face-to-face share dialog binding. It holds four views passed in by a
 * subclass constructor and the current QRCodeViewModel, which subclasses set through setViewModel
 * and callers read back with getViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.membership.ui.membership.teaminfo.QRCodeViewModel;

public abstract class TeamShareF2fDialogBinding extends ViewDataBinding {
    @NonNull
    public final View spacerView;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final ImageView shareIconImage;
    @NonNull
    public final TextView titleText;

    /**
     * Protected so the implementing subclass can assign it in setViewModel; it stays null until a
     * view model is set.
     */
    protected QRCodeViewModel mViewModel;

    protected TeamShareF2fDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View spacerView, ImageView qrCodeImage, ImageView shareIconImage, TextView titleText
        ) {
        // _localFieldCount is passed straight to ViewDataBinding, which uses it for the number of
        // observed field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.spacerView = spacerView;
        this.qrCodeImage = qrCodeImage;
        this.shareIconImage = shareIconImage;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable QRCodeViewModel viewModel);

    @Nullable
    public QRCodeViewModel getViewModel() {
        return mViewModel;
    }
}
