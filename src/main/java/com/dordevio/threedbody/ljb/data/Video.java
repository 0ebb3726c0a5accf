package com.dordevio.threedbody.ljb.data;

import java.io.Serializable;

/**
 * Serializable so instances can travel in Intent or Bundle extras.
 */
public class Video implements Serializable {
    public String vid; // 视频 id
    public String pid; // 专辑id
    public String title; // 标题
    public String image; // 图片
    public String index; // 续集
    public String duration; // 时长
    /**
     * Zero-based index of this item in the parsed list.
     */
    public int position; // 位置，第几个
    public int watched; // 已观看
}
