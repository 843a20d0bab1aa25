// Stand-in for the Telink mesh SDK class EventBus: listeners by event type, called on the
// dispatching thread.
package com.telink.ble.mesh.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus<T> {
    /** Keyed by type; a null type is a key like any other. */
    private final Map<T, List<EventListener<T>>> listeners = new HashMap<>();

    public EventBus() {
    }

    /** Registers listener for type; registering the same pair twice keeps one entry. */
    public synchronized void addEventListener(T type, EventListener<T> listener) {
        List<EventListener<T>> list = listeners.computeIfAbsent(type, k -> new ArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Removes listener from every type. */
    public synchronized void removeEventListener(EventListener<T> listener) {
        for (List<EventListener<T>> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public synchronized void removeEventListener(T type, EventListener<T> listener) {
        List<EventListener<T>> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void removeEventListeners() {
        listeners.clear();
    }

    /** Calls each listener of the event's type, in registration order, on this thread. */
    public void dispatchEvent(Event<T> event) {
        List<EventListener<T>> copy;
        synchronized (this) {
            List<EventListener<T>> list = listeners.get(event.getType());
            if (list == null || list.isEmpty()) return;
            copy = new ArrayList<>(list);
        }
        for (EventListener<T> listener : copy) {
            listener.performed(event);
        }
    }
}
