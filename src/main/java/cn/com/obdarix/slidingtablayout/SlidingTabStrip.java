/*
 * Lays out tab title views in a row and draws a short rounded indicator bar under the current tab,
 * with optional vertical dividers between titles. The caller reports the scroll state through
 * setScrollPositionAndOffset and the chosen tab through setSelectedPosition, and each call redraws
 * the strip. onDraw centres the bar on the child at scrollPosition and slides it toward the next
 * child as the offset grows. It also recolours the selected title's text whenever the selection
 * changes. Colours come from the custom colorizer when one is set, otherwise from the built-in
 * one, whose colour arrays repeat by position. Every child is cast to TextView, so only TextViews
 * may be added.
 */
package cn.com.obdarix.slidingtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabStrip extends LinearLayout {

    /**
     * Static, so each new strip overwrites it for all instances. It is the bar's pixel width: the
     * left and right formulas differ by exactly this amount around the tab centre.
     */
    private static int indicatorMargin;
    private int defaultTextColor = 0xff000000;
    private int scrollPosition;
    /**
     * Zero means no override, so the indicator uses the colorizer colour. A fully transparent
     * black therefore cannot be chosen as an explicit colour.
     */
    private int bottomIndicatorColor = 0;

    /**
     * -1 marks that no title has been given the selected text colour yet.
     */
    private int lastSelectedPosition = -1;
    private int selectedPosition = 0;

    /**
     * Runs before the constructor body, after the superclass constructor has set up resources.
     */
    private float density = getResources().getDisplayMetrics().density;
    private float indicatorThickness;
    private float positionOffset;
    private boolean hasBottomIndicator = true;

    private boolean hasTitleDivider = false;

    private float indicatorCornerRadius;

    private SlidingTabLayout.TabColorizer customColorizer;
    private final SimpleTabColorizer defaultColorizer;

  private boolean titleTabHorizontalMatch;
  private float leftPadding, rightPadding;

  // 动画插值器，根据position衍生出来的属性
  AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
  /**
   * The left edge uses the accelerating curve and the right edge the decelerating one. During a
   * swipe the right edge leads and the left edge lags, so the bar stretches and then shrinks.
   */
  DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();


  private final Paint indicatorPaint;
    private final Paint dividerPaint;
    private final float dividerHeightFraction;

    private RectF indicatorRect;

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Computes 16dp rounded to whole pixels: at density 2 this is 32.5, which truncates to 32.
        indicatorMargin = (int) (16 * density + 0.5F);
        // Gets xml custom attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SlidingTab,0,0);

        hasBottomIndicator = typedArray.getBoolean(R.styleable.SlidingTab_has_bottom_indicator,true);
        indicatorThickness = typedArray.getDimension(R.styleable.SlidingTab_indicator_thickness,1.5F * density);
        hasTitleDivider = typedArray.getBoolean(R.styleable.SlidingTab_has_title_divider,false);
        // Read from the divider thickness attribute and used only as the divider stroke width.
        float indicatorWidth = typedArray.getDimension(R.styleable.SlidingTab_divider_thickness,1F * density);
        titleTabHorizontalMatch = typedArray.getBoolean(R.styleable.SlidingTab_title_tab_horizontal_match,true);
        leftPadding = typedArray.getDimension(R.styleable.SlidingTab_left_padding,0);
        rightPadding = typedArray.getDimension(R.styleable.SlidingTab_right_padding,0);

        typedArray.recycle();

        // Without this a LinearLayout skips onDraw, and neither the bar nor the dividers would
        // appear.
        setWillNotDraw(false);

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;
        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setSelectedIndicatorColors(new int[]{0xFFD82A3E});
        // The default divider is the theme foreground colour at alpha 32 out of 255, so it is
        // faint.
        defaultColorizer.setDividerColors(new int[]{withAlpha(themeForegroundColor, (byte) 32)});

        indicatorPaint = new Paint();

        dividerHeightFraction = 0.5F;

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(indicatorWidth);

        indicatorRect = new RectF();
        // Corner radius of 2dp, converted to pixels for the current display.
        indicatorCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics());
    }

    /**
     * The offset is the fraction of the way from position toward position + 1. onDraw interpolates
     * only when it is above zero.
     */
    void setScrollPositionAndOffset(int position, float positionOffset) {
        this.scrollPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * onDraw绘制子标题之间和底部指示条
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        // The fraction is clamped to 0..1 before scaling, so at height 48 the dividers are 24px
        // tall.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightFraction), 1f) * height);

        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        int indicatorLeft;
        int indicatorRight;
        // Draw the selection indicator
        if (tabCount > 0) {
            // The child at scrollPosition must exist and be a TextView.
            TextView firstTab = (TextView) getChildAt(scrollPosition);

            if (leftPadding > 0 || rightPadding > 0) {
                int leftPad = (int) leftPadding;
                int rightPad = (int) rightPadding;
                if (scrollPosition == 0) {
                    indicatorLeft = (firstTab.getRight() - (firstTab.getWidth() + indicatorMargin) / 2) + leftPad / 2;
                    indicatorRight = (firstTab.getRight() - (firstTab.getWidth() - indicatorMargin) / 2) + leftPad / 2;
                } else if (scrollPosition == tabCount - 1) {
                    indicatorLeft = (firstTab.getRight() - (firstTab.getWidth() + indicatorMargin) / 2) - rightPad / 2;
                    indicatorRight = (firstTab.getRight() - (firstTab.getWidth() - indicatorMargin) / 2) - rightPad / 2;
                } else {
                    indicatorLeft = firstTab.getRight() - (firstTab.getWidth() + indicatorMargin) / 2;
                    indicatorRight = firstTab.getRight() - (firstTab.getWidth() - indicatorMargin) / 2;
                }
            } else {
                // Example: tab right 300, width 200, margin 32 gives left 300 − 116 = 184 and
                // right 300 − 84 = 216. The bar is 32px wide, centred at 200.
                indicatorLeft = firstTab.getRight() - (firstTab.getWidth() + indicatorMargin) / 2;
                indicatorRight = firstTab.getRight() - (firstTab.getWidth() - indicatorMargin) / 2;
            }

            int selectedTitleDefaultColor = tabColorizer.getIndicatorColor(scrollPosition);
            // Skipped for the last tab, because there is no next child to move toward.
            if (positionOffset > 0.f && scrollPosition < (getChildCount() - 1)) {
                final int nextTitleDefaultColor = tabColorizer.getIndicatorColor(scrollPosition + 1);
                if (selectedTitleDefaultColor != nextTitleDefaultColor) {
                    // The next tab's colour gets weight positionOffset, so an offset of 0.25 gives
                    // 25% next colour and 75% current.
                    selectedTitleDefaultColor = blendColors(nextTitleDefaultColor, selectedTitleDefaultColor, positionOffset);
                }

                // 对指示条的伸缩进行了优化, 通过分别插值，设置了指示条左右边沿伸缩的快慢
                TextView nextTitle = (TextView) getChildAt(this.scrollPosition + 1);

                final int nextIndicatorLeft = (nextTitle.getRight() - (nextTitle.getWidth() + indicatorMargin) / 2);
                final int nextIndicatorRight = (nextTitle.getRight() - (nextTitle.getWidth() - indicatorMargin) / 2);

                // At offset 0.5 the accelerating curve gives 0.25 and the decelerating curve gives
                // 0.75. The left edge has moved a quarter of the way and the right edge three
                // quarters, so the bar is wider mid-swipe.
                indicatorLeft = (int) (nextIndicatorLeft * (accelerateInterpolator.getInterpolation(positionOffset)) +
                                       indicatorLeft * (1.0f - accelerateInterpolator.getInterpolation(positionOffset)));

                indicatorRight = (int) (nextIndicatorRight * (decelerateInterpolator.getInterpolation(positionOffset)) +
                                        indicatorRight * (1.0f - decelerateInterpolator.getInterpolation(positionOffset)));
            }
            // Text colours are touched only when the selection changes. The previous title goes
            // back to defaultTextColor, and the new one takes the current indicator colour, which
            // may be a blended colour if this happens mid-scroll.
            if (lastSelectedPosition == -1 || lastSelectedPosition != selectedPosition) {
                if (lastSelectedPosition != -1) {
                    setTabTextColor(lastSelectedPosition, defaultTextColor);
                }
                lastSelectedPosition = selectedPosition;
                setTabTextColor(lastSelectedPosition, selectedTitleDefaultColor);
            }

            if (hasBottomIndicator) {
                // A nonzero bottomIndicatorColor overrides the colorizer for the bar only; title
                // text still uses the colorizer colour.
                indicatorPaint.setColor(bottomIndicatorColor == 0 ? selectedTitleDefaultColor : bottomIndicatorColor);
                // The bar fills the bottom indicatorThickness pixels of the strip.
                indicatorRect.set(indicatorLeft, height - indicatorThickness, indicatorRight, height);
                canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
            }
        }

        // 标题之间的分割线
        if (hasTitleDivider) {

            // Vertical separators between the titles
            int separatorTop = (height - dividerHeightPx) / 2;
            // Draws tabCount − 1 dividers, one at each child's right edge except the last child's.
            for (int i = 0; i < tabCount - 1; i++) {
                View child = getChildAt(i);
                dividerPaint.setColor(tabColorizer.getDividerColor(i));
                canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
            }
        }
    }

    /**
     * Does not invalidate, so the new colour shows on the next redraw.
     */
    void setBottomIndicatorColor(int color) {
        bottomIndicatorColor = color;
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        customColorizer = tabColorizer;
        invalidate();
    }

    /**
     * Skips the selected title so its highlight colour is kept.
     */
    void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == selectedPosition) continue;
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(this.defaultTextColor);
            textView.invalidate();

        }
    }

    /**
     * Clears any custom colorizer so the default colorizer's new arrays take effect.
     */
    void setDividerColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    /**
     * Also drops the custom colorizer, so indicator and divider colours both come from the default
     * colorizer again.
     */
    void setSelectedIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setSelectedIndicatorColors(colors);
        invalidate();
      // 把标题文字颜色也同步设置为指示条的颜色
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Only the selected title is recoloured, with the entry picked cyclically by
            // selectedPosition.
            if (i != selectedPosition) continue;
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(colors[selectedPosition % colors.length]);
            textView.invalidate();

        }
    }

    /**
     * Title colours follow in onDraw, which compares this against lastSelectedPosition.
     */
    void setSelectedPosition(int position) {
        selectedPosition = position;
        invalidate();
    }

    /**
     * Expects a TextView child at position; nothing is checked.
     */
    private void setTabTextColor(int position, int color) {
        TextView textView = (TextView) getChildAt(position);
        textView.setTextColor(color);
    }


    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int withAlpha(int color, byte alpha) {
        // The byte alpha widens to int; with 32 the result has alpha 32 and the colour's RGB
        // unchanged.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Example: reds 200 and 100 at ratio 0.25 give 50 + 75 = 125. The alpha channels are
        // dropped, so Color.rgb always returns an opaque colour.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Looks up colours cyclically by position modulo array length: with three colours, position 4
     * uses index 1. Both arrays must be set before any lookup; the strip's constructor sets both.
     */
    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] selectedIndicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return selectedIndicatorColors[position % selectedIndicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setSelectedIndicatorColors(int... colors) {
            selectedIndicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }

}
