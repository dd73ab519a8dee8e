/*
 * Holds the views of the record detail screen and the RecordDetailViewModel they show, so that
 * callers reach views through typed fields. The concrete subclass passes most views into the
 * constructor and implements setViewModel. Two views are not passed in: the constructor finds them
 * by id in the root view. Several fields are second names for a view that another field already
 * holds. Callers can use either name, and both reach the same object.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.R;
import cn.com.obdarix.shuxiaotong.membership.ui.membership.RecordDetailViewModel;
import cn.com.obdarix.shuxiaotong.support.title.TitleBar;

/**
 * Base binding for the record detail screen. The constructor takes the views in the order of the
 * Impl's super(...) call. RecordDetailActivity reads some of them under other names (layoutGroup,
 * tvDetailTimeLabel, tvRecordDetailExpirationTime, viewRecordDetailDivider), which are the same
 * views; the feedback link and the invitation image carry no binding and are found by id.
 */
public abstract class ActivityRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView groupStatus;

  @NonNull
  public final LayoutGroupBookingBinding groupBooking;

  /**
   * The same object as groupBooking, because the constructor assigns both fields from one
   * parameter.
   */
  @NonNull
  public final LayoutGroupBookingBinding layoutGroup;

  @NonNull
  public final View ivLineHorizontal;

  /**
   * Refers to the same view as ivLineHorizontal.
   */
  @NonNull
  public final View viewRecordDetailDivider;

  @NonNull
  public final RelativeLayout imageView8;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView lytDeadlineLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Refers to the same view as tvTimeLabel.
   */
  @NonNull
  public final TextView tvDetailTimeLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView llGroupStatus;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvGroupStatus;

  @NonNull
  public final TextView tvExpirationTime;

  /**
   * Refers to the same view as tvExpirationTime.
   */
  @NonNull
  public final TextView tvRecordDetailExpirationTime;

  @NonNull
  public final TextView tvGroupStatusLabel;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final View viewBg;

  /**
   * Not a constructor parameter; the constructor looks it up by id in _root.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView ivDetailInvitation;

  @Bindable
  protected RecordDetailViewModel viewModel;

  /**
   * The concrete subclass passes views in exactly this order. The constructor has no names to
   * check against, so inserting or reordering a parameter here silently binds the wrong views
   * unless the subclass's call changes to match.
   */
  protected ActivityRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView groupStatus, LayoutGroupBookingBinding groupBooking, View ivLineHorizontal,
      RelativeLayout imageView8, TitleBar titleBar, TextView tvDescription,
      TextView lytDeadlineLabel, TextView tvContent, TextView tvTimeLabel, TextView tvStatus,
      TextView llGroupStatus, TextView tvStatus2, TextView tvNote, TextView tvGroupStatus,
      TextView tvExpirationTime, TextView tvGroupStatusLabel, TextView tvTimeRange, View viewBg) {
    // The superclass must be set up before any view field is assigned, and Java requires the call
    // to come first anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupStatus = groupStatus;
    this.groupBooking = groupBooking;
    this.layoutGroup = groupBooking;
    this.ivLineHorizontal = ivLineHorizontal;
    this.viewRecordDetailDivider = ivLineHorizontal;
    this.imageView8 = imageView8;
    this.titleBar = titleBar;
    this.tvDescription = tvDescription;
    this.lytDeadlineLabel = lytDeadlineLabel;
    this.tvContent = tvContent;
    this.tvTimeLabel = tvTimeLabel;
    this.tvDetailTimeLabel = tvTimeLabel;
    this.tvStatus = tvStatus;
    this.llGroupStatus = llGroupStatus;
    this.tvStatus2 = tvStatus2;
    this.tvNote = tvNote;
    this.tvGroupStatus = tvGroupStatus;
    this.tvExpirationTime = tvExpirationTime;
    this.tvRecordDetailExpirationTime = tvExpirationTime;
    this.tvGroupStatusLabel = tvGroupStatusLabel;
    this.tvTimeRange = tvTimeRange;
    this.viewBg = viewBg;
    // These two lookups search the view tree of _root. They depend on R.id.textView2 and
    // R.id.ivDetailInvitation being present in the inflated layout, not on the constructor's
    // arguments.
    this.textView2 = _root.findViewById(R.id.textView2);
    this.ivDetailInvitation = _root.findViewById(R.id.ivDetailInvitation);
  }

  /**
   * The concrete subclass implements this. A null argument is allowed, and the getter returns
   * whatever that implementation stored.
   */
  public abstract void setViewModel(@Nullable RecordDetailViewModel viewModel);

  @Nullable
  public RecordDetailViewModel getViewModel() {
    // Returns the stored field and has no side effects. It is null before the first setViewModel
    // call or after one with null.
    return viewModel;
  }
}
