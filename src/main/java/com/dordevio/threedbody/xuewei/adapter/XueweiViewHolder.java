/*
 * Holds one gallery page. initView casts the row's root view to a PhotoView, so the item layout's
 * root must be a PhotoView, and bindData loads the item's drawable resource into it.
 */
package com.dordevio.threedbody.xuewei.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.bm.library.PhotoView;
import com.dordevio.android.lib.base.adapter.BaseViewHolder;

public class XueweiViewHolder extends BaseViewHolder<XueweiItem> {

  private PhotoView mPhotoView;

  public XueweiViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  protected void initView(View view) {
    mPhotoView = (PhotoView) view;
    mPhotoView.enable();
  }

  @Override
  public void bindData(XueweiItem data, int pos) {
    mPhotoView.setImageResource(data.getImgId());
  }
}
