/*
 * Shows one exam question per RecyclerView item and moves on to the next question after an answer
 * is picked. onCreateViewHolder builds a QuesViewHolder with the current fun type and registers
 * the adapter as its listener. When an answer option is clicked, onSelAnswer scrolls the
 * RecyclerView given to the constructor one item forward after 500 ms and then tells the
 * IQuesAdapterListener. setQuesInfoList must supply the list before answers are picked, because
 * onSelAnswer reads its size.
 */
package com.dordevio.threedbody.exam.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.db.entity.QuesInfo;

import java.util.List;

public class QuesAdapter extends RecyclerView.Adapter<QuesViewHolder> implements QuesViewHolder.IQuesViewHolderListener {
    private List<QuesInfo> mQuesInfoList;
    private int mFunType = 1;
    @NonNull
    @Override
    public QuesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.ques_item,null);
        // The fun type is copied into each holder when it is created, so setFunType only affects
        // holders created afterwards.
        QuesViewHolder quesViewHolder = new QuesViewHolder(itemView,mFunType);
        quesViewHolder.setListener(this);
        return quesViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QuesViewHolder holder, int position) {
        holder.bindData(this.mQuesInfoList.get(position),position);
    }

    @Override
    public int getItemCount() {
        if (mQuesInfoList != null) {
            return mQuesInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onSelAnswer(final int itemPos) {
        // With 10 questions the last index is 9: picking an answer at position 3 scrolls to 4,
        // while picking at position 9 does nothing.
        if (itemPos < mQuesInfoList.size() - 1 ) {
            // The scroll and the callback run 500 ms later on the RecyclerView's message queue,
            // not inside the click handling.
            mRecycleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecycleView.scrollToPosition(itemPos + 1);
                    if (listener != null) {
                        listener.onScrollTo(itemPos + 1);
                    }
                }
            },500);
        }
    }

    public interface IQuesAdapterListener {
        public void onScrollTo(int itemPos);
    }

    private IQuesAdapterListener listener;

    public QuesAdapter(int funType, RecyclerView recycleView) {
        this.mFunType = funType;
        this.mRecycleView = recycleView;
    }

    public void setListener(IQuesAdapterListener listener) {
        this.listener = listener;
    }

    private RecyclerView mRecycleView;
    public void setFunType(int type) {
        this.mFunType = type;
    }
    public int getFunType() {
        return this.mFunType;
    }
    public void setQuesInfoList(List<QuesInfo> infoList) {
        this.mQuesInfoList = infoList;
        notifyDataSetChanged();
    }
    public List<QuesInfo> getQuesInfoList() {
        return this.mQuesInfoList;
    }

}
