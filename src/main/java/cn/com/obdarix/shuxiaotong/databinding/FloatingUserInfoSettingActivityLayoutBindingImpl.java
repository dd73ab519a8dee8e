/*
 * Binds a baby-profile settings view model to a name edit box, an avatar image, birthday and grade
 * labels, two gender choices and a save text. Setting the view model sets bit 0x20 and requests a
 * rebind. executeBindings then reads the birthday, grade, name and avatar observables and the
 * save-enabled flag, registering each under a local field id so later changes set the matching
 * dirty bit. Edits in the text box flow back into the view model's name through an inverse binding
 * listener, and three click callbacks route by source id to the view model's gender and save
 * methods. Dirty flags are read and written under synchronized(this).
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel;

public class FloatingUserInfoSettingActivityLayoutBindingImpl extends FloatingUserInfoSettingActivityLayoutBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The five ids listed belong to views without expressions
        // and fill slots 8 to 12 of the 13-slot binding array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.user_info_title, 8);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.user_info_more_icon, 9);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.user_info_divider1, 10);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.user_info_divider2, 11);
        sViewsWithIds.put(cn.com.obdarix.shuxiaotong.R.id.user_info_divider3, 12);
    }

    /**
     * Bits: 0x1 birthday, 0x2 grade name, 0x4 avatar, 0x8 name, 0x10 save enabled, 0x20 view
     * model, 0x40 full invalidate.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.FrameLayout mboundView0;

    private final android.view.View.OnClickListener mCallback19;

    private final android.view.View.OnClickListener mCallback21;

    private final android.view.View.OnClickListener mCallback20;

    public FloatingUserInfoSettingActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FloatingUserInfoSettingActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields match slots 0 to 4 used by updateLiveDataRegistration and
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[12]
                , (cn.com.obdarix.shuxiaotong.widget.ClearEditText) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        this.editText.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // The second argument is the source id returned to onItemClick: 2 selects female, 3 saves
        // and 1 selects male. The field numbers do not follow these ids.
        mCallback19 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 2);
        mCallback21 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 3);
        mCallback20 = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask, and it is the only bit that attaches the text watcher and
            // click listeners, so those are set once per full invalidation.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 3 hold LiveData and slots 2 and 4 hold Observable types, matching the
        // registration call each gets in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeEditText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> MutableLiveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> MutableLiveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarUrl(androidx.databinding.ObservableField<java.lang.String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditText(androidx.lifecycle.MutableLiveData<java.lang.String> MutableLiveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BabyInfoSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BabyInfoSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every value mask (0x61 to 0x70), so a new view model re-reads all five
            // observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps any change that arrives
            // mid-bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleGetValue = null;
        cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelEditTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        java.lang.String viewModelAvatarUrlGet = null;

        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        boolean viewModelEnabledGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEditText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;

        // 0x7f covers every bit. With none set, the locals stay null or false and no view is
        // updated.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // The birthday LiveData is registered in slot 0, and its value is shown in
                    // textView1.
                    viewModelTitle = viewModel.getBirthday();
                }
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getGradeName();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    viewModelAvatarUrl = viewModel.getAvatar();
                }
                // updateRegistration is the Observable counterpart of updateLiveDataRegistration.
                // A null avatar field leaves the URL null.
                updateRegistration(2, viewModelAvatarUrl);


                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    viewModelEditText = viewModel.getName();
                }
                updateLiveDataRegistration(3, viewModelEditText);


                if (viewModelEditText != null) {
                    viewModelEditTextGetValue = viewModelEditText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    viewModelEnabled = viewModel.getSaveEnabled();
                }
                updateRegistration(4, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // A missing view model or flag leaves viewModelEnabledGet false, so the save
                    // text is disabled.
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // When the user types, the inverse listener sets the name LiveData, which sets bit 0x8
            // and routes the text back here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelEditTextGetValue);
        }
        // The listeners read mViewModel only when fired, so they need attaching just once per full
        // invalidation, not on every view-model change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText
                    , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null
                    , editTextandroidTextAttrChanged
            );
            this.textView2.setOnClickListener(mCallback19);
            this.textView4.setOnClickListener(mCallback20);
            this.textView5.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes TRUE and the default head drawable id to the image adapter along with the
            // URL, which may be null.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt.loadImage(this.imageView2, viewModelAvatarUrlGet, java.lang.Boolean.TRUE, java.lang.Integer.valueOf(cn.com.obdarix.shuxiaotong.R.drawable.default_head));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview.ViewBindingKt.setTextEnable(this.textView5, viewModelEnabledGet);
        }
    }
    // Writes the edited text back into the view model.
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text, then writes it into the name LiveData only when the view
            // model and its name are both non-null; otherwise the edit is dropped.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEditText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel viewModel = mViewModel;
            // viewModel.getName() != null
            boolean viewModelEditTextJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEditText = viewModel.getName();

                viewModelEditTextJavaLangObjectNull = (viewModelEditText) != (null);
                if (viewModelEditTextJavaLangObjectNull) {




                    viewModelEditText.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source ids come from the callbacks built in the constructor. An unknown id or a null
        // view model does nothing.
        switch (sourceId) {
            // Id 2 is attached to textView2.
            case 2: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectFemale();
                }
                break;
            }
            // Id 3 is attached to textView5, the text whose enabled state follows the save flag.
            case 3: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.saveUserInfo();
                }
                break;
            }
            // Id 1 is attached to textView4.
            case 1: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectMale();
                }
                break;
            }
        }
    }
}
