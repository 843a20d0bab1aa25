// Stand-in for the Telink mesh SDK class Event: a typed event with its sender.
package com.telink.ble.mesh.foundation;

public class Event<T> {
    protected final Object sender;
    protected final T type;

    public Event(Object sender, T type) {
        this.sender = sender;
        this.type = type;
    }

    public Object getSender() {
        return sender;
    }

    public T getType() {
        return type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + "}";
    }
}
