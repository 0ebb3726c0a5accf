/*
 * Integer codes set as an Event's type to tell subscribers which change was posted.
 */
package com.dordevio.threedbody.event;

public interface EventType {

    int LOGIN = 1;
    int LOGOUT = 2;
    int MOD_NICK = 3;
    int UPDATE_HEAD_IMG = 4;
    int PAY_RET = 5;
}
