/*
 * Shares one SequentialLiveData signal whose first value, TRUE, is queued during class
 * initialisation.
 */
package com.ixsafen.blazesdk.utils;

public abstract class SequentialLiveDataHolder {

    public static final SequentialLiveData<Boolean> signal;

    static {
        SequentialLiveData<Boolean> sequentialLiveData = new SequentialLiveData<>();
        sequentialLiveData.postValue(Boolean.TRUE);
        signal = sequentialLiveData;
    }
}
