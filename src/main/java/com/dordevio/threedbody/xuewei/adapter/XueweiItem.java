/*
 * Holds one drawable id, which is set only through create because the field has no setter.
 */
package com.dordevio.threedbody.xuewei.adapter;

/**
 * One acupoint picture, by drawable id.
 */
public class XueweiItem {

  private int imgId;

  public static XueweiItem create(int imgId) {
    XueweiItem item = new XueweiItem();
    item.imgId = imgId;
    return item;
  }

  public int getImgId() {
    return imgId;
  }
}
