/*
 * Integer codes for message types; ChatActivity only creates text messages.
 */
package com.dordevio.threedbody.doctor;

public class MsgConst {
    
    public static final int TYPE_TEXT_MSG = 1;
    
    public static final int TYPE_VOICE_MSG = 2;
}
