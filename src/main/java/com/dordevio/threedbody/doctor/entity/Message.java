/*
 * Plain mutable chat message filled through its setters. A new instance has type 0, null content
 * and fromUserId, and recvMsg false.
 */
package com.dordevio.threedbody.doctor.entity;

/**
 * A chat message. type is one of MsgConst; fromUserId is the doctor's resName for received ones.
 */
public class Message {

    private int type;
    private String content;
    /**
     * True for received messages, which are the ones that also carry fromUserId.
     */
    private boolean recvMsg;
    private String fromUserId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRecvMsg() {
        return recvMsg;
    }

    public void setRecvMsg(boolean recvMsg) {
        this.recvMsg = recvMsg;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }
}
