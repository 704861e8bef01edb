package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.models.InitializedState

/** What the SDK loads when the app comes to the foreground. */
internal object InitializationManager {
    /**
     * Loads the stored values, and, once the SDK is initialized, the user's activity (what was
     * viewed and answered), so read states reported after a resume are current.
     */
    suspend fun loadInitialData() {
        try {
            BlazeDataStore.ensureLoaded()
            if (BlazeSDK.sdkInitializationState is InitializedState) {
                BlazeSDK.getUserActivity()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
