package com.ixsafen.blazesdk.closed_captions

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionLanguageModel

/** Holds the closed-captions language the user picked; null while captions are off. */
object CaptionSource {
    @Volatile
    var selectedLanguage: CaptionLanguageModel? = null
}
