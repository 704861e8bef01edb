package com.ixsafen.blazesdk.players.models

/** Why a player moved to another page or closed; analytics report it as the start/exit trigger. */
enum class PageChangeReason {
    AUTO,
    SKIP,
    SWIPE,
    SWIPE_DOWN,
    BACK_BUTTON,
    CLOSE_BUTTON,
    APP_BACKGROUND,
    ASSETS_EXPIRY,
    DEEPLINK,
    NOTIFICATION,
    ADBANNER,
    OVERLAYITEMTAP,
    OVERLAYITEMFORCETAP,
}
