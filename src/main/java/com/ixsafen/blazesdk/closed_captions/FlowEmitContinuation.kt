/*
 * Emits a single null into the receiving collector of nullable strings.
 */
package com.ixsafen.blazesdk.closed_captions

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<String?>.FlowEmitContinuation() =
    emit(null)
