/*
 * Binds a dialog of up to four goods cards to a UnifiedEditionViewModel. Each rebind reads the
 * view model's goods list LiveData and copies item N's title, short price span, original price
 * text and discount text into card N+1. It shows the second, third and fourth corner groups only
 * when the list has at least two, three or four items. A long of dirty bits, changed only while
 * holding this binding's lock, records what changed: setViewModel, the LiveData observer and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears them.
 * The four close views get click callbacks that re-read the list when clicked and pass one item to
 * selectGoods.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import cn.com.obdarix.shuxiaotong.BR;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.generated.callback.OnClickListener;
import cn.com.obdarix.shuxiaotong.main.data.model.GoodsModel;
import cn.com.obdarix.shuxiaotong.main.ui.goods.UnifiedEditionViewModel;
import cn.com.obdarix.shuxiaotong.support.mvvm.bindingadapter.ViewBindingKt;

import java.util.List;

/**
 * Implements OnClickListener.Listener so the four generated OnClickListener objects send each
 * click, with its source id, back into onItemClick.
 */
public class UnifiedEditionDialogFragmentBindingImpl extends UnifiedEditionDialogFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have IDs but no bound expressions, given fixed slots 24 to 28 in the bindings
     * array. The root sits in slot 0 and the bound views in slots 1 to 23.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancelBtn, 24);
        sViewsWithIds.put(R.id.cornerGroup1, 25);
        sViewsWithIds.put(R.id.divisionLine, 26);
        sViewsWithIds.put(R.id.goods1SpcialLabel, 27);
        sViewsWithIds.put(R.id.goods2SpcialLabel, 28);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UnifiedEditionDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the total slot count: slots 0 to 23 hold the root and bound views, and 24 to 28
        // the ID-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private UnifiedEditionDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields and matches registration slot 0, used for
        // the goods list. The casts pass array slots to the superclass constructor by position, so
        // their order must follow its parameter order.
        super(bindingComponent, root, 1
            , (Group) bindings[25]
            , (Group) bindings[11]
            , (Group) bindings[17]
            , (Group) bindings[23]
            , (ImageView) bindings[12]
            , (ImageView) bindings[18]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[27]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[28]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[3]
            , (TextView) bindings[24]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[26]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            );
        // Clears the tags mapBindings used to find each bound view, leaving view tags free for
        // other code. ID-only views were found by ID and are not touched.
        this.cornerGroup2.setTag(null);
        this.cornerGroup3.setTag(null);
        this.cornerGroup4.setTag(null);
        this.goods3Close.setTag(null);
        this.goods4Close.setTag(null);
        this.goods1Close.setTag(null);
        this.goods2Close.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title3.setTag(null);
        this.price3.setTag(null);
        this.oldPrice3.setTag(null);
        this.title4.setTag(null);
        this.price4.setTag(null);
        this.oldPrice4.setTag(null);
        this.title1.setTag(null);
        this.price1.setTag(null);
        this.oldPrice1.setTag(null);
        this.title2.setTag(null);
        this.price2.setTag(null);
        this.oldPrice2.setTag(null);
        this.discount1.setTag(null);
        this.discount2.setTag(null);
        this.discount3.setTag(null);
        this.discount4.setTag(null);
        // Stores this binding in the root view's tag so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        // Each listener carries the source id that onItemClick switches on: id N selects list
        // index N minus one, and executeBindings attaches id N to goodsNClose.
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, which fills
        // every card and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full invalidation, 0x2 a new view model and 0x1 a new goods list
                // value. Plain assignment is enough, because 0x4 alone selects every branch of
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Only schedules the rebind. The views change when executeBindings runs, not before this
        // method returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((UnifiedEditionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UnifiedEditionViewModel ViewModel) {
        // executeBindings copies this field into a local once per pass, so a single pass works
        // with one view model throughout.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads the goods list from the
            // new view model and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        // Tells any callback registered on this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the goods list slot registered by updateLiveDataRegistration(0, ...)
        // in executeBindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodsList((MutableLiveData<List<GoodsModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoodsList(MutableLiveData<List<GoodsModel>> ViewModelGoodsList, int fieldId) {
        // The LiveData observer reports field id 0 for a new value. Setting bit 0x1 and returning
        // true makes the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnifiedEditionViewModel viewModel = this.viewModel;
        LiveData<List<GoodsModel>> viewModelGoodsList = null;
        List<GoodsModel> viewModelGoodsListValue = null;
        GoodsModel viewModelGoodsListZeroModel = null;
        GoodsModel viewModelGoodsListOneModel = null;
        GoodsModel viewModelGoodsListTwoModel = null;
        GoodsModel viewModelGoodsListThreeModel = null;
        // Stays zero when the view model, its LiveData or its value is null. All three size tests
        // below then come out false and corner groups 2 to 4 are told to hide.
        int viewModelGoodsListSizeInt = 0;
        boolean viewModelGoodsListSizeAtLeastTwo = false;
        boolean viewModelGoodsListSizeAtLeastThree = false;
        boolean viewModelGoodsListSizeAtLeastFour = false;
        SpannableStringBuilder viewModelGoodsListZeroModelGetShortPrice = null;
        String viewModelGoodsListZeroModelGetDiscount = null;
        String viewModelGoodsListZeroModelGetOldprice = null;
        String viewModelGoodsListZeroModelGetTitle = null;
        boolean viewModelGoodsListZeroModelGetHot = false;
        SpannableStringBuilder viewModelGoodsListOneModelGetShortPrice = null;
        String viewModelGoodsListOneModelGetDiscount = null;
        String viewModelGoodsListOneModelGetOldprice = null;
        String viewModelGoodsListOneModelGetTitle = null;
        boolean viewModelGoodsListOneModelGetHot = false;
        SpannableStringBuilder viewModelGoodsListTwoModelGetShortPrice = null;
        String viewModelGoodsListTwoModelGetDiscount = null;
        String viewModelGoodsListTwoModelGetOldprice = null;
        String viewModelGoodsListTwoModelGetTitle = null;
        boolean viewModelGoodsListTwoModelGetHot = false;
        SpannableStringBuilder viewModelGoodsListThreeModelGetShortPrice = null;
        String viewModelGoodsListThreeModelGetDiscount = null;
        String viewModelGoodsListThreeModelGetOldprice = null;
        String viewModelGoodsListThreeModelGetTitle = null;
        boolean viewModelGoodsListThreeModelGetHot = false;

        // Any dirty bit (new list value, new view model or full invalidation) recomputes all four
        // cards together; there is no per-card update.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the registration below gets null, which drops the observer on
                // any previous list. A different LiveData replaces the old one in slot 0, so only
                // the current view model's list causes rebinds.
                if (viewModel != null) {
                    // read viewModel.goodsList
                    viewModelGoodsList = viewModel.getGoodsList();
                }
                updateLiveDataRegistration(0, viewModelGoodsList);


                if (viewModelGoodsList != null) {
                    // read viewModel.goodsList.value
                    viewModelGoodsListValue = viewModelGoodsList.getValue();
                }


                // getFromList returns null for an index past the end. For example, a list of two
                // items leaves the third and fourth models null, so their texts stay null.
                if (viewModelGoodsListValue != null) {
                    // read viewModel.goodsList.value.get(3)
                    viewModelGoodsListThreeModel = getFromList(viewModelGoodsListValue, 3);
                    // read viewModel.goodsList.value.size()
                    viewModelGoodsListSizeInt = viewModelGoodsListValue.size();
                    // read viewModel.goodsList.value.get(0)
                    viewModelGoodsListZeroModel = getFromList(viewModelGoodsListValue, 0);
                    // read viewModel.goodsList.value.get(2)
                    viewModelGoodsListTwoModel = getFromList(viewModelGoodsListValue, 2);
                    // read viewModel.goodsList.value.get(1)
                    viewModelGoodsListOneModel = getFromList(viewModelGoodsListValue, 1);
                }
                // Getters run only for an item that exists. For a missing item the texts stay null
                // and the show flag stays false, and those defaults are still pushed to the views
                // below.
                if (viewModelGoodsListThreeModel != null) {
                    // read viewModel.goodsList.value.get(3).shortPrice
                    viewModelGoodsListThreeModelGetShortPrice = viewModelGoodsListThreeModel.buildShortPriceSpan();
                    // read viewModel.goodsList.value.get(3).discount
                    viewModelGoodsListThreeModelGetDiscount = viewModelGoodsListThreeModel.getDiscountDescription();
                    // read viewModel.goodsList.value.get(3).oldprice
                    viewModelGoodsListThreeModelGetOldprice = viewModelGoodsListThreeModel.getOriginPriceText();
                    // read viewModel.goodsList.value.get(3).title
                    viewModelGoodsListThreeModelGetTitle = viewModelGoodsListThreeModel.getGoodsName();
                    // read viewModel.goodsList.value.get(3).hot
                    viewModelGoodsListThreeModelGetHot = viewModelGoodsListThreeModel.getShowDiscount();
                }
                // read viewModel.goodsList.value.size() >= 4
                viewModelGoodsListSizeAtLeastFour = viewModelGoodsListSizeInt >= 4;
                // read viewModel.goodsList.value.size() >= 2
                viewModelGoodsListSizeAtLeastTwo = viewModelGoodsListSizeInt >= 2;
                // read viewModel.goodsList.value.size() >= 3
                viewModelGoodsListSizeAtLeastThree = viewModelGoodsListSizeInt >= 3;
                if (viewModelGoodsListZeroModel != null) {
                    // read viewModel.goodsList.value.get(0).oldprice
                    viewModelGoodsListZeroModelGetOldprice = viewModelGoodsListZeroModel.getOriginPriceText();
                    // read viewModel.goodsList.value.get(0).discount
                    viewModelGoodsListZeroModelGetDiscount = viewModelGoodsListZeroModel.getDiscountDescription();
                    // read viewModel.goodsList.value.get(0).shortPrice
                    viewModelGoodsListZeroModelGetShortPrice = viewModelGoodsListZeroModel.buildShortPriceSpan();
                    // read viewModel.goodsList.value.get(0).title
                    viewModelGoodsListZeroModelGetTitle = viewModelGoodsListZeroModel.getGoodsName();
                    // read viewModel.goodsList.value.get(0).hot
                    viewModelGoodsListZeroModelGetHot = viewModelGoodsListZeroModel.getShowDiscount();
                }
                if (viewModelGoodsListTwoModel != null) {
                    // read viewModel.goodsList.value.get(2).oldprice
                    viewModelGoodsListTwoModelGetOldprice = viewModelGoodsListTwoModel.getOriginPriceText();
                    // read viewModel.goodsList.value.get(2).shortPrice
                    viewModelGoodsListTwoModelGetShortPrice = viewModelGoodsListTwoModel.buildShortPriceSpan();
                    // read viewModel.goodsList.value.get(2).title
                    viewModelGoodsListTwoModelGetTitle = viewModelGoodsListTwoModel.getGoodsName();
                    // read viewModel.goodsList.value.get(2).hot
                    viewModelGoodsListTwoModelGetHot = viewModelGoodsListTwoModel.getShowDiscount();
                    // read viewModel.goodsList.value.get(2).discount
                    viewModelGoodsListTwoModelGetDiscount = viewModelGoodsListTwoModel.getDiscountDescription();
                }
                if (viewModelGoodsListOneModel != null) {
                    // read viewModel.goodsList.value.get(1).discount
                    viewModelGoodsListOneModelGetDiscount = viewModelGoodsListOneModel.getDiscountDescription();
                    // read viewModel.goodsList.value.get(1).title
                    viewModelGoodsListOneModelGetTitle = viewModelGoodsListOneModel.getGoodsName();
                    // read viewModel.goodsList.value.get(1).shortPrice
                    viewModelGoodsListOneModelGetShortPrice = viewModelGoodsListOneModel.buildShortPriceSpan();
                    // read viewModel.goodsList.value.get(1).oldprice
                    viewModelGoodsListOneModelGetOldprice = viewModelGoodsListOneModel.getOriginPriceText();
                    // read viewModel.goodsList.value.get(1).hot
                    viewModelGoodsListOneModelGetHot = viewModelGoodsListOneModel.getShowDiscount();
                }
        }
        // Cards are numbered from one and items from zero: item 0 fills title1, price1, oldPrice1
        // and discount1, and item 2 fills the card-3 views. Worked case: three items give size 3,
        // so cornerGroup2 and cornerGroup3 get true, cornerGroup4 gets false, and card 4's text
        // views get null.
        if ((dirtyFlags & 0x7L) != 0) {
            // cornerGroup1 is mapped but never shown or hidden in this class.
            ViewBindingKt.setVisible(this.cornerGroup2, viewModelGoodsListSizeAtLeastTwo);
            ViewBindingKt.setVisible(this.cornerGroup3, viewModelGoodsListSizeAtLeastThree);
            ViewBindingKt.setVisible(this.cornerGroup4, viewModelGoodsListSizeAtLeastFour);
            TextViewBindingAdapter.setText(this.title3, viewModelGoodsListTwoModelGetTitle);
            // The price is a SpannableStringBuilder built by the model and is passed as a
            // CharSequence, so its spans reach the TextView.
            TextViewBindingAdapter.setText(this.price3, viewModelGoodsListTwoModelGetShortPrice);
            TextViewBindingAdapter.setText(this.oldPrice3, viewModelGoodsListTwoModelGetOldprice);
            TextViewBindingAdapter.setText(this.title4, viewModelGoodsListThreeModelGetTitle);
            TextViewBindingAdapter.setText(this.price4, viewModelGoodsListThreeModelGetShortPrice);
            TextViewBindingAdapter.setText(this.oldPrice4, viewModelGoodsListThreeModelGetOldprice);
            TextViewBindingAdapter.setText(this.title1, viewModelGoodsListZeroModelGetTitle);
            TextViewBindingAdapter.setText(this.price1, viewModelGoodsListZeroModelGetShortPrice);
            TextViewBindingAdapter.setText(this.oldPrice1, viewModelGoodsListZeroModelGetOldprice);
            TextViewBindingAdapter.setText(this.title2, viewModelGoodsListOneModelGetTitle);
            TextViewBindingAdapter.setText(this.price2, viewModelGoodsListOneModelGetShortPrice);
            TextViewBindingAdapter.setText(this.oldPrice2, viewModelGoodsListOneModelGetOldprice);
            TextViewBindingAdapter.setText(this.discount1, viewModelGoodsListZeroModelGetDiscount);
            // Each discount label takes its text from getDiscountDescription and its visibility
            // from the separate getShowDiscount flag. A description can therefore be present while
            // the label is told to hide.
            ViewBindingKt.setVisible(this.discount1, viewModelGoodsListZeroModelGetHot);
            TextViewBindingAdapter.setText(this.discount2, viewModelGoodsListOneModelGetDiscount);
            ViewBindingKt.setVisible(this.discount2, viewModelGoodsListOneModelGetHot);
            TextViewBindingAdapter.setText(this.discount3, viewModelGoodsListTwoModelGetDiscount);
            ViewBindingKt.setVisible(this.discount3, viewModelGoodsListTwoModelGetHot);
            TextViewBindingAdapter.setText(this.discount4, viewModelGoodsListThreeModelGetDiscount);
            ViewBindingKt.setVisible(this.discount4, viewModelGoodsListThreeModelGetHot);
        }
        // Only bit 0x4 from invalidateAll attaches the listeners. A new view model or list needs
        // no reattachment, because the callbacks read this.viewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.goods3Close.setOnClickListener(mCallback3);
            this.goods4Close.setOnClickListener(mCallback4);
            this.goods1Close.setOnClickListener(mCallback1);
            this.goods2Close.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Source ids 1 to 4 come from goods1Close to goods4Close. Each case reads the view model
        // and list at click time, so the item chosen is whatever holds that position now, not what
        // was shown at the last rebind.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.goodsList
                LiveData<List<GoodsModel>> viewModelGoodsList = null;
                // viewModel.goodsList != null
                boolean viewModelGoodsListJavaLangObjectNull = false;
                // viewModel.goodsList.value
                List<GoodsModel> viewModelGoodsListValue = null;
                // viewModel.goodsList.value != null
                boolean viewModelGoodsListValueJavaLangObjectNull = false;
                // viewModel
                UnifiedEditionViewModel viewModel = this.viewModel;


                // A null view model, LiveData or list value makes the click do nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGoodsList = viewModel.getGoodsList();

                    viewModelGoodsListJavaLangObjectNull = (viewModelGoodsList) != (null);
                    if (viewModelGoodsListJavaLangObjectNull) {


                        viewModelGoodsListValue = viewModelGoodsList.getValue();

                        viewModelGoodsListValueJavaLangObjectNull = (viewModelGoodsListValue) != (null);
                        if (viewModelGoodsListValueJavaLangObjectNull) {



                            // getFromList returns null when the list has no item at this index,
                            // and that null is what selectGoods then receives.
                            viewModel.selectGoods(getFromList(viewModelGoodsListValue, 0));
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.goodsList
                LiveData<List<GoodsModel>> viewModelGoodsList = null;
                // viewModel.goodsList != null
                boolean viewModelGoodsListJavaLangObjectNull = false;
                // viewModel.goodsList.value
                List<GoodsModel> viewModelGoodsListValue = null;
                // viewModel.goodsList.value != null
                boolean viewModelGoodsListValueJavaLangObjectNull = false;
                // viewModel
                UnifiedEditionViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGoodsList = viewModel.getGoodsList();

                    viewModelGoodsListJavaLangObjectNull = (viewModelGoodsList) != (null);
                    if (viewModelGoodsListJavaLangObjectNull) {


                        viewModelGoodsListValue = viewModelGoodsList.getValue();

                        viewModelGoodsListValueJavaLangObjectNull = (viewModelGoodsListValue) != (null);
                        if (viewModelGoodsListValueJavaLangObjectNull) {



                            // Index 1, the second card, with the same null handling as case 1.
                            viewModel.selectGoods(getFromList(viewModelGoodsListValue, 1));
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.goodsList
                LiveData<List<GoodsModel>> viewModelGoodsList = null;
                // viewModel.goodsList != null
                boolean viewModelGoodsListJavaLangObjectNull = false;
                // viewModel.goodsList.value
                List<GoodsModel> viewModelGoodsListValue = null;
                // viewModel.goodsList.value != null
                boolean viewModelGoodsListValueJavaLangObjectNull = false;
                // viewModel
                UnifiedEditionViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGoodsList = viewModel.getGoodsList();

                    viewModelGoodsListJavaLangObjectNull = (viewModelGoodsList) != (null);
                    if (viewModelGoodsListJavaLangObjectNull) {


                        viewModelGoodsListValue = viewModelGoodsList.getValue();

                        viewModelGoodsListValueJavaLangObjectNull = (viewModelGoodsListValue) != (null);
                        if (viewModelGoodsListValueJavaLangObjectNull) {



                            // Index 2, the third card.
                            viewModel.selectGoods(getFromList(viewModelGoodsListValue, 2));
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                UnifiedEditionViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.goodsList
                LiveData<List<GoodsModel>> viewModelGoodsList = null;
                // viewModel.goodsList != null
                boolean viewModelGoodsListJavaLangObjectNull = false;
                // viewModel.goodsList.value
                List<GoodsModel> viewModelGoodsListValue = null;
                // viewModel.goodsList.value != null
                boolean viewModelGoodsListValueJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGoodsList = viewModel.getGoodsList();

                    viewModelGoodsListJavaLangObjectNull = (viewModelGoodsList) != (null);
                    if (viewModelGoodsListJavaLangObjectNull) {


                        viewModelGoodsListValue = viewModelGoodsList.getValue();

                        viewModelGoodsListValueJavaLangObjectNull = (viewModelGoodsListValue) != (null);
                        if (viewModelGoodsListValueJavaLangObjectNull) {



                            // Index 3, the fourth card; a list shorter than four items passes null
                            // to selectGoods.
                            viewModel.selectGoods(getFromList(viewModelGoodsListValue, 3));
                        }
                    }
                }
                break;
            }
        }
    }
}
