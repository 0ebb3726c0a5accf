/*
 * Binds a message sent by the current user. The avatar is loaded from the logged-in user's head
 * URL through Glide, cropped to a circle at chat_head_size with chat_mine_head as placeholder, and
 * the text goes into the content view.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordevio.android.lib.user.LoginManager;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.doctor.entity.Message;

public class SendMsgViewHolder extends BaseTextMsgViewHolder {

    public SendMsgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(Message msg, int pos) {
        // When no user is logged in the avatar is not reloaded, so a reused row keeps whatever
        // image it last showed.
        if (LoginManager.getInstance().isLogin()) {
            updateHead(LoginManager.getInstance().getUserInfo().getHead_url());
        }
        mTvContent.setText(msg.getContent());
    }

    private void updateHead(String headUrl) {
        RequestOptions requestOptions =new RequestOptions();
        requestOptions.circleCrop();
        requestOptions.placeholder(R.drawable.chat_mine_head);
        int overrideSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_head_size);
        requestOptions.override(overrideSize);

        Glide.with(itemView)
                .load(headUrl)
                .apply(requestOptions)
                .into(mIvHead);
    }
}
