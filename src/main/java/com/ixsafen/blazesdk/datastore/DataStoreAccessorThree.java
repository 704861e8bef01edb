/*
 * Function0 whose invoke returns BlazeDataStore.provideThirdLazyValue(); the int constructor
 * builds the same stateless object.
 */
package com.ixsafen.blazesdk.datastore;

import kotlin.jvm.functions.Function0;

public final class DataStoreAccessorThree implements Function0 {
    public DataStoreAccessorThree() {}

    @Override
    public final Object invoke() { return BlazeDataStore.provideThirdLazyValue(); }

    public DataStoreAccessorThree(int i) {}
}
