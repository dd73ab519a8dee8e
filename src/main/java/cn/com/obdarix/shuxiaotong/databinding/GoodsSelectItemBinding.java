/*
 * Holds the views of one selectable book row. It also holds two inputs, the Book and the
 * GoodsSelectAdapter, each with an abstract setter for the subclass and a getter that returns the
 * stored field. Both inputs stay null until their setter runs.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.main.data.model.Book;
import cn.com.obdarix.shuxiaotong.main.ui.goods.GoodsSelectAdapter;

/**
 * Base binding for one selectable book row: the cover, its four texts and the selection frame; the
 * subclass binds the book and the adapter that receives the tap.
 */
public abstract class GoodsSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final View view;

  /**
   * A row can be bound to a new Book when reused. The getter always reflects the latest value the
   * subclass stored.
   */
  protected Book book;

  /**
   * Kept with the book so that the row's tap handling reaches the adapter.
   */
  protected GoodsSelectAdapter adapter;

  /**
   * Views are stored in parameter order. The four TextViews share one type, so their order must
   * match the subclass call.
   */
  protected GoodsSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
  }

  /**
   * Book and adapter are set independently and in either order. Each setter accepts null.
   */
  public abstract void setBook(@Nullable Book book);

  public abstract void setAdapter(@Nullable GoodsSelectAdapter adapter);

  @Nullable
  public Book getBook() {
    return book;
  }

  @Nullable
  public GoodsSelectAdapter getAdapter() {
    return adapter;
  }
}
