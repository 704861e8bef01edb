package com.ixsafen.blazesdk.features.shared.models.ui_shared

/** The kind of entity a viewer can follow. */
internal enum class EntityType {
    PLAYER, PROPERTY, TEAM,
}
