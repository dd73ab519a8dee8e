// Stand-in for the cn.like.library multi-type data-binding adapter, which no Maven registry serves.
package cn.like.library;

import androidx.annotation.NonNull;

/** Picks which of the binders registered for one item class shows the item at a position. */
public interface Linker<T> {
    /** Returns the index of the binder (in registration order) to use for {@code t}. */
    int index(int position, @NonNull T t);
}
