package com.ixsafen.blazesdk.closed_captions.models.ui

import android.os.Parcelable

/** The language of a caption track: a known ISO language ([Language]) or [UnknownLanguage]. */
sealed interface CaptionLanguageModel : Parcelable
