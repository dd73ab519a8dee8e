/*
 * Base binding for a book unit row: it exposes the lesson list view and holds the unit variable
 * that the generated implementation reads when it rebinds.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.BookUnit;

abstract public class ItemBookKnowledgeBinding extends ViewDataBinding {
  public final RecyclerView lessonList;
  protected BookUnit mUnit;
  protected ItemBookKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView lessonList
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonList = lessonList;
  }
}
