/*
 * Holds the fingerprint dialog's views and its bindable view model for a subclass to fill. Three
 * text views are handed in through the constructor and a fourth is looked up by id from the root;
 * the view model can only be set through the subclass's setViewModel.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.R;

import cn.com.obdarix.shuxiaotong.user.ui.gesturelock.FingerPrintViewModel;

public abstract class FragmentFingerPrintDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView hintText;

  /** The description line above the buttons, which shows the retry text after a failed try. */
  @NonNull
  public final TextView tvFingerPrintDes;

  @Bindable
  protected FingerPrintViewModel mViewModel;

  protected FragmentFingerPrintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView confirmButton, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    // Unlike the other three, this view is not passed in: it is found by id in the root after the
    // super call.
    this.tvFingerPrintDes = _root.findViewById(R.id.tv_finger_print_des);
  }

  public abstract void setViewModel(@Nullable FingerPrintViewModel viewModel);

  /**
   * Returns the last view model passed to setViewModel, or null if none has been set.
   */
  @Nullable
  public FingerPrintViewModel getViewModel() {
    return mViewModel;
  }
}
