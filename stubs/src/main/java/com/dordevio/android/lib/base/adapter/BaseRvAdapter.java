package com.dordevio.android.lib.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the maker's RecyclerView adapter base: keeps a list, inflates getLayoutId() for
 * each holder and binds each item.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private List<T> mListDatas;

    public void setListDatas(List<T> listDatas) {
        mListDatas = listDatas;
        notifyDataSetChanged();
    }

    protected abstract BaseViewHolder onCreateViewHolder(View view);

    protected abstract int getLayoutId();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return onCreateViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(mListDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mListDatas == null ? 0 : mListDatas.size();
    }
}
