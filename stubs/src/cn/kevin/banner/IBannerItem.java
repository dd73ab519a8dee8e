// Stand-in for the cn.kevin.banner banner view library (cn.kevin:bannerview), which no Maven registry serves.
package cn.kevin.banner;

/** One banner entry: the URL of its picture. */
public interface IBannerItem {
    String getImageUrl();
}
