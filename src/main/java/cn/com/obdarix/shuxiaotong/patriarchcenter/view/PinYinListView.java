/*
 * Lays pinyin item views out left to right in wrapped lines and paints a four-line writing grid
 * behind each line. onMeasure measures every visible child, adds up widths with margins until the
 * space inside the padding would be exceeded, and records the number of lines in lineCount.
 * onLayout repeats the same wrapping on the measured sizes to place the children. dispatchDraw
 * then draws lineCount grids of the fixed rowHeight before the children. setData replaces all
 * children with one PinyinItemView per Text.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obdarix.shuxiaotong.main.data.model.Text;
import cn.com.obdarix.shuxiaotong.support.utils.UnitConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class PinYinListView extends ViewGroup {

    /**
     * lines, lineHeights and lineWidths share one index per wrapped line and are filled only by
     * onLayout.
     */
    protected List<List<View>> lines = new ArrayList<List<View>>();
    protected List<Integer> lineHeights = new ArrayList<Integer>();
    protected List<Integer> lineWidths = new ArrayList<Integer>();
    /**
     * 拼音数据
     */
    private List<Text> texts;
    /**
     * 每一行的View
     */
    private List<View> currentLine = new ArrayList<View>();
    /**
     * 行间距
     */
    private int lineSpacing = 15;

    /**
     * Height of one grid row, 44dp in pixels, used only by drawDividers. Grids line up with the
     * children only when each laid-out line is this tall.
     */
    private int rowHeight;
    private Paint paint;

    /**
     * Number of wrapped lines from the last onMeasure. It starts at 1, so one grid is drawn even
     * when there are no children.
     */
    private int lineCount = 1;

    public PinYinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PinYinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinYinListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        rowHeight = UnitConvertUtil.dp2px(context, 44.0F);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The grids are drawn before the children, so the items paint over them.
        drawDividers(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * All three generateLayoutParams overrides return MarginLayoutParams, so the casts in
     * onMeasure and onLayout hold for children added with default, XML or other params.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 每次布局时这里会重复被调用，因此在此需要清空。
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();
        int lineWidth = 0; // 一行行宽
        int lineHeight = 0; // 一行行高
        int cCount = getChildCount(); // 子View个数

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A line breaks when this child plus its margins would pass the width inside the
            // padding. If the first child alone is too wide, an empty line of height 0 is recorded
            // before it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 各种参数重置
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentLine = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }

        // 处理最后一行
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);

            // currentLineWidth is the x cursor: it starts at the left padding and advances by each
            // child's width plus both margins.
            int currentLineWidth = getPaddingLeft();
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // 计算childView的left,top,right,bottom

                int lc = currentLineWidth + lp.leftMargin;
                // Each child sits at its line's top plus its own top margin, so shorter children
                // align to the top of the line, not the centre.
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                currentLineWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            }

            // The gap between lines is lineSpacing, the same gap onMeasure adds, so the measured
            // height matches the laid-out height.
            top += lineHeight + lineSpacing;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        // Reset on each pass because drawDividers reads this count after measuring.
        lineCount = 1;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                // A GONE last child must still close the final line, because the continue skips
                // the last-line check at the bottom of the loop.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 如果需要换行
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // Example: 300px available and three children 120px wide. The third gives 240 +
                // 120 > 300, so width becomes 240, the next line starts at 120, height gains the
                // first line's height plus lineSpacing, and lineCount becomes 2.
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight + lineSpacing;
                lineHeight = childHeight;
                lineCount++;
            } else { // 不换行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            //最后一行
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        // EXACTLY specs keep the given size. In any other mode the wrapped content size plus
        // padding is reported.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight(), (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom());

    }

    public void setData(List<Text> datas) {
        // A null or empty list is ignored and the current children stay. Otherwise all children
        // are replaced, one PinyinItemView per Text, in list order.
        if (datas != null && datas.size() > 0) {
            this.texts = datas;
            removeAllViews();
            int size = texts.size();
            for (int i = 0; i < size; i++) {
                PinyinItemView pinyinItemView = new PinyinItemView(getContext());
                pinyinItemView.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                pinyinItemView.setData(texts.get(i));
                addView(pinyinItemView);
            }
        }
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    private void drawDividers(Canvas canvas) {
        for (int i = 0; i < lineCount; i++) {
            paint.setColor(Color.parseColor("#FFB8E6EC"));
            paint.setStrokeWidth(4);

            // Rows repeat every rowHeight + lineSpacing, and newBottom does not include the top
            // padding. Example: rowHeight 132 (44dp at 3x density), lineSpacing 15, paddingTop 0
            // gives row 1 a top of 147 and a bottom of 279.
            float newTop = getPaddingTop() + (lineSpacing + rowHeight) * i;
            float newLeft = getLeft();
            float newBottom = rowHeight * (i + 1) + i * lineSpacing;
            float newRight = getRight();
            canvas.drawLine(newLeft, newTop + 3, newRight, newTop + 3, paint);

            // 画两条细线
            paint.setStrokeWidth(2);
            canvas.drawLine(newLeft, newTop + (newBottom - newTop) / 3, newRight, newTop + (newBottom - newTop) / 3, paint);
            canvas.drawLine(newLeft, newTop + (newBottom - newTop) / 3 * 2, newRight, newTop + (newBottom - newTop) / 3 * 2, paint);

            paint.setStrokeWidth(4);
            canvas.drawLine(newLeft, newBottom - 3, newRight, newBottom - 3, paint);

        }
    }

}
