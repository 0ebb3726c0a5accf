package com.dordevio.android.lib.user.entity;

/**
 * Stand-in for the maker's goods entity (server JSON names); prices are yuan as text.
 */
public class GoodInfo {
    private int id;
    private int vip_type;
    private String goods_name;
    private String goods_badge;
    private String goods_desc;
    private String original_price;
    private String goods_price;

    public GoodInfo(int id, int vip_type, String goods_name, String goods_badge, String goods_desc,
                    String original_price, String goods_price) {
        this.id = id;
        this.vip_type = vip_type;
        this.goods_name = goods_name;
        this.goods_badge = goods_badge;
        this.goods_desc = goods_desc;
        this.original_price = original_price;
        this.goods_price = goods_price;
    }

    public int getId() {
        return id;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_badge() {
        return goods_badge;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getGoods_price() {
        return goods_price;
    }
}
