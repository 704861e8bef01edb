/*
 * States BlazeSDK.init goes through; init refuses to start while Initializing or InitializedState.
 */
package com.ixsafen.blazesdk.shared.models

import com.ixsafen.blazesdk.shared.results.BlazeResult

/** Where SDK initialization stands. */
sealed class SdkInitializationState {
    object NotInitialized : SdkInitializationState()
    object Initializing : SdkInitializationState()
    /**
     * Set when initialization throws; init may then run again.
     */
    data class Error(val error: BlazeResult.Error) : SdkInitializationState()
}

object InitializedState : SdkInitializationState()
