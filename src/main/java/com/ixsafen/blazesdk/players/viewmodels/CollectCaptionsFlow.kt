/*
 * Forwards each value of the captions repository's captions flow into the receiving collector,
 * suspending until that source flow completes.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CollectCaptionsFlow(private val vm: CaptionsViewModel) {
    suspend fun FlowCollector<CaptionLanguageModel?>.collect() {
        emitAll(vm.captionsRepository.captionsFlow())
    }
}
