/*
 * Concrete binding for the record detail screen that fills a set of text views, an included
 * group-booking layout and an included loading layout from a RecordDetailViewModel. Ten LiveData
 * slots (1 to 10) and the group-booking binding (slot 0) each set one low bit in mDirtyFlags on
 * change, setViewModel sets 0x800, and invalidateAll sets 0x1000. executeBindings snapshots those
 * bits, re-reads the LiveData whose masks are hit, and adds local derived bits for an empty or
 * non-empty description and start time. It then writes texts and visibility before running both
 * included bindings.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.membership.data.model.TeamInfo;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.RecordDetailViewModel;
import cn.com.obdarix.shuxiaotong.support.databinding.SupportIncludeLoadingBinding;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

public class ActivityRecordDetailBindingImpl extends ActivityRecordDetailBinding  {

    /**
     * Twenty-one binding slots: the root (slot 0) hosts the loading layout in slot 12, and the
     * inner ConstraintLayout (slot 1) hosts the group-booking layout in slot 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"support_include_loading"},
            new int[] {12},
            new int[] {R.layout.support_include_loading});
        sIncludes.setIncludes(1, 
            new String[] {"layout_group_booking"},
            new int[] {11},
            new int[] {R.layout.layout_group_booking});
        // Id-only views with no expressions, placed in slots 13 to 20 after the tagged views in
        // slots 2 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 13);
        sViewsWithIds.put(R.id.imageView8, 14);
        sViewsWithIds.put(R.id.iv_line_horizontal, 15);
        sViewsWithIds.put(R.id.ll_group_status, 16);
        sViewsWithIds.put(R.id.tv_group_status_label, 17);
        sViewsWithIds.put(R.id.tv_group_status, 18);
        sViewsWithIds.put(R.id.group_status, 19);
        sViewsWithIds.put(R.id.lyt_deadline_label, 20);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final SupportIncludeLoadingBinding mboundView12;
    @NonNull
    private final ConstraintLayout mboundView1;
    // 0x1000: everything invalid, 0x800: view model changed, lower bits: included binding and LiveData fields
    private long mDirtyFlags = -1L;

    public ActivityRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 21 slots in one walk of the view tree and passes them to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 11 observable slots: the group-booking binding at 0 and ten LiveData at 1 to
        // 10. The remaining arguments hand the tagged and id-only views from their slots to the
        // base-class fields.
        super(bindingComponent, root, 11
            , (ImageView) bindings[19]
            , (LayoutGroupBookingBinding) bindings[11]
            , (View) bindings[15]
            , (RelativeLayout) bindings[14]
            , (TitleBar) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[20]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (SupportIncludeLoadingBinding) bindings[12];
        // Registers the loading include as a child binding here; changes reported by the
        // group-booking include arrive through slot 0 in onFieldChange.
        setContainedBinding(this.mboundView12);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the layout marker tags on every view that receives an expression value, freeing
        // the tags for ordinary use.
        this.tvTimeLabel.setTag(null);
        this.tvTimeRange.setTag(null);
        this.tvDescription.setTag(null);
        this.tvStatus.setTag(null);
        this.tvContent.setTag(null);
        this.tvStatus2.setTag(null);
        this.tvExpirationTime.setTag(null);
        this.tvNote.setTag(null);
        this.viewBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a full invalidate replaces any pending
                // single-field bits; both includes are invalidated as well.
                mDirtyFlags = 4096L;
        }
        groupBooking.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        if (groupBooking.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; other ids return false without touching state.
        if (BR.viewModel == variableId) {
            setViewModel((RecordDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecordDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every read mask below, so a new view model re-reads all ten LiveData.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes observe their own LiveData under the same lifecycle as this binding.
        groupBooking.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot names differ from the getters that fill them in executeBindings: 1 reads
        // getPrice, 2 getServiceStartTime, 3 and 6 getExpirationTime, 5 getTitle, 7
        // getOrderNumber, 8 getLoadingState, 9 getPayTypeName and 10 getStatus.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupBooking((LayoutGroupBookingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCreateTime((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPrice((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTeamInfo((MutableLiveData<TeamInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelLocation((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelExpirationTime((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelNote((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelStatus2((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelStatus((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupBooking(LayoutGroupBookingBinding GroupBooking, int fieldId) {
        // Bit 0x1 is in no read or apply mask, so a group-booking change only schedules a pass,
        // whose tail runs that include's own bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
        // As with every handler here, only fieldId 0 (a whole-value change) sets the slot's bit,
        // from 0x2 here up to 0x400 for slot 10, and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreateTime(MutableLiveData<String> ViewModelCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(MutableLiveData<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTeamInfo(MutableLiveData<TeamInfo> ViewModelTeamInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(MutableLiveData<String> ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpirationTime(MutableLiveData<String> ViewModelExpirationTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(MutableLiveData<String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus2(MutableLiveData<String> ViewModelStatus2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(MutableLiveData<String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads the dirty LiveData into locals and derives extra bits,
     * then applies only the outputs whose masks are hit; the derived bits exist only in the local
     * dirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the setters' lock; changes arriving mid-pass set fresh bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once, so the whole pass works from one view model reference.
        RecordDetailViewModel viewModel = this.viewModel;
        String viewModelDescriptionGetValue = null;
        boolean viewModelDescriptionGetValueIsEmpty = false;
        String viewModelPriceGetValue = null;
        String viewModelCreateTimeGetValueConcatVmPriceGetValue = null;
        boolean viewModelCreateTimeIsNotEmpty = false;
        TeamInfo viewModelTeamInfoGetValue = null;
        String viewModelLocationGetValue = null;
        String viewModelExpirationTimeGetValue = null;
        String viewModelNoteGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        String viewModelStatus2GetValue = null;
        String viewModelStatusGetValue = null;

        // 0x1ffe is every slot bit except the group-booking bit 0x1, plus the view-model and
        // full-invalidate bits.
        if ((dirtyFlags & 0x1ffeL) != 0) {
            // 0x1802 means slot 1, the view model or full invalidate; the value that ends up in
            // tvDescription comes from getPrice.
            long descriptionFlags = dirtyFlags & 0x1802L;
            if (descriptionFlags != 0) {
                LiveData viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getPrice();
                }
                // Re-points slot 1 at the current view model's LiveData; a null clears the slot,
                // so a replaced view model no longer triggers passes.
                updateLiveDataRegistration(1, viewModelDescription);

                if (viewModelDescription != null) {
                    viewModelDescriptionGetValue = (String) viewModelDescription.getValue();
                }

                // TextUtils.isEmpty is true for both null and an empty string.
                viewModelDescriptionGetValueIsEmpty = TextUtils.isEmpty(viewModelDescriptionGetValue);
                if (descriptionFlags != 0) {
                    // Derived bits above the stored range: 0x4000 marks an empty value and 0x2000
                    // a non-empty one. Only the local copy carries them, so they never persist
                    // into mDirtyFlags.
                    if (viewModelDescriptionGetValueIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x180c means slot 2 (getServiceStartTime), slot 3 (getExpirationTime), the view
            // model or full invalidate; both values form the time range and its visibility.
            long timeFlags = dirtyFlags & 0x180cL;
            if (timeFlags != 0) {
                LiveData viewModelCreateTime = null;
                LiveData viewModelPrice = null;
                if (viewModel != null) {
                    viewModelCreateTime = viewModel.getServiceStartTime();
                    viewModelPrice = viewModel.getExpirationTime();
                }
                updateLiveDataRegistration(2, viewModelCreateTime);
                updateLiveDataRegistration(3, viewModelPrice);

                String viewModelCreateTimeGetValue = null;
                if (viewModelCreateTime != null) {
                    viewModelCreateTimeGetValue = (String) viewModelCreateTime.getValue();
                }
                if (viewModelPrice != null) {
                    viewModelPriceGetValue = (String) viewModelPrice.getValue();
                }

                // Builds "start - end", so "09:00" and "18:00" give "09:00 - 18:00"; the text is
                // rebuilt whenever either slot changes.
                String viewModelCreateTimeGetValueConcat = viewModelCreateTimeGetValue + " - ";
                boolean viewModelCreateTimeIsEmpty = TextUtils.isEmpty(viewModelCreateTimeGetValue);
                viewModelCreateTimeGetValueConcatVmPriceGetValue = viewModelCreateTimeGetValueConcat + viewModelPriceGetValue;
                viewModelCreateTimeIsNotEmpty = !viewModelCreateTimeIsEmpty;
                if (timeFlags != 0) {
                    // 0x10000 marks a non-empty start time and 0x8000 an empty one; the 0x8000
                    // case is settled later by checking the end value.
                    if (viewModelCreateTimeIsNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Team info is handed unchanged to the group-booking include's setInfo.
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData viewModelTeamInfo = null;
                if (viewModel != null) {
                    viewModelTeamInfo = viewModel.getTeamInfo();
                }
                updateLiveDataRegistration(4, viewModelTeamInfo);

                if (viewModelTeamInfo != null) {
                    viewModelTeamInfoGetValue = (TeamInfo) viewModelTeamInfo.getValue();
                }
            }
            // The tvContent text comes from getTitle via slot 5.
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData viewModelLocation = null;
                if (viewModel != null) {
                    viewModelLocation = viewModel.getTitle();
                }
                updateLiveDataRegistration(5, viewModelLocation);

                if (viewModelLocation != null) {
                    viewModelLocationGetValue = (String) viewModelLocation.getValue();
                }
            }
            // Slot 6 reads getExpirationTime separately from slot 3 and feeds tvExpirationTime.
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData viewModelExpirationTime = null;
                if (viewModel != null) {
                    viewModelExpirationTime = viewModel.getExpirationTime();
                }
                updateLiveDataRegistration(6, viewModelExpirationTime);

                if (viewModelExpirationTime != null) {
                    viewModelExpirationTimeGetValue = (String) viewModelExpirationTime.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData viewModelNote = null;
                if (viewModel != null) {
                    viewModelNote = viewModel.getOrderNumber();
                }
                updateLiveDataRegistration(7, viewModelNote);

                if (viewModelNote != null) {
                    viewModelNoteGetValue = (String) viewModelNote.getValue();
                }
            }
            // Kept as a nullable Boolean; the loading include gets null when there is no LiveData
            // or no value.
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(8, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = (Boolean) viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData viewModelStatus2 = null;
                if (viewModel != null) {
                    viewModelStatus2 = viewModel.getPayTypeName();
                }
                updateLiveDataRegistration(9, viewModelStatus2);

                if (viewModelStatus2 != null) {
                    viewModelStatus2GetValue = (String) viewModelStatus2.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(10, viewModelStatus);

                if (viewModelStatus != null) {
                    viewModelStatusGetValue = (String) viewModelStatus.getValue();
                }
            }
        }
        // the time row is visible when either the create time or the price is set
        boolean timeVisible;
        // With an empty start time (0x8000), visibility depends on the end value: start "" and end
        // "18:00" give true, while both empty give false.
        if ((dirtyFlags & 0x8000L) != 0) {
            timeVisible = !TextUtils.isEmpty(viewModelPriceGetValue);
        } else {
            timeVisible = false;
        }
        String descriptionWithPrefix;
        if ((dirtyFlags & 0x2000L) != 0) {
            // For a non-empty value (0x2000), the text is the price-prefix string resource
            // followed by the value, so "25" becomes the prefix plus "25".
            descriptionWithPrefix = tvDescription.getResources().getString(R.string.membership_price_prefix) + viewModelDescriptionGetValue;
        } else {
            descriptionWithPrefix = null;
        }
        // Recomputed here because the earlier local is scoped to the read block; the mask is the
        // same, so the value is identical.
        long descriptionFlags = dirtyFlags & 0x1802L;
        // An empty or null value shows the prefix followed by "0"; when slot 1 is not dirty, the
        // text stays null and is never applied.
        String descriptionText = descriptionFlags != 0
                ? (viewModelDescriptionGetValueIsEmpty ? tvDescription.getResources().getString(R.string.membership_price_prefix) + "0" : descriptionWithPrefix)
                : null;
        long timeFlags = dirtyFlags & 0x180cL;
        // A non-empty start time (0x10000) forces visibility on, overriding the false set above.
        // Without timeFlags the value is unused, because the time views are not touched.
        if (timeFlags != 0) {
            if (viewModelCreateTimeIsNotEmpty) {
                timeVisible = true;
            }
        } else {
            timeVisible = false;
        }

        if ((dirtyFlags & 0x1810L) != 0) {
            // Runs before executeBindingsOn(groupBooking) at the end, so the include binds the new
            // team info in this same pass.
            this.groupBooking.setInfo(viewModelTeamInfoGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.mboundView12.setLoading(viewModelLoadingGetValue);
        }
        if (timeFlags != 0) {
            // The label, range text, range and background view share one visibility value, so they
            // appear and disappear together.
            ViewBindingKt.setVisible(this.tvTimeLabel, timeVisible);
            TextViewBindingAdapter.setText(this.tvTimeRange, viewModelCreateTimeGetValueConcatVmPriceGetValue);
            ViewBindingKt.setVisible(this.tvTimeRange, timeVisible);
            ViewBindingKt.setVisible(this.viewBg, timeVisible);
        }
        if (descriptionFlags != 0) {
            // Always a non-null prefixed string here, since a dirty descriptionFlags guarantees
            // that one of the two derived bits was set.
            TextViewBindingAdapter.setText(this.tvDescription, descriptionText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // Each remaining text view is written only when its own slot bit, 0x800 or 0x1000 is
            // set, so unrelated changes leave it untouched.
            TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, viewModelLocationGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus2, viewModelStatus2GetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpirationTime, viewModelExpirationTimeGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.tvNote, viewModelNoteGetValue);
        }
        // Both includes run last, so the values set on them above are bound in this same pass.
        executeBindingsOn(groupBooking);
        executeBindingsOn(mboundView12);
    }
}
