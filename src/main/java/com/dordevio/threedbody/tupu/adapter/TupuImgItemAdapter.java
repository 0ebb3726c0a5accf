/*
 * Backs the horizontal name strip, where each row is a TupuNameViewHolder whose name view reports
 * taps here. A tap marks that name as the only selected one and loads the matching drawable into
 * the shared ImageView. The first row ever bound gets a simulated tap so that one item starts
 * selected. The tapped item is kept in mSelItem so that recycled rows show the right selection.
 */
package com.dordevio.threedbody.tupu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.tupu.TupuImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于上拉ImageView中的RecyclerView
 */
public class TupuImgItemAdapter extends RecyclerView.Adapter<TupuNameViewHolder> implements TupuNameViewHolder.IListener {
    private List<TupuImageItem> mItemList;
    private ImageView mImageView;
    private List<View> mViewList;  // 保存item中的name，查找哪个是选中状态(selected)，之后设置为未选中状态(unselected)

    /**
     * Stays true until the first bind, which clears it and clicks that row's name view.
     */
    private boolean isFirst = true;
    private boolean handleFirstShow = false;
    /**
     * Holds the item most recently tapped, compared by reference in onBindViewHolder.
     */
    private TupuImageItem mSelItem;

    public TupuImgItemAdapter(ImageView imageView) {
        mImageView = imageView;
    }

    @Override
    public TupuNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tupu_name_item, null);
        TupuNameViewHolder viewHolder = new TupuNameViewHolder(view);
        viewHolder.setListener(this);
        // The list is created lazily. Every holder ever created adds its name view, so it holds
        // one entry per holder and never shrinks.
        if (mViewList == null) {
            mViewList = new ArrayList<>();
        }
        mViewList.add(viewHolder.getNameView());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TupuNameViewHolder holder, int position) {
        TupuImageItem item = mItemList.get(position);
        holder.bindData(item, position);
        // A recycled name view shows the selection of the item it is bound to now.
        holder.getNameView().setSelected(item == mSelItem);
        if (isFirst) {
            isFirst = false;
            handleFirstShow = true;
            // performClick runs TupuNameViewHolder.onClick at once, which selects this name,
            // records it in mSelItem and shows its image.
            holder.getNameView().performClick();
        }
    }

    @Override
    public int getItemCount() {
        if (mItemList != null) {
            return mItemList.size();
        }
        return 0;
    }

    public void setItemList(List<TupuImageItem> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public void onTupuNameViewClick(View view) {
        // Deselects every other known name view, because the holder already selected the tapped
        // one before calling here.
        for (View v : mViewList) {
            if (v != view) {
                v.setSelected(false);
            }
        }

        // 点击的是名字，应该显示相应的图片
        TupuImageItem item = (TupuImageItem) view.getTag();
        // The tag was set in bindData, so it is the item currently bound to that view.
        mSelItem = item;
        showImageByItem(item);
    }

    private void showImageByItem(TupuImageItem item) {
        // Without an ImageView, a tap only changes the selection.
        if (mImageView != null) {
            Context context = mImageView.getContext();
            int resId = context.getResources().getIdentifier(item.getResName(), "drawable", context.getPackageName());
            mImageView.setImageResource(resId);
        }
    }
}
