/*
 * Lists StarErrQuesItem entries with an edit mode in which each row shows a checkbox. Every
 * created holder is kept in mHolderList, so enableEdit and selectedAll can update holders directly
 * as well as through rebinding. The selected flag lives on the items themselves; it is set by the
 * holders' checkboxes or selectedAll and read by getSelectedItemList and delSelectedItems. A row
 * click passes the item stored in the row's tag to the listener.
 */
package com.dordevio.threedbody.exam.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.exam.entity.StarErrQuesItem;

import java.util.ArrayList;
import java.util.List;

public class StarErrQuesAdapter extends RecyclerView.Adapter<StarErrQuesViewHolder> implements View.OnClickListener {
    private static final String TAG = "StarErrQuesAdapter";
    private List<StarErrQuesItem> mItemList;

    @NonNull
    @Override
    public StarErrQuesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.error_ques_item,parent,false);
        // The adapter is the single click listener for all rows; the row's tag, set on each bind,
        // identifies which item was clicked.
        view.setOnClickListener(this);
        StarErrQuesViewHolder holder =  new StarErrQuesViewHolder(view);
        // Holders created while editing start with their checkbox shown.
        holder.enableEdit(isInEdit);
        mHolderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StarErrQuesViewHolder holder, int position) {
        StarErrQuesItem item = mItemList.get(position);
        // The tag must be refreshed on every bind because rows are recycled across positions.
        holder.itemView.setTag(item);
        holder.bindData(item,position);
    }

    @Override
    public int getItemCount() {
        if (mItemList != null) {
            return mItemList.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            StarErrQuesItem ques = (StarErrQuesItem) v.getTag();
            listener.onItemClick(ques);
        }
    }
    public interface IStarErrQuesAdapterListener {
        public void onItemClick(StarErrQuesItem item);
    }

    private IStarErrQuesAdapterListener listener;
    public void setListener(IStarErrQuesAdapterListener listener) {
        this.listener = listener;
    }

    public void setItemList(List<StarErrQuesItem> list) {
        this.mItemList = list;
        notifyDataSetChanged();
    }
    private List<StarErrQuesViewHolder> mHolderList = new ArrayList<>();
    private boolean isInEdit = false;
    public void enableEdit(boolean flag) {
        this.isInEdit = flag;
        for(StarErrQuesViewHolder holder:mHolderList) {
            holder.enableEdit(flag);
        }
    }
    public void selectedAll(boolean flag) {
        if (mItemList == null) return;
        for(StarErrQuesItem item : mItemList) {
            // Items are updated first so each holder's checkbox can be set from its bound item's
            // flag.
            item.setSelected(flag);
        }
        if (mHolderList != null) {
            for (StarErrQuesViewHolder holder: mHolderList) {
                holder.setChecked(holder.getBindItem().isSelected());
            }
        }
        // Rebinds all rows so items shown by other holders pick up the new flag too.
        this.notifyDataSetChanged();
    }
    public List<StarErrQuesItem> getSelectedItemList() {
        // Returns null when no list was ever set, and an empty list when nothing is selected.
        if (mItemList == null) return null;
        List<StarErrQuesItem> submitSelItemList = new ArrayList<>();
        for (StarErrQuesItem item : mItemList) {
            if (item.isSelected()) {
                submitSelItemList.add(item);
            }
        }
        return submitSelItemList;
    }
    public List<StarErrQuesItem> delSelectedItems() {
        if (mItemList == null) return null;
        List<StarErrQuesItem> deleteSelItemList = new ArrayList<>();
        // Removes from the same list object passed to setItemList. After a removal the index steps
        // back so the next item, now at the same index, is checked: for [a(sel), b(sel), c], a and
        // b are removed and c remains.
        for (int ii = 0; ii < mItemList.size(); ++ii) {
            StarErrQuesItem item = mItemList.get(ii);
            if (item.isSelected()) {
                deleteSelItemList.add(item);
                mItemList.remove(ii);
                --ii;
            }
        }
        notifyDataSetChanged();
        return deleteSelItemList;
    }
}
