/*
 * Holds one name in the strip, showing the item's name and keeping the item as the name view's
 * tag. On a tap it marks itself selected before passing the name view to its listener, which
 * clears the others.
 */
package com.dordevio.threedbody.tupu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.tupu.TupuImageItem;

/**
 * 用于上拉ImageView中的RecyclerView的item
 */
public class TupuNameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView mTvName;
    private IListener mListener;

    public TupuNameViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    @Override
    public void onClick(View v) {
        // Selection is set before the listener is notified, so the listener can deselect every
        // other view and this one stays selected.
        mTvName.setSelected(true);
        if (mListener != null) {
            mListener.onTupuNameViewClick(mTvName);
        }
    }

    private void initView(View itemView) {
        mTvName = itemView.findViewById(R.id.tupu_name);
        // Only the name view takes clicks, not the whole row.
        mTvName.setOnClickListener(this);
    }

    public void bindData(TupuImageItem item, int position) {
        mTvName.setText(item.getName());
        // The adapter reads this tag back in onTupuNameViewClick to know which image to show.
        mTvName.setTag(item);
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public View getNameView() {
        return mTvName;
    }

    public interface IListener {
        void onTupuNameViewClick(View view);
    }
}
