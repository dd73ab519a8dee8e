// Stand-in for the cn.kevin.banner banner view library (cn.kevin:bannerview), which no Maven registry serves.
package cn.kevin.banner;

import android.content.Context;
import android.widget.ImageView;

/** Loads a banner picture from its URL into the page's ImageView. */
public interface ImageLoader {
    void displayImage(Context context, ImageView imageView, String url);
}
