package com.ixsafen.blazesdk.extentions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Removes a specified observer from a LiveData instance.
 * Designed to be used as a cleanup cancellation action.
 */
public final class RemoveLiveDataObserverAction implements Function0 {

    /**
     * Must be the same LiveData the observer was registered on, or nothing is removed.
     */
    public final LiveData liveData;
    public final Observer observer;

    /**
     * Creates a new instance of [RemoveLiveDataObserverAction].
     *
     * @param liveData The LiveData instance from which the observer should be removed.
     * @param observer The observer to be removed.
     */
    public RemoveLiveDataObserverAction(LiveData liveData, Observer observer) {
        super();
        this.liveData = liveData;
        this.observer = observer;
    }

    /**
     * Executes the cancellation action to remove the observer from the LiveData instance.
     *
     * @return [Unit]
     */
    @Override
    public final Object invoke() {
        // LiveData ignores removal of an observer it does not hold, so repeated invokes are
        // harmless; LiveData requires the main thread here.
        liveData.removeObserver(observer);
        return Unit.INSTANCE;
    }
}
