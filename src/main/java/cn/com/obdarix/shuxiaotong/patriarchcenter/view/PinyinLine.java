package cn.com.obdarix.shuxiaotong.patriarchcenter.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PinyinLine extends RecyclerView.ItemDecoration {

    /**
     * The space reserved above each item. It stays 0, so no gap is added and the grid covers the
     * item exactly.
     */
    private int topOffset = 0;

    private Paint paint;


    public PinyinLine() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFB8E6EC"));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 在item顶部留出topOffset高度的空白
        outRect.top = topOffset;
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // A decoration's onDraw runs before the items are drawn, so the grid lies under the item
        // content.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) { // 在每个item上画拼音四线格
            View view = parent.getChildAt(i);
            parent.getChildAdapterPosition(view);
            // With topOffset at 0, newTop equals the item's top edge.
            float newTop = view.getTop() - topOffset;

            float left = parent.getPaddingLeft();
            // right holds the item's bottom y and bottom holds the parent's width, which serves as
            // the lines' end x.
            float right = view.getBottom();
            float bottom = parent.getWidth();
            paint.setColor(Color.parseColor("#FFB8E6EC"));
            paint.setStrokeWidth(4);
            canvas.drawLine(left, view.getTop() + 3, bottom, view.getTop() + 3, paint);

            // 画两条细线
            paint.setStrokeWidth(2);
            canvas.drawLine(left, view.getTop() + (right - newTop) / 3, bottom, view.getTop() + (right - view.getTop()) / 3, paint);
            canvas.drawLine(left, view.getTop() + (right - view.getTop()) / 3 * 2, bottom, view.getTop() + (right - view.getTop()) / 3 * 2, paint);

            paint.setStrokeWidth(4);
            canvas.drawLine(left, right - 3, bottom, right - 3, paint);

        }
    }
}
