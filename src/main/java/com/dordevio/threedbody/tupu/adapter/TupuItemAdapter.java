/*
 * Supplies the vertical list rows, one TupuViewHolder per TupuItem. A tap on any row is forwarded
 * to the single registered IListener with the item bound to that row. The item travels as the row
 * view's tag, which is set on every bind.
 */
package com.dordevio.threedbody.tupu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.tupu.TupuItem;

import java.util.List;

public class TupuItemAdapter extends RecyclerView.Adapter<TupuViewHolder> implements View.OnClickListener {
    private List<TupuItem> mItemList;
    private IListener mListener;

    @Override
    public TupuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tupu_item, null);
        // All row views share this adapter as their click listener, which tells rows apart by
        // their tag and not by position.
        view.setOnClickListener(this);
        return new TupuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TupuViewHolder holder, int position) {
        TupuItem item = mItemList.get(position);
        holder.bindData(item, position);
        // The tag is set again on each bind, so a recycled row reports the item it now shows.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // The list has zero rows until setItemList has been given a non-null list.
        if (mItemList != null) {
            return mItemList.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a tap does nothing.
        if (mListener != null) {
            TupuItem item = (TupuItem) v.getTag();
            mListener.onItemClick(item);
        }
    }

    public void setItemList(List<TupuItem> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public interface IListener {
        void onItemClick(TupuItem item);
    }
}
