/*
 * Turns taps on a RecyclerView into item clicks. Every touch goes to a GestureDetector, and on a
 * single tap the child under the finger is looked up and reported with its adapter position and
 * view type. The listener never claims touches, so scrolling and the items' own click handling
 * keep working.
 */
package cn.com.obdarix.shuxiaotong.support.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView单项点击：点中一项时回调onItemClick(该项的ViewHolder, 位置, 类型)
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    /**
     * Must be added as an item touch listener of the same RecyclerView it was built with, since
     * taps are resolved against that list.
     */
    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        View child = OnRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            RecyclerView.ViewHolder holder = OnRecyclerItemClickListener.this.recyclerView.getChildViewHolder(child);
                            int position = holder.getAdapterPosition();
                            // A holder with no adapter position is skipped, so onItemClick only
                            // ever gets a valid position.
                            if (position != RecyclerView.NO_POSITION) {
                                onItemClick(holder, position, holder.getItemViewType());
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * @param holder   被点击项的ViewHolder
     * @param position 被点击项在适配器中的位置
     * @param viewType 被点击项的类型
     */
    public void onItemClick(RecyclerView.ViewHolder holder, int position, int viewType) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false lets the event continue to the list and its children.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
