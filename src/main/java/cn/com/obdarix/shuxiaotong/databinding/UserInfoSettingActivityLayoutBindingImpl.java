/*
 * Binds the user-info settings screen to a BabyInfoSettingViewModel. Rebinds copy the birthday and
 * grade-name LiveData into headerText and subtitleText, the name LiveData into nameInput, the
 * avatar ObservableField into avatarImage and the save-enabled ObservableBoolean into saveText.
 * Each of these five observables owns one registration slot and one dirty bit; the view model owns
 * 0x20 and full invalidation owns 0x40. executeBindings updates only the views whose bits are set.
 * Typing in nameInput writes back into the name LiveData through an inverse listener, and the two
 * gender rows and the save view call the view model on click.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;
import cn.com.obdarix.shuxiaotong.user.ui.setting.BabyInfoSettingViewModel;
import cn.com.obdarix.shuxiaotong.widget.ClearEditText;

/**
 * Implements OnClickListener.Listener so the three generated click callbacks come back into
 * onItemClick with their source id.
 */
public class UserInfoSettingActivityLayoutBindingImpl extends UserInfoSettingActivityLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ID-only views occupy slots 8 to 12. Slot 0 is the root and slots 1 to 7 hold the bound
     * views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.moreIcon, 9);
        sViewsWithIds.put(R.id.firstDivider, 10);
        sViewsWithIds.put(R.id.secondDivider, 11);
        sViewsWithIds.put(R.id.thirdDivider, 12);
    }
    // views
    private final FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in nameInput through the watcher attached on full invalidation.
        // It writes the text into getName(), the same LiveData that executeBindings reads back
        // into nameInput.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            String viewModelNameValue = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BabyInfoSettingViewModel viewModel = UserInfoSettingActivityLayoutBindingImpl.this.viewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            MutableLiveData<String> viewModelName = null;



            // With no view model or name LiveData the typed text stays in the view but is not
            // stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {



                    // The new text goes straight into the LiveData.
                    viewModelName.setValue(viewModelNameValue);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public UserInfoSettingActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root, seven bound views and five ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UserInfoSettingActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observer slots: birthday 0, grade name 1, avatar 2, name 3 and save-enabled 4,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (ClearEditText) bindings[2]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (TitleBar) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.nameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerText.setTag(null);
        this.firstRowText.setTag(null);
        this.subtitleText.setTag(null);
        this.thirdRowText.setTag(null);
        this.saveText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Sets the first-pass bit 0x40 and schedules the rebind that attaches the text watcher and
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone selects every branch in executeBindings, because every mask there
                // includes it.
                mDirtyFlags = 0x40L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only viewModel belongs to this layout; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((BabyInfoSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BabyInfoSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask from 0x61 to 0x70 but not in the 0x40 listener mask.
            // A new view model therefore refreshes all five values and moves their observers
            // without reattaching listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registration calls in executeBindings. Each handler turns its slot
        // into one bit: 0x1 to 0x10 in slot order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeader((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeader(MutableLiveData<String> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(ObservableField<String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(MutableLiveData<String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes during this pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BabyInfoSettingViewModel viewModel = this.viewModel;
        LiveData<String> viewModelHeader = null;
        LiveData<String> viewModelSubtitle = null;
        ObservableField<String> viewModelAvatarUrl = null;
        LiveData<String> viewModelInputText = null;
        ObservableBoolean viewModelEnabled = null;
        String viewModelInputTextValue = null;
        String viewModelHeaderValue = null;
        String viewModelAvatarUrlGet = null;
        boolean viewModelEnabledGet = false;
        String viewModelSubtitleValue = null;

        // 0x7f is the union of all bits, and each nested mask combines one observable's bit with
        // 0x20 and 0x40. Example: typing a name sets only 0x8, so only the 0x68 blocks run and
        // nameInput alone is refreshed.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                // Slot 0 observes getBirthday() and its value goes to headerText. Slot 1 below
                // observes getGradeName() for subtitleText.
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getBirthday();
                }
                updateLiveDataRegistration(0, viewModelHeader);


                if (viewModelHeader != null) {
                    // read viewModel.header.value
                    viewModelHeaderValue = viewModelHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getGradeName();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.value
                    viewModelSubtitleValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatar();
                }
                // Uses updateRegistration rather than updateLiveDataRegistration, because the
                // avatar and enabled fields are Observable types, not LiveData.
                updateRegistration(2, viewModelAvatarUrl);


                if (viewModelAvatarUrl != null) {
                    // read viewModel.avatarUrl.get()
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
            }
            // Slot 3 reads getName(), the LiveData the inverse listener writes. Typed text
            // therefore returns here as a 0x8 change.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getName();
                }
                updateLiveDataRegistration(3, viewModelInputText);


                if (viewModelInputText != null) {
                    // read viewModel.inputText.value
                    viewModelInputTextValue = viewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getSaveEnabled();
                }
                updateRegistration(4, viewModelEnabled);


                // A null view model or field leaves the flag false, and false is what
                // setTextEnable receives.
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged. This keeps
            // the echo of the inverse listener's write from being set on the view again.
            TextViewBindingAdapter.setText(this.nameInput, viewModelInputTextValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on full invalidation, so the watcher is added once. The three null
            // callbacks leave the inverse listener as the only active part.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            // These source ids must match the onItemClick cases: 2 for firstRowText, 1 for
            // thirdRowText, 3 for saveText.
            this.firstRowText.setOnClickListener(mCallback2);
            this.thirdRowText.setOnClickListener(mCallback1);
            this.saveText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs on an avatar change, a new view model or full invalidation. When the view model
            // or field is missing, the URL passed is null, with default_head handed to the loader.
            ViewBindingKt.loadImage(this.avatarImage, viewModelAvatarUrlGet, Boolean.TRUE, Integer.valueOf(R.drawable.default_head));
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, viewModelHeaderValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Fully qualified because the imported ViewBindingKt is the imageview one; this call
            // uses the textview class of the same name.
            cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.textview.ViewBindingKt.setTextEnable(this.saveText, viewModelEnabledGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Source id 1 calls selectMale, 2 calls selectFemale and 3 calls saveUserInfo. Each case
        // reads the view model at click time and does nothing if it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                BabyInfoSettingViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectMale();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                BabyInfoSettingViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectFemale();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BabyInfoSettingViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.saveUserInfo();
                }
                break;
            }
        }
    }
}
