/*
 * Holds the views of the bookshelf screen and the model they bind to, and reaches views by typed
 * fields rather than by id lookups. The constructor only stores the views it receives.
 * setViewModel is left to the subclass, and the getter reads back the protected field.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.main.ui.bookshelf.BookshelfViewModel;

/**
 * Holds the views of the bookshelf layout and the BookshelfViewModel they bind to; the generated
 * subclass fills the fields.
 */
public abstract class BookshelfFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgBookCreate;

  @NonNull
  public final ImageView imageBookHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchMainMsg;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  protected BookshelfViewModel mViewModel;

  /**
   * The parameter order is the contract with the subclass. Several parameters share the TextView
   * type, so a swapped argument would compile and still land in the wrong field.
   */
  protected BookshelfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imgBookCreate, ImageView imageBookHistory,
      RecyclerView recyclerView, View searchMainMsg, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imgBookCreate = imgBookCreate;
    this.imageBookHistory = imageBookHistory;
    this.recyclerView = recyclerView;
    this.searchMainMsg = searchMainMsg;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * The subclass implements this and accepts null; the stored model is what getViewModel returns.
   */
  public abstract void setViewModel(@Nullable BookshelfViewModel viewModel);

  @Nullable
  public BookshelfViewModel getViewModel() {
    // A plain read of mViewModel, which may be null.
    return mViewModel;
  }
}
