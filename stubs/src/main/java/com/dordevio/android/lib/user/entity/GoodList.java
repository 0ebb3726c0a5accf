package com.dordevio.android.lib.user.entity;

import java.util.List;

/**
 * Stand-in for the maker's goods list reply.
 */
public class GoodList {
    private List<GoodInfo> list;

    public GoodList(List<GoodInfo> list) {
        this.list = list;
    }

    public List<GoodInfo> getList() {
        return list;
    }
}
