/*
 * Binds XueweiItem lists to rows: each row inflates item_xue_wei_tu and is wrapped in a
 * XueweiViewHolder, which shows that item's image.
 */
package com.dordevio.threedbody.xuewei.adapter;

import android.view.View;

import com.dordevio.android.lib.base.adapter.BaseRvAdapter;
import com.dordevio.android.lib.base.adapter.BaseViewHolder;
import com.dordevio.threedbody.R;

public class XueweiAdapter extends BaseRvAdapter<XueweiItem> {
  @Override
  protected BaseViewHolder onCreateViewHolder(View view) {
    return new XueweiViewHolder(view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_xue_wei_tu;
  }
}
