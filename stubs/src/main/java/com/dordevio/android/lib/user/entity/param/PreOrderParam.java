package com.dordevio.android.lib.user.entity.param;

/**
 * Stand-in for the maker's order request: goods id and pay channel (2 Alipay, 1 WeChat).
 */
public class PreOrderParam {
    private int goods_id;
    private int channel;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
