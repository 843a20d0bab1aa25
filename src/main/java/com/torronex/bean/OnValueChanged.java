package com.torronex.bean;

/**
 * Observer of an ObservablePrimitive: told the old and the new value on each set.
 */
public interface OnValueChanged<T> {
    void onValueChanged(T oldValue, T newValue);
}
