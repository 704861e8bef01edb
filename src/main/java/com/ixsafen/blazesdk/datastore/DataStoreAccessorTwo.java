/*
 * Function0 whose invoke returns BlazeDataStore.provideSecondLazyValue(); the int constructor
 * builds the same stateless object.
 */
package com.ixsafen.blazesdk.datastore;

import kotlin.jvm.functions.Function0;

public final class DataStoreAccessorTwo implements Function0 {
    public DataStoreAccessorTwo() {}

    @Override
    public final Object invoke() { return BlazeDataStore.provideSecondLazyValue(); }

    public DataStoreAccessorTwo(int i) {}
}
