/*
 * Banner page built only through create. title and url are stored but have no getter, so only the
 * image id is readable.
 */
package com.dordevio.threedbody.home;

/**
 * A page of the home banner; only the image id is shown.
 */
public class BannerItem {

    private String title;
    private String url;
    private int imgId;

    public static BannerItem create(String title, String url, int imgId) {
        BannerItem item = new BannerItem();
        item.title = title;
        item.url = url;
        item.imgId = imgId;
        return item;
    }

    public int getImgId() {
        return imgId;
    }
}
