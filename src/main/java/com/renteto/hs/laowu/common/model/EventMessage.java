/*
 * Event payload pairing an int code with optional typed data, built through either constructor.
 */
package com.renteto.hs.laowu.common.model;

import io.reactivex.annotations.Nullable;

public class EventMessage<T> {
    public int code;
    public T data;

    /**
     * Leaves data null, for events that carry only a code.
     */
    public EventMessage(int code){
        this.code = code;
    }
    public EventMessage(int code, @Nullable T data){
        this.code = code;
        this.data = data;
    }
    @Override
    public String toString() {
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
