/*
 * Turns each emitted language string into a caption language model and forwards it downstream.
 */
package com.ixsafen.blazesdk.closed_captions

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel
import com.ixsafen.blazesdk.closed_captions.models.ui.Language
import com.ixsafen.blazesdk.closed_captions.models.ui.UnknownLanguage
import com.ixsafen.blazesdk.extentions.isSupportedLocale
import kotlinx.coroutines.flow.FlowCollector

internal class CaptionFilter(
    private val downstream: FlowCollector<CaptionLanguageModel?>,
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // The literal "unknown" is checked before locale support. A null value and an unsupported
        // tag both forward null, so downstream cannot tell them apart.
        val captionLanguage = when {
            value == null -> null
            value == "unknown" -> UnknownLanguage
            value.isSupportedLocale() -> Language(value)
            else -> null
        }
        downstream.emit(captionLanguage)
    }
}
