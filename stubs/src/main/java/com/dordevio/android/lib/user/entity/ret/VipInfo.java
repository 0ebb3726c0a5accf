package com.dordevio.android.lib.user.entity.ret;

/**
 * Stand-in for the maker's VIP state: vip_type 1 svip, 2 year, 3 half year, 4 quarter, 5 month,
 * 6 week; status 1 while it has not expired.
 */
public class VipInfo {
    private int vip_type;
    private int status;

    public int getVip_type() {
        return vip_type;
    }

    public boolean isValid() {
        return status == 1;
    }
}
