package com.ixsafen.blazesdk.features.shared.models.ui_shared

import androidx.annotation.Keep

/** How a tapped link is opened: by the host as a deep link, or as a web page. */
@Keep
enum class BlazeLinkActionHandleType {
    DEEPLINK, WEB,
}
