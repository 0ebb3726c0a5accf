package com.zhengsr.viewpagerlib.bean;

import com.zhengsr.viewpagerlib.indicator.NormalIndicator;

import java.util.List;

/**
 * Stand-in for viewpagerlib's PageBean (not served by any registry): the data objects of a banner
 * and its indicator.
 */
public class PageBean {

    public List<?> datas;
    public NormalIndicator indicator;

    public static class Builder<T> {
        private final PageBean bean = new PageBean();

        public Builder<T> setDataObjects(List<T> datas) {
            bean.datas = datas;
            return this;
        }

        public Builder<T> setIndicator(NormalIndicator indicator) {
            bean.indicator = indicator;
            return this;
        }

        public PageBean builder() {
            return bean;
        }
    }
}
