/*
 * Declares the splash-screen binding: six final view references filled once by a subclass
 * constructor, plus a bindable SplashViewModel that a generated subclass stores through
 * setViewModel and getViewModel returns.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.ui.splash.SplashViewModel;
import cn.com.obdarix.shuxiaotong.main.ui.widget.RoundProgressBar;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView adImage;

    @NonNull
    public final RoundProgressBar progressBar;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final ImageView logoImage;

    @Bindable
    protected SplashViewModel mViewModel;

    /**
     * The views are final, so the subclass must pass all six here; _localFieldCount tells the base
     * class how many observable slots to reserve.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logoImage, LottieAnimationView animationView, ImageView adImage, RoundProgressBar progressBar
        , TextView skipText, TextView versionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.animationView = animationView;
        this.adImage = adImage;
        this.progressBar = progressBar;
        this.skipText = skipText;
        this.versionText = versionText;
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    /**
     * Returns whatever mViewModel holds, which is null until a subclass assigns it.
     */
    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }
}
