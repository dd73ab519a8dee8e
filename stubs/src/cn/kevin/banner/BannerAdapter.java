// Stand-in for the cn.kevin.banner banner view library (cn.kevin:bannerview), which no Maven registry serves.
package cn.kevin.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows each banner item as a full-size ImageView filled through the ImageLoader. */
public class BannerAdapter extends BaseViewAdapter<IBannerItem> {
    private final ImageLoader imageLoader;

    public BannerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    protected View createView(Context context, IBannerItem item) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(context, imageView, item.getImageUrl());
        return imageView;
    }
}
