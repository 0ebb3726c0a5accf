/*
 * RecyclerView adapter over JiaoAnModelItem that uses itself as the one click listener for every
 * row. Binding stores the row's item as the view tag, and a click reads that tag and opens
 * JiaoAnItemDetailActivity with the item as a Parcelable extra.
 */
package com.dordevio.threedbody.ppt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.ppt.JiaoAnItemDetailActivity;
import com.dordevio.threedbody.ppt.entity.JiaoAnModelItem;

import java.util.List;

/**
 * JiaoAnModelRvAdapter 教案模板列表; a tap opens the item's detail as the grid does
 */
public class JiaoAnModelRvAdapter extends RecyclerView.Adapter<JiaoAnModelRvAdapter.ItemViewHolder>
        implements View.OnClickListener
{
    private List<JiaoAnModelItem> mItemList;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiaoan_model_item, parent, false);
        // Set once per created view; the item to open is not known until binding, so the click
        // takes it from the tag.
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position)
    {
        JiaoAnModelItem item = mItemList.get(position);
        // The tag is replaced on every bind, so a recycled row opens the item it shows now: a view
        // rebound from position 2 to position 5 carries item 5.
        holder.itemView.setTag(item);
        holder.mIvImage.setImageResource(item.getImgId());
        holder.mTvTitle.setText(item.getTitleId());
    }

    @Override
    public int getItemCount()
    {
        return mItemList != null ? mItemList.size() : 0;
    }

    @Override
    public void onClick(View v)
    {
        Context context = v.getContext();
        Intent intent = new Intent(context, JiaoAnItemDetailActivity.class);
        // The cast to JiaoAnModelItem selects the Parcelable overload of putExtra.
        intent.putExtra(JiaoAnItemDetailActivity.EXTRA_ITEM, (JiaoAnModelItem) v.getTag());
        context.startActivity(intent);
    }

    public void setItemList(List<JiaoAnModelItem> itemList)
    {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the two views so binding does no lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView mIvImage;
        private TextView mTvTitle;

        ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.jiaoan_item_image);
            mTvTitle = itemView.findViewById(R.id.jiaoan_item_title);
        }
    }
}
