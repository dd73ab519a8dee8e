/*
 * A HorizontalScrollView that hides its scroll bar and hosts one SlidingTabStrip, built in the
 * constructor. Every constructor ends in the three-argument one.
 */
package cn.com.obdarix.slidingtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling tab bar; its tabs and indicator are drawn by the SlidingTabStrip it hosts,
 * which reads the SlidingTab attributes given to this layout.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours of the selected-tab indicator and of the dividers, per tab position.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower than the view.
        setFillViewport(true);
        // HorizontalScrollView accepts only one direct child, so the strip must remain the only
        // one.
        tabStrip = new SlidingTabStrip(context, attrs);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
