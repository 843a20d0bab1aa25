/*
 * Base for the beans: it keeps a list of observers, guarded by synchronizing on the list itself,
 * and lets callers register, unregister, clear and notify them.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public abstract class Observable<T> {
    @Expose(deserialize = false, serialize = false)
    protected final ArrayList<T> mObservers = new ArrayList<>();

    /**
     * Calls onChanged with this object on each registered androidx Observer while holding the list
     * lock; entries of any other type are skipped.
     */
    public void notifyChange() {
        synchronized (mObservers) {
            for (T observer : mObservers) {
                if (observer instanceof Observer) {
                    ((Observer) observer).onChanged(this);
                }
            }
        }
    }

    /**
     * Rejects null with IllegalArgumentException, and rejects a second registration of an equal
     * observer with IllegalStateException.
     */
    public void registerObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }
    }

    /**
     * Removes the first equal observer, and throws if observer is null or not registered.
     */
    public void unregisterObserver(T observer) {
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        synchronized (mObservers) {
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
            mObservers.remove(index);
        }
    }

    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }
}
