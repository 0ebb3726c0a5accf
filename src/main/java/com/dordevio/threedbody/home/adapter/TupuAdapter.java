/*
 * Binds a list of TupuItem entries to rows of the tupu_item layout and reports the item of a
 * tapped row to an IListener. Each row shows an image found by the item's resource name, the
 * item's name and its short description. setItemList supplies the data and refreshes the list.
 * getView reuses rows through a ViewHolder kept in the row's tag, and stores the bound item in the
 * name view's tag so onClick can read it back.
 */
package com.dordevio.threedbody.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.tupu.TupuItem;

import java.util.List;

public class TupuAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Receives the item of a tapped row; it is set through setListener, and taps are ignored while
     * it is null.
     */
    public interface IListener {
        void onItemClick(TupuItem item);
    }

    private IListener mListener;
    private Context mContext;
    private List<TupuItem> mItemList;

    public TupuAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Reports zero rows until setItemList has supplied a list, so getView and getItem are not
        // reached before then.
        if (mItemList != null) {
            return mItemList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tupu_item, null);
            // The adapter itself handles every row's click, and onClick finds the row's item
            // through the row's tags.
            convertView.setOnClickListener(this);

            holder.mImage = convertView.findViewById(R.id.tupu_image);
            holder.mTvName = convertView.findViewById(R.id.tupu_name);
            holder.mTvShortDesc = convertView.findViewById(R.id.tupu_short_desc);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TupuItem item = mItemList.get(position);
        // The name view carries the current item, so a recycled row reports the item it last
        // showed rather than the one it was created for.
        holder.mTvName.setTag(item);

        // The image is looked up at each bind from the item's resource name among the app's
        // drawables.
        int id = mContext.getResources().getIdentifier(
                item.getResName(),
                "drawable",
                mContext.getPackageName());

        holder.mImage.setImageResource(id);
        holder.mTvName.setText(item.getName());
        holder.mTvShortDesc.setText(item.getShortDesc());
        return convertView;
    }

    public void setItemList(List<TupuItem> list) {
        mItemList = list;
        notifyDataSetChanged();
    }

    public void setListener(IListener l) {
        mListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The row root holds the ViewHolder and its name view holds the item; both tags are
            // set in getView.
            ViewHolder holder = (ViewHolder) v.getTag();
            TupuItem item = (TupuItem) holder.mTvName.getTag();
            mListener.onItemClick(item);
        }
    }

    private class ViewHolder {
        public ImageView mImage;
        public TextView mTvName;
        public TextView mTvShortDesc;
    }
}
