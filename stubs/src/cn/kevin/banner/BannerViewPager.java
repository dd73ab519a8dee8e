// Stand-in for the cn.kevin.banner banner view library (cn.kevin:bannerview), which no Maven registry serves.
package cn.kevin.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that shows a banner adapter's pages and turns to the next page (wrapping round to the
 * first) every few seconds while it is attached to a window.
 */
public class BannerViewPager extends ViewPager {
    private static final long INTERVAL_MS = 3000;
    private BaseViewAdapter<?> bannerAdapter;

    /** Called with the banner item whose page was tapped. */
    public interface OnBannerItemClick<T> {
        void onClick(T item);
    }

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = bannerAdapter == null ? 0 : bannerAdapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerAdapter(BaseViewAdapter<?> adapter) {
        this.bannerAdapter = adapter;
        setAdapter(adapter);
        restartTurning();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setBannerItemClick(OnBannerItemClick<?> onBannerItemClick) {
        if (bannerAdapter != null) {
            ((BaseViewAdapter) bannerAdapter).setOnItemClick(onBannerItemClick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void restartTurning() {
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL_MS);
    }
}
