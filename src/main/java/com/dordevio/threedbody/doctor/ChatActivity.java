/*
 * Shows a simulated chat with the doctor passed in the intent extra "extra_doctor". All messages
 * live in one list, which is handed to MsgAdapter after every change. On create it seeds a
 * received greeting from the doctor. Each send of non-empty text appends an outgoing message and
 * clears the input; one second later, the main-thread Handler appends a fixed received reply. Four
 * controls register this activity as their click listener, but only the send button triggers any
 * action.
 */
package com.dordevio.threedbody.doctor;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.android.utils.util.ToastUtil;
import com.dordevio.threedbody.R;
import com.dordevio.threedbody.base.activity.TopTitleBarActivity;
import com.dordevio.threedbody.doctor.adpter.MsgAdapter;
import com.dordevio.threedbody.doctor.entity.Doctor;
import com.dordevio.threedbody.doctor.entity.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends TopTitleBarActivity implements View.OnClickListener {
    
    private View mViewVoice;//语音发送
    private View mViewEmoji;//表情动画
    private View mViewMore;
    private View mViewSend;
    private EditText mEtInput;
    private RecyclerView mRvMsgContainer;
    private MsgAdapter mAdapter;
    /**
     * The single store of the conversation. Every change re-hands this same list to the adapter,
     * followed by a scroll to its end.
     */
    private List<Message> mMsgList = new ArrayList<>();
    
    private Doctor mDoctor;
    private Handler mHandler;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, because generateFirstMsg reads the doctor's resource name.
        // If the extra is missing, this is null and that call throws.
        mDoctor = getIntent().getParcelableExtra("extra_doctor");
        // Created on the main thread, so the delayed replies run there and may touch views
        // directly.
        mHandler = new Handler();
        initView();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replies still queued would update the views of a closed screen.
        mHandler.removeCallbacks(taskResponse);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }
    
    @Override
    protected String getTitleContent() {
        return getString(R.string.ask_doctor);
    }
    
    @Override
    public void onClick(View v) {
        if (v == mViewSend){
            sendMsg();
        }
    }
    
    private void initView() {
        mRvMsgContainer = findViewById(R.id.msg_container);
        mViewVoice = findViewById(R.id.chat_voice);
        mEtInput = findViewById(R.id.chat_input);
        mViewEmoji = findViewById(R.id.chat_emoji);
        mViewMore = findViewById(R.id.chat_more);
        mViewSend = findViewById(R.id.chat_send);
       
        mViewVoice.setOnClickListener(this);
        mViewEmoji.setOnClickListener(this);
        mViewMore.setOnClickListener(this);
        mViewSend.setOnClickListener(this);
        
        mRvMsgContainer.setLayoutManager(new LinearLayoutManager(this));
        
        mRvMsgContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Applies the same gap above and below every item, so adjacent messages end up two
                // offsets apart.
                int vOffset = ChatActivity.this.getResources().getDimensionPixelSize(R.dimen.chat_item_offset);
                outRect.set(0, vOffset, 0, vOffset);
            }
        });
        
        mAdapter = new MsgAdapter();
        mRvMsgContainer.setAdapter(mAdapter);
        generateFirstMsg();
    }
    
    private void generateFirstMsg(){
        //第一条消息
        Message message = new Message();
        message.setType(MsgConst.TYPE_TEXT_MSG);
        message.setContent(getString(R.string.chat_first_message));
        message.setRecvMsg(true);
        // The doctor's resource name is stored as the sender id, the same value createRecvTextMsg
        // uses for replies.
        message.setFromUserId(mDoctor.getResName());
        mMsgList.add(message);
        mAdapter.setMsgList(mMsgList);
    }
    
    private void sendMsg(){
        String input = mEtInput.getText().toString();
        // TextUtils.isEmpty is false for whitespace-only text, so a line of spaces is still sent.
        if (TextUtils.isEmpty(input)){
            ToastUtil.show(R.string.input_content);
            return;
        }
        Message message = createSendTextMsg(input);
        mMsgList.add(message);
        mAdapter.setMsgList(mMsgList);
        // Scrolls to the new last index. For example, after the greeting and one sent message the
        // list holds 2 items and scrolls to position 1.
        mRvMsgContainer.scrollToPosition(mMsgList.size() - 1);
        mEtInput.setText("");
        mEtInput.requestFocus();
        // Each send posts another delayed reply. Sending twice within a second queues two replies,
        // and each appends the same offline notice.
        mHandler.postDelayed(taskResponse, 1*1000);
    }
    
    /**
     * Kept in a field so that onDestroy can remove every pending post of it with a single
     * removeCallbacks.
     */
    private Runnable taskResponse = new Runnable() {
        @Override
        public void run() {
            Message message = createRecvTextMsg(getString(R.string.teacher_offline_tip));
            mMsgList.add(message);
            mAdapter.setMsgList(mMsgList);
            mRvMsgContainer.scrollToPosition(mMsgList.size() - 1);
        }
    };
    
    /**
     * Outgoing messages leave the sender id unset; only received messages carry the doctor's id.
     */
    private Message createSendTextMsg(String content){
        Message message = new Message();
        message.setRecvMsg(false);
        message.setType(MsgConst.TYPE_TEXT_MSG);
        message.setContent(content);
        return message;
    }
    
    private Message createRecvTextMsg(String content){
        Message message = new Message();
        message.setRecvMsg(true);
        message.setType(MsgConst.TYPE_TEXT_MSG);
        message.setContent(content);
        message.setFromUserId(mDoctor.getResName());
        return message;
    }
}
