/*
 * Binds a settings-screen layout to a SettingViewModel. It fills a title text and a visibility
 * from two observed LiveData values, and it sends six click targets back to view-model methods.
 * The public constructor maps the inflated view tree into a 15-slot array. The private constructor
 * keeps those views, builds the click listeners and marks everything dirty. Setters and LiveData
 * change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed, while onItemClick sends each
 * click, by source id, to the current view model when one is set.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obdarix.shuxiaotong.R;

/**
 * Implements the generated listener callback, so all six click listeners share one dispatch
 * method, onItemClick, keyed by the integer source id each listener was created with.
 */
@SuppressWarnings("unchecked")
public class SettingActivityBindingImpl extends SettingActivityBinding implements cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that need separate bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id, and each is paired with its slot in the array that
        // mapBindings fills; these ids fill slots 9 through 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_send_to_detail, 9);
        sViewsWithIds.put(R.id.toggle_switch, 10);
        sViewsWithIds.put(R.id.first_text, 11);
        sViewsWithIds.put(R.id.first_layout, 12);
        sViewsWithIds.put(R.id.second_text, 13);
        sViewsWithIds.put(R.id.four_text, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout itemFirst;
    @NonNull
    private final android.widget.LinearLayout itemSecond;
    @NonNull
    private final android.widget.LinearLayout itemThird;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.LinearLayout itemFifth;
    @NonNull
    private final android.widget.LinearLayout itemSixth;
    // variables
    @Nullable
    private final android.view.View.OnClickListener itemFirstClickListener;
    /**
     * Attached to firstLayout rather than to any itemFourth view, so clicks there reach
     * openAboutPage through source id 4.
     */
    @Nullable
    private final android.view.View.OnClickListener itemFourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener itemSecondClickListener;
    @Nullable
    private final android.view.View.OnClickListener itemSixthClickListener;
    @Nullable
    private final android.view.View.OnClickListener itemFifthClickListener;
    @Nullable
    private final android.view.View.OnClickListener itemThirdClickListener;
    /**
     * Bit set of pending changes, described in the flag mapping at the end. The initial -1 is
     * replaced when the constructor calls invalidateAll, and zero means there is nothing to
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public SettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the size of the bindings array, one slot per tracked view, with indexes 0
        // through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the title LiveData and slot 1
        // the flag LiveData, matching updateLiveDataRegistration and onFieldChange below.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Switch) bindings[10]
            , (cn.com.obdarix.shuxiaotong.support.title.TitleBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the view's tag to null now that mapBindings has placed the view in its slot.
        this.firstLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemFirst = (android.widget.LinearLayout) bindings[1];
        this.itemFirst.setTag(null);
        this.itemSecond = (android.widget.LinearLayout) bindings[2];
        this.itemSecond.setTag(null);
        this.itemThird = (android.widget.LinearLayout) bindings[3];
        this.itemThird.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.itemFifth = (android.widget.LinearLayout) bindings[6];
        this.itemFifth.setTag(null);
        this.itemSixth = (android.widget.LinearLayout) bindings[7];
        this.itemSixth.setTag(null);
        this.firstText.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        itemFirstClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id from 1 to 6, and onItemClick switches on it; two
        // listeners sharing an id would run the same action.
        itemFourthClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 4);
        itemSecondClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 2);
        itemSixthClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 6);
        itemFifthClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 5);
        itemThirdClickListener = new cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener(this, 3);
        // Marks the full state dirty, so the first executeBindings attaches the listeners and
        // reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-invalidate flag, and both the 0xd and 0xe masks include it,
                // so one pass after this call reattaches the listeners, sets the title and sets
                // the visibility. This assigns rather than ORs, so it replaces any partial bits
                // already pending.
                mDirtyFlags = 8L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet used up a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than viewModel, so callers can tell the value
        // was not taken; a value of the wrong type for viewModel fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read the title and flag LiveData again from the new view
            // model. It leaves the listeners alone because 0x8 stays clear.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's viewModel property that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the title LiveData
        // and 1 for the flag LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // fieldId 0 covers a change of the whole LiveData value, and returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being updated sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        java.lang.Boolean viewModelFlagGetValue = null;
        int viewModelFlagViewVISIBLEViewGONE = 0;
        boolean viewModelFlagBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlag = null;
        // Read once into a local, so a setViewModel call during the pass cannot swap the model
        // halfway through.
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;

        // 0xf covers the title, flag, viewModel and full-invalidate bits; if none of them is set,
        // no value needs reading.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means title, viewModel or full invalidate. For example, a title LiveData change
            // sets only 0x1, so this block runs and the 0xe flag block does not.
            if ((dirtyFlags & 0xdL) != 0) {

                    // The title LiveData comes from getCacheSize; with a null view model, null is
                    // registered in slot 0 and the text is set to null.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getCacheSize();
                    }
                    // Observes the LiveData in slot 0 so its later changes reach
                    // onChangeViewModelTitle. It runs on every pass in case the view model now
                    // returns a different LiveData object.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // 0xe means flag, viewModel or full invalidate; the flag LiveData comes from
            // getHasNewVersion.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flag
                        viewModelFlag = viewModel.getHasNewVersion();
                    }
                    updateLiveDataRegistration(1, viewModelFlag);


                    // When the LiveData or its value is null, safeUnbox below gives false, so
                    // firstText ends up GONE.
                    if (viewModelFlag != null) {
                        // read viewModel.flag.getValue()
                        viewModelFlagGetValue = viewModelFlag.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flag.getValue())
                    viewModelFlagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelFlagBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flag.getValue()) ? View.VISIBLE : View.GONE
                    viewModelFlagViewVISIBLEViewGONE = ((viewModelFlagBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // This block runs only on a full invalidate, so the listeners are attached once at
            // start and not on every value change.
            this.firstLayout.setOnClickListener(itemFourthClickListener);
            this.itemFirst.setOnClickListener(itemFirstClickListener);
            this.itemSecond.setOnClickListener(itemSecondClickListener);
            this.itemThird.setOnClickListener(itemThirdClickListener);
            this.itemFifth.setOnClickListener(itemFifthClickListener);
            this.itemSixth.setOnClickListener(itemSixthClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Goes through the data binding text adapter, which skips the update when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // VISIBLE when the flag is true, and GONE when it is false or null.
            this.firstText.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
    }
    // callbacks
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg) {
        // Source ids are the ones given to the listeners in the constructor; ids outside 1 to 6 do
        // nothing.
        switch(sourceId) {
            // Comes from itemFirst, and the toggleSwitch view, not the clicked view, is passed to
            // toggleSound.
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Each case reads mViewModel once and skips the call when it is null, so a click
                // before setViewModel is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleSound(toggleSwitch);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openPatriarchControl(callbackArg);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openAccountCenter(callbackArg);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Comes from firstLayout, and openAboutPage takes no argument, so the clicked
                    // view is not passed on.
                    viewModel.openAboutPage();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openHelpCenter(callbackArg);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                cn.com.obdarix.shuxiaotong.patriarchcenter.ui.setting.SettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openCodeActivation(callbackArg);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.flag
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.flag is false
        flag 5 (0x20L): viewModel.flag is true
    flag mapping end*/
}
