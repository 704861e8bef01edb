/*
 * Wraps each available caption language in an AvailableLanguage option, keeping list order, and
 * emits the whole list to userSelections in one call.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CaptionLanguageOption

internal class MapCaptionsToUi(
    private val available: List<CaptionLanguageModel>,
    private val vm: CaptionsViewModel,
) {
    suspend fun run() {
        // An empty available list still emits an empty option list.
        vm.userSelections.emit(
            available.map {
                CaptionLanguageOption.AvailableLanguage(it)
            },
        )
    }
}
