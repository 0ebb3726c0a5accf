/*
 * Binds a received chat message. The sending Doctor is found through DoctorManager by the
 * message's fromUserId, and its avatar drawable is resolved by name. Glide then loads it as a
 * circle sized to chat_head_size, and the text goes into the content view.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.doctor.DoctorManager;
import com.dordevio.threedbody.doctor.entity.Doctor;
import com.dordevio.threedbody.doctor.entity.Message;

public class RecvMsgViewHolder extends BaseTextMsgViewHolder{

    public RecvMsgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(Message msg, int pos) {
        Doctor doctor = DoctorManager.getInstance().getDoctorById(msg.getFromUserId());
        Resources resources = mContext.getResources();
        // getIdentifier returns 0 when no drawable has the doctor's resource name.
        int headResId = resources.getIdentifier(doctor.getResName(), "drawable", mContext.getPackageName());
        updateHead(headResId);
        mTvContent.setText(msg.getContent());
    }

    private void updateHead(int resId) {
        // The cast requires the named drawable to be a bitmap; any other drawable type throws
        // ClassCastException.
        Bitmap tmp = ((BitmapDrawable)mContext.getResources().getDrawable(resId)).getBitmap();

        RequestOptions requestOptions =new RequestOptions();
        // Glide's RequestOptions methods change this instance, so their return values need not be
        // kept.
        requestOptions.circleCrop();
        requestOptions.placeholder(R.drawable.chat_mine_head);
        int overrideSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.chat_head_size);
        requestOptions.override(overrideSize);

        Glide.with(itemView)
                .load(tmp)
                .apply(requestOptions)
                .into(mIvHead);
    }
}
