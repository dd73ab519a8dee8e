// Stand-in for the cn.kevin.banner banner view library (cn.kevin:bannerview), which no Maven registry serves.
package cn.kevin.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter over the banner items; subclasses make the page view of one item. */
public abstract class BaseViewAdapter<T> extends PagerAdapter {
    protected Context context;
    protected final List<T> items = new ArrayList<>();
    private BannerViewPager.OnBannerItemClick<? super T> onItemClick;

    public void setData(Context context, List<? extends T> items) {
        this.context = context;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    void setOnItemClick(BannerViewPager.OnBannerItemClick<? super T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    protected abstract View createView(Context context, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final T item = items.get(position);
        View view = createView(container.getContext(), item);
        view.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onClick(item);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
