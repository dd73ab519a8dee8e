/*
 * Shows a code-activation result by binding four LiveData values of CodeActivationResultViewModel
 * to its views. The button text and background resource go to the button, an icon resource to the
 * image, and a message to the text view. Setting the view model or any of those values sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then re-reads only the values behind the
 * set bits and updates only the matching views, using observer slots 0 to 3, which onFieldChange
 * maps back to bits.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.CodeActivationResultViewModel;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;

public class CodeActivationResultFragmentBindingImpl extends CodeActivationResultFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are found by id alone; every slot of the bindings array is a view this class binds.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  public CodeActivationResultFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 the FrameLayout root, 1 the image, 2 the text view, 3 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CodeActivationResultFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 passed on is the count of observer slots, 0 to 3, used by updateLiveDataRegistration
    // below.
    super(bindingComponent, root, 4
        , (Button) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the marker tags mapBindings read from each bound view.
    this.button.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 lies in every mask executeBindings tests, so the next pass reads all four values
        // and sets every view.
        mDirtyFlags = 0x20L;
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

  /**
   * Any id other than viewModel is rejected with false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 6 is the variable id of viewModel
    if (BR.viewModel == variableId) {
      setViewModel((CodeActivationResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CodeActivationResultViewModel ViewModel) {
    // 0x10 is in every mask, so a new view model re-reads all four LiveData values and moves their
    // observers to the new instances.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids must match updateLiveDataRegistration below: 0 button text, 1 message, 2 icon, 3
    // button background. Each handler sets its bit (0x1, 0x2, 0x4, 0x8) only for fieldId 0 and
    // returns false otherwise.
    switch (localFieldId) {
      case 0 :
        return onChangeButtonText((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeMessage((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeIcon((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeButtonBackground((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeButtonText(MutableLiveData<String> ButtonText,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeMessage(MutableLiveData<String> Message,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIcon(MutableLiveData<Integer> Icon,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeButtonBackground(
      MutableLiveData<Integer> ButtonBackground, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means changes made during this pass land in a later one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CodeActivationResultViewModel viewModel = mViewModel;
    LiveData<String> viewModelButtonText = null;
    String viewModelButtonTextGetValue = null;
    LiveData<String> viewModelMessage = null;
    String viewModelMessageGetValue = null;
    LiveData<Integer> viewModelIcon = null;
    int viewModelIconGetValueUnboxViewModelIcon = 0;
    LiveData<Integer> viewModelButtonBackground = null;
    int viewModelButtonBackgroundGetValueUnboxViewModelButtonBackground = 0;

    if (((dirtyFlags & 0x3fL) != 0)) {

      // Worked example: a new message alone gives dirtyFlags 0x2, which matches only the 0x32
      // tests, so only the text view's text is set again.
      if ((dirtyFlags & 0x31L) != 0) {
        // read viewModel.buttonText
        if (viewModel != null) {
          viewModelButtonText = viewModel.getButtonText();
        }
        updateLiveDataRegistration(0, viewModelButtonText);
        if (viewModelButtonText != null) {
          viewModelButtonTextGetValue = viewModelButtonText.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        // read viewModel.message
        if (viewModel != null) {
          viewModelMessage = viewModel.getMessageText();
        }
        updateLiveDataRegistration(1, viewModelMessage);
        if (viewModelMessage != null) {
          viewModelMessageGetValue = viewModelMessage.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        // read viewModel.icon
        if (viewModel != null) {
          viewModelIcon = viewModel.getIconRes();
        }
        // A null view model, LiveData or value unboxes to 0, which is then passed to setSrc.
        updateLiveDataRegistration(2, viewModelIcon);

        // read ViewDataBinding.safeUnbox(viewModel.icon.getValue())
        viewModelIconGetValueUnboxViewModelIcon = ViewDataBinding.safeUnbox(viewModelIcon != null ? viewModelIcon.getValue() : null);
      }
      if ((dirtyFlags & 0x38L) != 0) {
        // read viewModel.buttonBackground
        if (viewModel != null) {
          viewModelButtonBackground = viewModel.getBackgroundRes();
        }
        // Also 0 when unset, and setBackgroundResource(0) removes the button's background.
        updateLiveDataRegistration(3, viewModelButtonBackground);

        // read ViewDataBinding.safeUnbox(viewModel.buttonBackground.getValue())
        viewModelButtonBackgroundGetValueUnboxViewModelButtonBackground = ViewDataBinding.safeUnbox(viewModelButtonBackground != null ? viewModelButtonBackground.getValue() : null);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x38L) != 0) {

      this.button.setBackgroundResource(viewModelButtonBackgroundGetValueUnboxViewModelButtonBackground);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextViewBindingAdapter.setText(this.button, viewModelButtonTextGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      ViewBindingKt.setSrc(this.imageView, viewModelIconGetValueUnboxViewModelIcon);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.textView, viewModelMessageGetValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
