/*
 * Wraps a single value and reports each change to OnValueChanged listeners, passing them the old
 * and the new value.
 */
package com.torronex.bean;

public class ObservablePrimitive<T> extends Observable<OnValueChanged<T>>{
    private T value;

    public ObservablePrimitive(){

    }

    public ObservablePrimitive(T value){
        this.value = value;
    }

    /**
     * Notifies on every call, even when the new value equals the old one.
     */
    public void setValue(T value){
        T tmp = this.value;
        this.value = value;
        for (OnValueChanged<T> observer : mObservers) {
            observer.onValueChanged(tmp, value);
        }
    }

    public T getValue(){
        return this.value;
    }

    public void setValueWithoutCall(T value){
        this.value = value;
    }
}
