/*
 * Base binding for a lesson row with no exposed views; it only holds the lesson variable that the
 * generated implementation reads for its text and its click handling.
 */
package cn.com.obdarix.shuxiaotong.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.obdarix.shuxiaotong.patriarchcenter.data.model.Lesson;

abstract public class ItemBookLessonBinding extends ViewDataBinding {
  protected Lesson mLesson;
  protected ItemBookLessonBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
