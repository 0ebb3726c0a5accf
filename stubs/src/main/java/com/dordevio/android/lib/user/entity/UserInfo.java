package com.dordevio.android.lib.user.entity;

import com.dordevio.android.lib.user.entity.ret.VipInfo;

/**
 * Stand-in for the maker's user entity (server JSON names).
 */
public class UserInfo {
    private String nick_name;
    private String head_url;
    private VipInfo vip_info;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public VipInfo getVip_info() {
        return vip_info;
    }
}
