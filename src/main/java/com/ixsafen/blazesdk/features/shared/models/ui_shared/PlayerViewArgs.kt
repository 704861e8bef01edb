package com.ixsafen.blazesdk.features.shared.models.ui_shared

/** The arguments a player view (moments, stories, videos) is built with. */
internal interface PlayerViewArgs
