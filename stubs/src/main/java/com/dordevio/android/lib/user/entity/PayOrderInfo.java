package com.dordevio.android.lib.user.entity;

/**
 * Stand-in for the maker's order reply: order_string for Alipay, the other fields for WeChat's
 * PayReq (the server's "package" key is copied into packageValue by the caller).
 */
public class PayOrderInfo {
    private String order_string;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private long timestamp;
    private String sign;

    public String getOrder_string() {
        return order_string;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
