/*
 * ListView or GridView adapter over JiaoAnModelItem. It inflates jiaoan_model_item only when no
 * recycled cell is offered and fills the cell's cover image and title from resource ids. The list
 * is swapped in with setItemList and read back with getItemList.
 */
package com.dordevio.threedbody.ppt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.ppt.entity.JiaoAnModelItem;

import java.util.List;

/**
 * JiaoAnModelAdapter 教案模板网格: cover and title per item
 */
public class JiaoAnModelAdapter extends BaseAdapter
{
    private Context mContext;
    private List<JiaoAnModelItem> mItemList;

    public JiaoAnModelAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public int getCount()
    {
        return mItemList != null ? mItemList.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Only called for positions below getCount, which is 0 while the list is null.
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // A recycled convertView is reused as it is; only a null one is inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jiaoan_model_item, parent, false);
        }
        JiaoAnModelItem item = mItemList.get(position);
        // The views are looked up on every call, since no holder is stored on the cell.
        ImageView ivImage = convertView.findViewById(R.id.jiaoan_item_image);
        TextView tvTitle = convertView.findViewById(R.id.jiaoan_item_title);
        ivImage.setImageResource(item.getImgId());
        tvTitle.setText(item.getTitleId());
        return convertView;
    }

    public void setItemList(List<JiaoAnModelItem> itemList)
    {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public List<JiaoAnModelItem> getItemList()
    {
        // Returns the same list that was set, not a copy.
        return mItemList;
    }
}
