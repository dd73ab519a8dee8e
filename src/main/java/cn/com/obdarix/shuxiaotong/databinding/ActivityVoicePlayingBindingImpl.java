/*
 * Binds the voice-playing screen to a VoicePlayingViewModel: nine LiveData values feed the seek
 * bar, play icon, loading overlay and five text views, and taps on the play and refresh buttons
 * call back into the view model. Each LiveData holds an observer slot 0–8 whose change sets bit
 * 1<<slot through onFieldChange; setViewModel sets 0x200 and invalidateAll sets 0x400.
 * executeBindings snapshots and clears the bits, re-reads and re-registers only the values whose
 * own bit or either of those two bits is set, then pushes them into the views. The included
 * loading layout is a child binding that follows this one's lifecycle owner, invalidation, pending
 * state and execution.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.obdarix.shuxiaotong.BR;
import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.imageview.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public class ActivityVoicePlayingBindingImpl extends ActivityVoicePlayingBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 11 to match the bindings array; the loading include sits inside slot 0, the root,
        // and its binding is stored at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"support_include_loading"}, new int[]{9}, new int[]{R.layout.support_include_loading});
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is located by id, at slot 10; slots 1–8 are mapped without an entry
        // here.
        sViewsWithIds.put(R.id.tb_voice_playing, 10);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Child binding of the loading overlay; this binding forwards lifecycle owner, invalidation,
     * pending checks and execution to it.
     */
    private final SupportIncludeLoadingBinding loadingBinding;
    // listeners
    private final android.view.View.OnClickListener callback1;
    /**
     * Both listeners go to onItemClick and differ only in source id: 1 for play, 2 for refresh.
     */
    private final android.view.View.OnClickListener callback2;

    public ActivityVoicePlayingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 root, 1–8 bound views, 9 the loading include, 10 the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVoicePlayingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Nine observable slots, one per LiveData read in executeBindings; views follow the base
        // class's parameter order, not slot order, e.g. refreshButton comes from slot 2 and
        // playButton from slot 1.
        super(bindingComponent, root, 9, (ImageView) bindings[2], (ImageView) bindings[1],
                (SeekBar) bindings[5], (TitleBar) bindings[10], (TextView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[8]);
        // Each bound view's tag is cleared now that the view is held in a field; the title bar,
        // found by id, is left alone.
        this.refreshButton.setTag(null);
        this.playButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingBinding = (cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding) bindings[9];
        // Registers the include as a child of this binding.
        setContainedBinding(this.loadingBinding);
        this.seekBar.setTag(null);
        this.bookText.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.positionText.setTag(null);
        this.typeLabel.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new OnClickListener(this, 1);
        // Id 2 selects the refresh case in onItemClick; callback1 above uses id 1.
        callback2 = new OnClickListener(this, 2);
        // initiate
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel; a value of another type for that id fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 is part of every value mask in executeBindings, so the next pass re-reads all
            // nine LiveData from the new view model and moves each observer; e.g. 0x200 & 0x601 is
            // nonzero.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Observers registered by updateLiveDataRegistration follow this owner; the include is
        // given the same one.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the include alone also counts as pending here.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x400 alone is enough, since every value mask and the listener
            // block test it.
            mDirtyFlags = 0x400L;
        }
        // The include is invalidated too, so both redraw fully on the next pass.
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateLiveDataRegistration call; slot i
        // sets bit 1<<i, e.g. slot 5, positionText, sets 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeSeekMax((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangePlayIconRes((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeTypeLabel((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangePositionText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeDurationText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeBookText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        // Only BR._all marks the value dirty; any other field id returns false and leaves the bits
        // alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // true tells the base class that this change needs a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeSeekMax(androidx.lifecycle.MutableLiveData<Integer> ViewModelSeekMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A playIconRes change (slot 2, bit 0x4) re-runs only the play-icon read and setSrc.
     */
    private boolean onChangePlayIconRes(androidx.lifecycle.MutableLiveData<Integer> ViewModelPlayIconRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeLabel(androidx.lifecycle.MutableLiveData<String> ViewModelTypeLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationText(androidx.lifecycle.MutableLiveData<String> ViewModelDurationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookText(androidx.lifecycle.MutableLiveData<String> ViewModelBookText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Declared last but registered as slot 5, so it owns bit 0x20, between typeLabel and
     * titleText.
     */
    private boolean onChangePositionText(androidx.lifecycle.MutableLiveData<String> ViewModelPositionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a change that lands during the pass sets fresh
            // bits and is picked up by a later pass.
            mDirtyFlags = 0;
        }
        // Defaults that reach the views when the view model or a LiveData is null: 0 for ints,
        // null for strings and the Boolean.
        int viewModelProgressGet = 0;
        java.lang.String viewModelPositionTextGet = null;
        java.lang.String viewModelTitleTextGet = null;
        java.lang.String viewModelDurationTextGet = null;
        java.lang.Boolean viewModelLoadingGet = null;
        int viewModelPlayIconResGet = 0;
        int viewModelSeekMaxGet = 0;
        java.lang.String viewModelTypeLabelGet = null;
        java.lang.String viewModelBookTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTypeLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelProgress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPositionText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        // Copied once, so the whole pass reads from one view model even if setViewModel runs
        // meanwhile.
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDurationText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSeekMax = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayIconRes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBookText = null;

        // 0x7ff covers all eleven bits, so the reads below run whenever any bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is progress 0x1 plus view model 0x200 plus invalidate 0x400; each later block
            // pairs its own bit with the same 0x600.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                // Called even with null: the slot then drops its old observer, and a different
                // LiveData replaces the one held before.
                updateLiveDataRegistration(0, viewModelProgress);


                // safeUnbox turns a null value into 0, so an unset progress binds as 0 rather than
                // throwing.
                if (viewModelProgress != null) {
                    // read viewModel.progress.getValue()
                    viewModelProgressGet = safeUnbox(viewModelProgress.getValue());
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.seekMax
                        viewModelSeekMax = viewModel.getSeekMax();
                    }
                updateLiveDataRegistration(1, viewModelSeekMax);


                if (viewModelSeekMax != null) {
                    // read viewModel.seekMax.getValue()
                    viewModelSeekMaxGet = safeUnbox(viewModelSeekMax.getValue());
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playIconRes
                        viewModelPlayIconRes = viewModel.getPlayIconRes();
                    }
                updateLiveDataRegistration(2, viewModelPlayIconRes);


                if (viewModelPlayIconRes != null) {
                    // read viewModel.playIconRes.getValue()
                    viewModelPlayIconResGet = safeUnbox(viewModelPlayIconRes.getValue());
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                updateLiveDataRegistration(3, viewModelLoading);


                // loading is kept as a Boolean that may be null and is handed to the include
                // unchanged.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGet = viewModelLoading.getValue();
                }
            }
            // typeLabel and the other string values are read without unboxing, so null passes
            // through.
            if ((dirtyFlags & 0x610L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.typeLabel
                        viewModelTypeLabel = viewModel.getTypeLabel();
                    }
                updateLiveDataRegistration(4, viewModelTypeLabel);


                if (viewModelTypeLabel != null) {
                    // read viewModel.typeLabel.getValue()
                    viewModelTypeLabelGet = viewModelTypeLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.positionText
                        viewModelPositionText = viewModel.getPositionText();
                    }
                updateLiveDataRegistration(5, viewModelPositionText);


                if (viewModelPositionText != null) {
                    // read viewModel.positionText.getValue()
                    viewModelPositionTextGet = viewModelPositionText.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                updateLiveDataRegistration(6, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGet = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.durationText
                        viewModelDurationText = viewModel.getDurationText();
                    }
                updateLiveDataRegistration(7, viewModelDurationText);


                if (viewModelDurationText != null) {
                    // read viewModel.durationText.getValue()
                    viewModelDurationTextGet = viewModelDurationText.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bookText
                        viewModelBookText = viewModel.getBookText();
                    }
                // bookText takes slot 8 and bit 0x100, the last of the value bits.
                updateLiveDataRegistration(8, viewModelBookText);


                if (viewModelBookText != null) {
                    // read viewModel.bookText.getValue()
                    viewModelBookTextGet = viewModelBookText.getValue();
                }
            }
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers;
        // onItemClick reads mViewModel at tap time, so a new view model needs no new listeners.
        if ((dirtyFlags & 0x400L) != 0) {

            this.refreshButton.setOnClickListener(callback2);
            this.playButton.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Gets a resource id of 0 when the view model or playIconRes is null.
            ViewBindingKt.setSrc(this.playButton, viewModelPlayIconResGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.loadingBinding.setLoading(viewModelLoadingGet);
        }
        // setMax runs before setProgress, so a new progress above the old max isn't clamped: with
        // max 100, a pass bringing max 300 and progress 250 leaves progress at 250.
        if ((dirtyFlags & 0x602L) != 0) {

            this.seekBar.setMax(viewModelSeekMaxGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProgressGet);
        }
        // Each text view gets its current string, or null when its LiveData or the view model is
        // null.
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.bookText, viewModelBookTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.durationText, viewModelDurationTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.positionText, viewModelPositionTextGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.typeLabel, viewModelTypeLabelGet);
        }
        // Runs the include's pending bindings in this same pass, after setLoading has been applied
        // to it.
        executeBindingsOn(loadingBinding);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Read at tap time, so each tap acts on the view model current at that moment.
        cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.VoicePlayingViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source id 2 is the refresh button and 1 the play button; with no view model set, a tap
        // does nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.resumeIfPrepared();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): seekMax
        flag 2 (0x4L): playIconRes
        flag 3 (0x8L): loading
        flag 4 (0x10L): typeLabel
        flag 5 (0x20L): positionText
        flag 6 (0x40L): titleText
        flag 7 (0x80L): durationText
        flag 8 (0x100L): bookText
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
