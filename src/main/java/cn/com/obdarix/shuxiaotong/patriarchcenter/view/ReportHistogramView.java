/*
 * Draws a bar chart of int values. Each value gets a pale full-height background bar with a round
 * top, a darker bar scaled against the largest value with a half-disc cap, and its number above;
 * one baseline runs under all bars. The chart height and margins come from the screen width scaled
 * against a 1080px reference, not from the view's height. onSizeChanged and onDraw both recompute
 * width, height, margins and barWidth before drawBars uses them.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.obdarix.shuxiaotong.support.utils.DeviceUtil;

public class ReportHistogramView extends View {

    private Paint paint;

    private int width, height;

    private int barWidth;

    /**
     * 柱状图的颜色
     */
    private int barColor = Color.parseColor("#B2805F");

    private int capColor = Color.parseColor("#EEDECC");

    /**
     * setData sets this to one more than the number of values, which leaves a leading slot so the
     * first bar starts one barWidth in.
     */
    private int barCount = 8;

    /**
     * Also the drawn width of each bar and the diameter of its round caps; barWidth works out as
     * the gap between bars.
     */
    private int barSpacing = 45;

    private int[] values;

    private int bottomMargin = 10;

    private int topMargin = 20;


    public ReportHistogramView(Context context) {
        super(context);
        init(context);
    }


    public ReportHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(barColor);
        textPaint.setTextSize(28);
        textPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * The chart height is 230/1080 of the screen width, for example 230px on a 1080px-wide screen.
     * The two margin helpers use 30 and 50 the same way.
     */
    private int scaledHeight() {
        return (int) (DeviceUtil.getScreenWidth(getContext()) * 1.0F * 230.0F / 1080.0F);
    }


    private int scaledTopMargin() {
        return (int) (DeviceUtil.getScreenWidth(getContext()) * 1.0F * 30.0F / 1080.0F);
    }


    private int scaledBottomMargin() {
        return (int) (DeviceUtil.getScreenWidth(getContext()) * 1.0F * 50.0F / 1080.0F);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = scaledHeight();

        bottomMargin = scaledBottomMargin();
        topMargin = scaledTopMargin();
        // Recomputed on every draw, so a barCount changed by setData takes effect. Example: width
        // 1000 and 8 slots give (1000 - 7*45)/8 = 85.
        barWidth = (width - (barCount - 1) * barSpacing) / barCount;
        drawBars(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = scaledHeight();

        bottomMargin = scaledBottomMargin();
        topMargin = scaledTopMargin();
        barWidth = (width - (barCount - 1) * barSpacing) / barCount;
    }


    public void setData(int[] data) {
        values = data;
        // data must not be null. An empty array gives barCount 1, and drawBars then draws nothing.
        barCount = data.length + 1;
        invalidate();
    }

    /**
     * Assigned in init, which both constructors call.
     */
    private Paint textPaint;


    public static void bindData(ReportHistogramView view, int[] values) {
        view.setData(values);
    }


    private void drawBars(Canvas canvas) {
        if (values == null || values.length <= 0) {
            return;
        }
        int size = values.length;
        int max = maxValue(values) ;
        // Pixels per unit, so the largest value fills the space between the cap and the baseline.
        // On a 1080px-wide screen that space is 230 - 30 - 50 - 22 = 128, so a max of 64 gives a
        // scale of 2.0.
        float scale = Math.abs((height - topMargin - bottomMargin - barSpacing / 2) * 1.0f / max);

        for (int i = 0; i < size; i++) {
            Rect rect = new Rect();
            // Bar i is barSpacing wide and starts at barWidth*(i+1) + barSpacing*i. With barWidth
            // 85, bar 0 covers 85..130 and bar 1 covers 215..260.
            rect.left = barWidth * (i + 1) + barSpacing * i;
            rect.top = topMargin + barSpacing / 2;
            rect.right = (barWidth + barSpacing) * (i + 1);
            rect.bottom = height - bottomMargin;

            // The value is drawn at the bar's left edge with its baseline at half the scaled top
            // margin.
            canvas.drawText(String.valueOf(values[i]), rect.left, scaledTopMargin() / 2, textPaint);

            //画背景柱
            paint.setColor(capColor);
            canvas.drawRect(rect, paint);
            // A circle of diameter barSpacing, centred on the background bar's top, rounds that
            // bar off.
            canvas.drawCircle(rect.left + barSpacing / 2, rect.top, barSpacing / 2, paint);

            //画数据
            paint.setColor(barColor);
            // rect is reused and only its top moves. Example: value 32 at scale 2.0 puts the top
            // 64px above the baseline.
            rect.top = (int) (rect.bottom - values[i] * scale);
            if(values[i]>0) {
                canvas.drawRect(rect, paint);
            }
            RectF rectF = new RectF();
            rectF.left = rect.left;
            rectF.top = rect.top - barSpacing / 2;
            rectF.right = rect.right;
            rectF.bottom = rect.top + barSpacing / 2;
            if(rectF.top>0 && values[i]>0) {
                // Sweeping -180 degrees from 0 draws the upper half; with the FILL style this
                // paints a half-disc cap. It is skipped for zero or negative values and when the
                // cap would start above the view.
                canvas.drawArc(rectF, 0, -180, false, paint);
            }
        }

        // 画底线
        paint.setColor(barColor);
        // The baseline runs 20px past the left edge of the first bar and past the right edge of
        // the last bar.
        canvas.drawLine(barWidth - 20, height - bottomMargin, (barWidth + barSpacing) * size + 20, height - bottomMargin, paint);
    }


    private int maxValue(int[] values) {
        int max = 0;
        for (int i = 0; i < values.length; i++) {
            max = Math.max(max, values[i]);
        }
        return max;
    }
}
