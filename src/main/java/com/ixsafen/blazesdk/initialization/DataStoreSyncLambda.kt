/*
 * Suspend lambda syncing BlazeDataStore, run on IO at process creation.
 */
package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.datastore.BlazeDataStore

internal class DataStoreSyncLambda : suspend () -> Unit {
    override suspend operator fun invoke() {
        BlazeDataStore.sync()
    }
}
