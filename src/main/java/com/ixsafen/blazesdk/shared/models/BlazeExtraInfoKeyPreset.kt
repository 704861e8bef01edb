package com.ixsafen.blazesdk.shared.models

import androidx.annotation.Keep

/** A key of a content item's extra info, used in custom action button conditions. */
@Keep
open class BlazeExtraInfoKeyPreset(val value: String)
