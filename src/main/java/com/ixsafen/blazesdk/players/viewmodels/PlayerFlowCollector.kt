/*
 * Forwards each caption language from the view model's flow provider into the receiving collector,
 * suspending until that source flow completes.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PlayerFlowCollector(private val vm: PlayerViewModel) {
    suspend fun FlowCollector<CaptionLanguageModel?>.collect() {
        emitAll(vm.flowProvider.captionLanguagesFlow())
    }
}
