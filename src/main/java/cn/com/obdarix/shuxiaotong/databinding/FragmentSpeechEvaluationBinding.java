/*
 * Holds the views of the speech evaluation dialog and the SpeechEvaluationViewModel they show. The
 * subclass passes every view into the constructor, which only stores them, and it implements
 * setViewModel. Each sub-score has a RatingBar and a LinearLayout that wraps it. A caller can
 * therefore hide a whole sub-score row through its layout field.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home.SpeechEvaluationViewModel;
import cn.com.obdarix.shuxiaotong.patriarchcenter.view.MaxHeightScrollView;

/**
 * Holds the views of the speech evaluation dialog (overall score and three sub-scores as star
 * ratings) and the SpeechEvaluationViewModel they bind to.
 */
public abstract class FragmentSpeechEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout accuracyLayout;

  @NonNull
  public final LinearLayout fluencyLayout;

  @NonNull
  public final LinearLayout integrityLayout;

  /**
   * The three sub-score bars pair with accuracyLayout, fluencyLayout and integrityLayout by name.
   * rbSpeechAll is the overall bar and has no layout field of its own.
   */
  @NonNull
  public final RatingBar rbSpeechAccuracy;

  @NonNull
  public final RatingBar rbSpeechAll;

  @NonNull
  public final RatingBar rbSpeechFluency;

  @NonNull
  public final RatingBar rbSpeechIntegrity;

  /**
   * Typed as the app's MaxHeightScrollView, not a plain ScrollView, so callers can reach whatever
   * that class adds.
   */
  @NonNull
  public final MaxHeightScrollView contentScroll;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView titleText;

  protected SpeechEvaluationViewModel mViewModel;

  /**
   * The constructor order must match the subclass call exactly. The four RatingBars share one
   * type, so a swap would still compile.
   */
  protected FragmentSpeechEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, LinearLayout accuracyLayout,
      LinearLayout fluencyLayout, LinearLayout integrityLayout, RatingBar rbSpeechAccuracy,
      RatingBar rbSpeechAll, RatingBar rbSpeechFluency, RatingBar rbSpeechIntegrity,
      MaxHeightScrollView contentScroll, TextView hintText, TextView textView2,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.accuracyLayout = accuracyLayout;
    this.fluencyLayout = fluencyLayout;
    this.integrityLayout = integrityLayout;
    this.rbSpeechAccuracy = rbSpeechAccuracy;
    this.rbSpeechAll = rbSpeechAll;
    this.rbSpeechFluency = rbSpeechFluency;
    this.rbSpeechIntegrity = rbSpeechIntegrity;
    this.contentScroll = contentScroll;
    this.hintText = hintText;
    this.textView2 = textView2;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass; null is allowed.
   */
  public abstract void setViewModel(@Nullable SpeechEvaluationViewModel viewModel);

  @Nullable
  public SpeechEvaluationViewModel getViewModel() {
    return mViewModel;
  }
}
