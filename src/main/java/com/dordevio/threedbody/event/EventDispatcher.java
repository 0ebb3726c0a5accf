/*
 * Posts app events on EventBus's default instance. Each notify method builds an Event with one
 * EventType code and posts it to the subscribers registered there. Only PAY_RET carries a payload.
 */
package com.dordevio.threedbody.event;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {

    public static void notifyEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    public static void notifyLogin() {
        Event event = new Event();
        event.setType(EventType.LOGIN);
        notifyEvent(event);
    }


    public static void notifyLogout() {
        Event event = new Event();
        event.setType(EventType.LOGOUT);
        notifyEvent(event);
    }

    public static void notifyModNick() {
        Event event = new Event();
        event.setType(EventType.MOD_NICK);
        notifyEvent(event);
    }

    public static void notifyUpdateHead() {
        Event event = new Event();
        event.setType(EventType.UPDATE_HEAD_IMG);
        notifyEvent(event);
    }

    public static void notifyPayRet(boolean result) {
        Event event = new Event();
        event.setType(EventType.PAY_RET);
        // The boolean is boxed, so subscribers read the pay result from the event object as a
        // Boolean.
        event.setObj(result);
        notifyEvent(event);
    }
}
