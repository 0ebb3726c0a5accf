/*
 * Binds one TupuItem into a list row: the image is a drawable looked up by the item's resName, and
 * the two text views show the name and the short description. The views are found once in the
 * constructor and reused on every bind.
 */
package com.dordevio.threedbody.tupu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.tupu.TupuItem;

public class TupuViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView mImage;
    private TextView mTvName;
    private TextView mTvShortDesc;

    public TupuViewHolder(@NonNull View itemView) {
        super(itemView);
        // The context of the inflated row is kept for the resource and package lookups in
        // bindData.
        mContext = itemView.getContext();
        initView(itemView);
    }

    private void initView(View itemView) {
        mImage = itemView.findViewById(R.id.tupu_image);
        mTvName = itemView.findViewById(R.id.tupu_name);
        mTvShortDesc = itemView.findViewById(R.id.tupu_short_desc);
    }

    public void bindData(TupuItem item, int position) {
        Resources resources = mContext.getResources();
        // The drawable is resolved by name on each bind, so resName must be a drawable name in
        // this app's package.
        int resImg = resources.getIdentifier(item.getResName(), "drawable",
                mContext.getPackageName());
        mImage.setImageResource(resImg);
        mTvName.setText(item.getName());
        mTvShortDesc.setText(item.getShortDesc());
    }
}
