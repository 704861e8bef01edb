/*
 * Describes a followable entity by its type, id, description and stored image.
 */
package com.ixsafen.blazesdk.features.shared.models.ui_shared

internal data class FollowEntityModel(
    val storageFile: StorageFileModel,
    val entityType: EntityType,
    val entityId: String,
    val description: String,
)
