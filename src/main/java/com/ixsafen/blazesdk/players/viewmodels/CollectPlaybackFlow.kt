/*
 * Forwards each value of the repository's caption languages flow into the receiving collector;
 * emitAll suspends until that source flow completes.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CollectPlaybackFlow(private val vm: CaptionsViewModel) {
    suspend fun FlowCollector<CaptionLanguageModel?>.collect() {
        emitAll(vm.captionsRepository.captionLanguagesFlow())
    }
}
