/*
 * Binds a list of available caption languages, so that invoking the instance with a changed and a
 * forced selection passes all three to buildOptions.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel

internal class ComputeCaptionDiff(
    private val vm: CaptionsViewModel,
    private val available: List<CaptionLanguageModel>,
) {
    operator fun invoke(
        changed: CaptionLanguageModel?,
        force: CaptionLanguageModel?,
    ) = vm.buildOptions(available, changed, force)
}
