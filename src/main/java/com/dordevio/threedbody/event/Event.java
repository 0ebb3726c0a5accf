/*
 * Mutable bus payload. obj is untyped, so a receiver casts it according to type; the defaults are
 * 0 and null.
 */
package com.dordevio.threedbody.event;

/**
 * An EventBus message: a type from EventType and an optional payload.
 */
public class Event {

    private int type;
    private Object obj;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
