/*
 * Holds the views of the edition picker dialog as public final fields, and the view model that
 * feeds them, on top of ViewDataBinding. A concrete binding passes every view into the constructor
 * once, and callers then read the fields. A UnifiedEditionViewModel handed to setViewModel is kept
 * in viewModel, and getViewModel returns it. No field is reassigned after construction, so a view
 * reference read early stays valid for the binding's life.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.ui.goods.UnifiedEditionViewModel;

/**
 * Base binding for the edition picker: up to four goods cards (title, price, old price, discount
 * and the image that picks the card), the groups that show cards two to four, and the cancel text.
 */
public abstract class UnifiedEditionDialogFragmentBinding extends ViewDataBinding {

  /**
   * Each ConstraintLayout Group sets the visibility of all the views it references at once, so one
   * call shows or hides a whole card's parts together.
   */
  public final Group cornerGroup1;

  public final Group cornerGroup2;

  public final Group cornerGroup3;

  public final Group cornerGroup4;

  public final ImageView goods3Close;

  public final ImageView goods4Close;

  public final ImageView goods1Close;

  public final ImageView goods2Close;

  public final TextView title3;

  public final TextView goods1SpcialLabel;

  public final TextView price3;

  public final TextView oldPrice3;

  public final TextView title4;

  public final TextView goods2SpcialLabel;

  public final TextView price4;

  public final TextView oldPrice4;

  public final TextView title1;

  public final TextView cancelBtn;

  public final TextView price1;

  public final TextView oldPrice1;

  public final TextView title2;

  public final TextView divisionLine;

  public final TextView price2;

  public final TextView oldPrice2;

  public final TextView discount1;

  public final TextView discount2;

  public final TextView discount3;

  public final TextView discount4;

  /**
   * Protected so the concrete binding can store the model it is given; it stays null until that
   * happens.
   */
  protected UnifiedEditionViewModel viewModel;

  /**
   * The first three arguments go to ViewDataBinding unchanged, and the rest are stored one to one.
   * Most views are TextViews, so two swapped arguments still compile and only show up as wrong
   * text on screen. Keep the order matched to the calling binding.
   */
  protected UnifiedEditionDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group cornerGroup1, Group cornerGroup2, Group cornerGroup3,
      Group cornerGroup4, ImageView goods3Close, ImageView goods4Close, ImageView goods1Close,
      ImageView goods2Close, TextView title3, TextView goods1SpcialLabel, TextView price3,
      TextView oldPrice3, TextView title4, TextView goods2SpcialLabel, TextView price4,
      TextView oldPrice4, TextView title1, TextView cancelBtn, TextView price1, TextView oldPrice1,
      TextView title2, TextView divisionLine, TextView price2, TextView oldPrice2,
      TextView discount1, TextView discount2, TextView discount3, TextView discount4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerGroup1 = cornerGroup1;
    this.cornerGroup2 = cornerGroup2;
    this.cornerGroup3 = cornerGroup3;
    this.cornerGroup4 = cornerGroup4;
    this.goods3Close = goods3Close;
    this.goods4Close = goods4Close;
    this.goods1Close = goods1Close;
    this.goods2Close = goods2Close;
    this.title3 = title3;
    this.goods1SpcialLabel = goods1SpcialLabel;
    this.price3 = price3;
    this.oldPrice3 = oldPrice3;
    this.title4 = title4;
    this.goods2SpcialLabel = goods2SpcialLabel;
    this.price4 = price4;
    this.oldPrice4 = oldPrice4;
    this.title1 = title1;
    this.cancelBtn = cancelBtn;
    this.price1 = price1;
    this.oldPrice1 = oldPrice1;
    this.title2 = title2;
    this.divisionLine = divisionLine;
    this.price2 = price2;
    this.oldPrice2 = oldPrice2;
    this.discount1 = discount1;
    this.discount2 = discount2;
    this.discount3 = discount3;
    this.discount4 = discount4;
  }

  /**
   * Implemented by the concrete binding; the model it keeps in viewModel is what getViewModel
   * returns.
   */
  public abstract void setViewModel(UnifiedEditionViewModel viewModel);

  /**
   * Returns the field as last stored, so callers get null before any view model has been set.
   */
  public UnifiedEditionViewModel getViewModel() {
    return viewModel;
  }
}
