/*
 * Shows a list of goods as selectable rows and reports which one the user picks.
 * onCreateViewHolder inflates each row, sends its clicks to this adapter and records the row view
 * in mViewList. onBindViewHolder tags the row with its GoodInfo so that onClick can read the item
 * back. onClick deselects every recorded view, selects the tapped one and then calls the listener.
 * The first bound item whose vip type is 1 is clicked automatically, which gives the list a
 * default selection.
 */
package com.dordevio.threedbody.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.android.lib.user.entity.GoodInfo;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.Interface.IRvItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 升级vip Adapter
 */
public class VipItemAdapter extends RecyclerView.Adapter<VipItemViewHolder> implements View.OnClickListener
{
    private List<GoodInfo> goodInfoList;
    private IRvItemClickListener listener;
    private List<View> mViewList;

    /**
     * Set to false after the first automatic click and never set back, so later rebinds and lists
     * passed to setGoodInfoList get no default selection.
     */
    private boolean isFirst = true;

    @Override
    public VipItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_item, null);
        convertView.setOnClickListener(this);
        VipItemViewHolder viewHolder = new VipItemViewHolder(convertView);


        // mViewList gains one entry per created holder, and views are reused rather than
        // recreated. It therefore holds every row view the list has made, which is the set that
        // clearAllSelectStatus walks.
        if (mViewList == null) mViewList = new ArrayList<>();
        mViewList.add(convertView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VipItemViewHolder holder, int position)
    {
        GoodInfo info = goodInfoList.get(position);
        // onClick reads this tag; without it the instanceof check fails and the tap is ignored.
        holder.itemView.setTag(info);

        holder.bindData(info, position);

        if (info.getVip_type() == 1 && isFirst)
        {
            isFirst = false;

            final View view = holder.itemView;

            holder.itemView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // performClick goes through onClick, so the automatic pick selects the row and
                    // notifies the listener just as a real tap would.
                    view.performClick();
                }
            }, 100);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, so the adapter can be attached before setGoodInfoList
        // is called.
        return goodInfoList != null ? goodInfoList.size() : 0;
    }

    @Override
    public void onClick(View v)
    {
        Object object = v.getTag();

        if (object instanceof GoodInfo)
        {
            clearAllSelectStatus();
            v.setSelected(true);

            GoodInfo item = (GoodInfo) object;

            if (listener != null)
            {
                listener.onItemClick(item);
            }
        }
    }

    public void setGoodInfoList(List<GoodInfo> goodInfoList)
    {
        this.goodInfoList = goodInfoList;
        notifyDataSetChanged();
    }

    public void setListener(IRvItemClickListener listener)
    {
        this.listener = listener;
    }

    private void clearAllSelectStatus()
    {
        if (mViewList == null) return;

        for (View view : mViewList)
        {
            view.setSelected(false);
        }
    }
}
