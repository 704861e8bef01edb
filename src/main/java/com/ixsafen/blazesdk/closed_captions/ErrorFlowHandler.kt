/*
 * Hands a flow error to BlazeSDK's global catcher, then emits null downstream.
 */
package com.ixsafen.blazesdk.closed_captions

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String?>.ErrorFlowHandler(throwable: Throwable) {
    BlazeSDK.globalThrowableCatcher(throwable, null)
    emit(null)
}
