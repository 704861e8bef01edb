/*
 * Queues posted values so that each one reaches observers in order.
 */
package com.ixsafen.blazesdk.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;

import kotlin.Unit;

// Delivers posted values one after another instead of letting later posts overwrite pending ones.
public class SequentialLiveData<T> extends MutableLiveData<T> {
    public final LinkedList<T> queue = new LinkedList<>();

    @Override // androidx.lifecycle.MutableLiveData
    public final void postValue(T value) {
        synchronized (this.queue) {
            // If A and then B are posted, the queue is [A] and A is posted, then the queue is [A,
            // B] and nothing more is posted.
            this.queue.add(value);
            if (this.queue.size() == 1) {
                super.postValue(value);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // androidx.lifecycle.MutableLiveData
    public final void setValue(T value) {
        // LiveData sends each posted value here on the main thread, which then removes the
        // delivered head and posts the next item, such as B.
        super.setValue(value);
        synchronized (this.queue) {
            this.queue.pollFirst();
            T peekFirst = this.queue.peekFirst();
            if (!this.queue.isEmpty()) {
                super.postValue(peekFirst);
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
