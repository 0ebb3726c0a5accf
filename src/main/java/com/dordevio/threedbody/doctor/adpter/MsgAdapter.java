/*
 * Shows a chat conversation in a RecyclerView with two row kinds. getItemViewType marks each
 * Message as received or sent by isRecvMsg, onCreateViewHolder inflates recv_msg_item or
 * send_msg_item with the matching holder, and onBindViewHolder passes the message to that holder's
 * bindData.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.doctor.entity.Message;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<BaseMsgViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_RECV_TEXT_MSG = 0;
    private static final int TYPE_SEND_TEXT_MSG = 1;

    private List<Message> msgList;

    @NonNull
    @Override
    public BaseMsgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseMsgViewHolder vh = null;
        if (viewType == TYPE_RECV_TEXT_MSG) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recv_msg_item, null);
            vh = new RecvMsgViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.send_msg_item, null);
            vh = new SendMsgViewHolder(itemView);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMsgViewHolder baseMsgViewHolder, int i) {
        Message msg = msgList.get(i);
        baseMsgViewHolder.bindData(msg, i);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setMsgList is called, counts as empty.
        return msgList != null ? msgList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return msgList.get(position).isRecvMsg() ? TYPE_RECV_TEXT_MSG : TYPE_SEND_TEXT_MSG;
    }

    public void setMsgList(List<Message> list) {
        msgList = list;
        this.notifyDataSetChanged();
    }
}
