/*
 * Declares three buttons of the appraise screen and a protected AppraiseViewModel reference that
 * only the concrete subclass sets; this class offers no getter for it.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.AppraiseViewModel;

public abstract class AppraiseFragmentBinding extends ViewDataBinding {

        public final android.widget.Button firstButton;

        public final android.widget.Button secondButton;

        public final android.widget.Button thirdButton;

    protected AppraiseViewModel mViewModel;
    /**
     * Buttons arrive in the order the subclass reads them from the bindings array: first from slot
     * 3, third from slot 1.
     */
    protected AppraiseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
    public abstract void setViewModel(AppraiseViewModel viewModel);

}
