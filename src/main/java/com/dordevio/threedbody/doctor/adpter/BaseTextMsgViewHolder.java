/*
 * Holds the avatar and content views shared by RecvMsgViewHolder and SendMsgViewHolder, which fill
 * them in bindData.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;

public abstract class BaseTextMsgViewHolder extends BaseMsgViewHolder {

    protected ImageView mIvHead;
    protected TextView mTvContent;

    protected Context mContext;

    public BaseTextMsgViewHolder(@NonNull View itemView) {
        super(itemView);
        // This runs after super returns, so mContext is still null while initView runs from the
        // base constructor; initView must not use it.
        mContext = itemView.getContext();
    }

    @Override
    protected void initView(View itemView) {
        mIvHead = itemView.findViewById(R.id.head);
        mTvContent = itemView.findViewById(R.id.msg_content);
    }
}
