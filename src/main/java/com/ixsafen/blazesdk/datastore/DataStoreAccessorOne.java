/*
 * Function0 whose invoke returns BlazeDataStore.provideFirstLazyValue(); the int constructor
 * builds the same stateless object.
 */
package com.ixsafen.blazesdk.datastore;

import kotlin.jvm.functions.Function0;

public final class DataStoreAccessorOne implements Function0 {
    public DataStoreAccessorOne() {}

    @Override
    public final Object invoke() { return BlazeDataStore.provideFirstLazyValue(); }

    public DataStoreAccessorOne(int i) {}
}
