/*
 * Caches a VIP row's five text views once, in the constructor, so that each bind only sets their
 * text from a GoodInfo.
 */
package com.dordevio.threedbody.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordevio.android.lib.user.entity.GoodInfo;
import com.dordevio.threedbody.R;

/**
 * @Description : 升级vip Adapter ViewHolder
 */
public class VipItemViewHolder extends RecyclerView.ViewHolder
{
    private TextView mTvVipName;
    private TextView mTvVipAction;
    private TextView mTvVipActionDesc;
    private TextView mTvVipOriPrice;
    private TextView mTvVipNowPrice;

    public VipItemViewHolder(@NonNull View itemView)
    {
        super(itemView);
        // bindData uses these fields, which stay null until initView has run here.
        initView(itemView);
    }

    public void bindData(GoodInfo info, int position)
    {
        mTvVipName.setText(info.getGoods_name());
        mTvVipAction.setText(info.getGoods_badge());
        mTvVipActionDesc.setText(info.getGoods_desc());
        // Both prices are shown as the yuan sign followed by the value, for example "￥30" for a
        // value of 30.
        mTvVipOriPrice.setText("￥" +info.getOriginal_price());
        mTvVipNowPrice.setText("￥" +info.getGoods_price());
    }

    private void initView(View itemView)
    {
        mTvVipName = itemView.findViewById(R.id.vip_name);
        mTvVipAction = itemView.findViewById(R.id.vip_action);
        mTvVipActionDesc = itemView.findViewById(R.id.vip_action_desc);
        mTvVipOriPrice = itemView.findViewById(R.id.vip_ori_price);
        mTvVipNowPrice = itemView.findViewById(R.id.vip_now_price);
    }
}
