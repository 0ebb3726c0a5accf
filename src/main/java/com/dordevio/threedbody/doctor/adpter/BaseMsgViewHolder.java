/*
 * Base holder for chat message rows: its constructor calls initView before returning, so
 * subclasses find their views there and fill them later in bindData.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dordevio.threedbody.doctor.entity.Message;

public abstract class BaseMsgViewHolder extends RecyclerView.ViewHolder {

    public BaseMsgViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    protected abstract void bindData(Message msg, int pos);
}
