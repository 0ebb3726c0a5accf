/*
 * Fills one doctor row and opens a chat screen from its contact button. bindData stores the bound
 * Doctor as the button's tag, and onClick reads it back, so a reused row opens the doctor it
 * currently shows. The Doctor is passed to ChatActivity as the "extra_doctor" intent extra.
 */
package com.dordevio.threedbody.doctor.adpter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.doctor.ChatActivity;
import com.dordevio.threedbody.doctor.entity.Doctor;
import com.dordevio.threedbody.view.StarView;

public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvScore;
    private StarView mStarView;
    private Button mBtContact;
    private TextView mTvShortDesc;

    private Context mContext;

    public DoctorViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView(itemView);
    }

    private void initView(View itemView) {
        mIvHead = itemView.findViewById(R.id.head);
        mTvName = itemView.findViewById(R.id.doctor_name);
        mTvScore = itemView.findViewById(R.id.doctor_score);
        mStarView = itemView.findViewById(R.id.doctor_star);
        mBtContact = itemView.findViewById(R.id.doctor_contact);
        mTvShortDesc = itemView.findViewById(R.id.doctor_short_desc);

        mBtContact.setOnClickListener(this);
    }

    public void bindData(Doctor doctor, int pos) {
        // The tag is reset on every bind because the holder is reused for other positions.
        mBtContact.setTag(doctor);
        Resources resources = mContext.getResources();
        // Finds the avatar drawable by its resource name in this package; getIdentifier returns 0
        // when no drawable has that name.
        int headResId = resources.getIdentifier(doctor.getResName(), "drawable", mContext.getPackageName());
        mIvHead.setImageResource(headResId);
        mTvName.setText(doctor.getName());
        mTvScore.setText(doctor.getScore());
        // The star count is stored as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int starCount = Integer.parseInt(doctor.getStarCount());
        mStarView.setFlagStarCount(starCount);
        mTvShortDesc.setText(doctor.getShortDesc());
    }

    @Override
    public void onClick(View view) {
        // The listener is only set on the contact button, so this check passes for its clicks.
        if (view == mBtContact) {
            Doctor doctor = (Doctor) view.getTag();
            startChatActivity(doctor);
        }
    }

    private void startChatActivity(Doctor doctor) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("extra_doctor", doctor);
        mContext.startActivity(intent);
    }
}
