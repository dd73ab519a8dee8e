/*
 * Holds the views of one learn-detail row in the parents' centre list and the HistogramDetail that
 * row shows. The subclass passes 31 views to the constructor in a fixed order. The constructor
 * only stores them, and setHistogramDetail is left to the subclass. Types are written with full
 * package names instead of imports, so the field and parameter lists can be compared line by line.
 * When the row is reused for another item, the same view fields stay in place and only the bound
 * HistogramDetail changes.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.HistogramDetail;

/**
 * Holds the views of one learn-detail row of the parents' centre list (texts, pinyin, exercise
 * counts and score, voice, poetry and parent-knowledge links) and the HistogramDetail it shows.
 */
public abstract class PatriarchCenterItemLearnDetailBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier: a helper that other views can be constrained against, rather than
   * a view that draws anything.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  /**
   * The pinyin and text sections each have their own container. A caller can therefore show or
   * hide a whole section through this field and containerTextLayout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerPinyinLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout containerTextLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutExercise;

  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.view.View line3;

  @NonNull
  public final android.widget.ImageView imageKnowledge;

  @NonNull
  public final android.view.View lineDivider;

  @NonNull
  public final android.widget.ImageView scoreArrow;

  @NonNull
  public final android.view.View lineBottom;

  @NonNull
  public final android.view.View lineTop;

  @NonNull
  public final android.view.View lineMiddle;

  /**
   * Pinyin can appear in two places: the app's PinYinListView here, and the RecyclerView in
   * rvPinyinList.
   */
  @NonNull
  public final cn.com.obdarix.shuxiaotong.patriarchcenter.view.PinYinListView pinyinList;

  /**
   * A RecyclerView; it shows content only once an adapter is attached to it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDynamicText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPinyinList;

  @NonNull
  public final android.widget.TextView textKnowledge;

  @NonNull
  public final android.widget.TextView labelExercise;

  @NonNull
  public final android.widget.TextView labelPinyin;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.TextView textLatestScore;

  @NonNull
  public final android.widget.TextView labelReading;

  @NonNull
  public final android.widget.TextView labelVoice;

  @NonNull
  public final android.widget.TextView textNotPassCount;

  @NonNull
  public final android.widget.TextView textPassCount;

  @NonNull
  public final android.widget.TextView textPoetry;

  @NonNull
  public final android.widget.TextView textSimple;

  @NonNull
  public final android.widget.TextView textStartTime;

  @NonNull
  public final android.widget.TextView textTitle;

  @NonNull
  public final android.widget.TextView textVoice;

  @NonNull
  public final android.view.View viewDiv1;

  @NonNull
  public final android.view.View viewDiv2;

  protected HistogramDetail mHistogramDetail;

  /**
   * The parameter order is the contract with the subclass and follows the field list above. Many
   * parameters share a type (View, TextView, ConstraintLayout), so a swapped argument compiles and
   * binds the wrong view. Add or move a view both here and in the subclass call.
   */
  protected PatriarchCenterItemLearnDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier,
      androidx.constraintlayout.widget.ConstraintLayout containerPinyinLayout,
      androidx.constraintlayout.widget.ConstraintLayout containerTextLayout,
      androidx.constraintlayout.widget.ConstraintLayout layoutContent,
      androidx.constraintlayout.widget.ConstraintLayout layoutExercise,
      android.view.View line2,
      android.view.View line3,
      android.widget.ImageView imageKnowledge,
      android.view.View lineDivider,
      android.widget.ImageView scoreArrow,
      android.view.View lineBottom,
      android.view.View lineTop,
      android.view.View lineMiddle,
      cn.com.obdarix.shuxiaotong.patriarchcenter.view.PinYinListView pinyinList,
      androidx.recyclerview.widget.RecyclerView rvDynamicText,
      androidx.recyclerview.widget.RecyclerView rvPinyinList,
      android.widget.TextView textKnowledge,
      android.widget.TextView labelExercise,
      android.widget.TextView labelPinyin,
      android.widget.TextView labelText,
      android.widget.TextView textLatestScore,
      android.widget.TextView labelReading,
      android.widget.TextView labelVoice,
      android.widget.TextView textNotPassCount,
      android.widget.TextView textPassCount,
      android.widget.TextView textPoetry,
      android.widget.TextView textSimple,
      android.widget.TextView textStartTime,
      android.widget.TextView textTitle,
      android.widget.TextView textVoice,
      android.view.View viewDiv1,
      android.view.View viewDiv2) {
    // The superclass is set up first. The assignments below then copy each parameter into the
    // field of the same name, in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.containerPinyinLayout = containerPinyinLayout;
    this.containerTextLayout = containerTextLayout;
    this.layoutContent = layoutContent;
    this.layoutExercise = layoutExercise;
    this.line2 = line2;
    this.line3 = line3;
    this.imageKnowledge = imageKnowledge;
    this.lineDivider = lineDivider;
    this.scoreArrow = scoreArrow;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.lineMiddle = lineMiddle;
    this.pinyinList = pinyinList;
    this.rvDynamicText = rvDynamicText;
    this.rvPinyinList = rvPinyinList;
    this.textKnowledge = textKnowledge;
    this.labelExercise = labelExercise;
    this.labelPinyin = labelPinyin;
    this.labelText = labelText;
    this.textLatestScore = textLatestScore;
    this.labelReading = labelReading;
    this.labelVoice = labelVoice;
    this.textNotPassCount = textNotPassCount;
    this.textPassCount = textPassCount;
    this.textPoetry = textPoetry;
    this.textSimple = textSimple;
    this.textStartTime = textStartTime;
    this.textTitle = textTitle;
    this.textVoice = textVoice;
    this.viewDiv1 = viewDiv1;
    this.viewDiv2 = viewDiv2;
  }

  /**
   * Implemented by the subclass and called again each time the row is bound to a new item. Null is
   * allowed.
   */
  public abstract void setHistogramDetail(@Nullable HistogramDetail histogramDetail);

  @Nullable
  public HistogramDetail getHistogramDetail() {
    // Returns the detail most recently stored by the subclass, or null.
    return mHistogramDetail;
  }
}
