package com.ixsafen.blazesdk.features.shared.models.shared_models

import androidx.annotation.Keep

/** An entity a content item lets the viewer follow, as the back end sends it (see FollowEntityModel). */
@Keep
internal data class FollowEntityDto(
    val storageFile: StorageFileDto?,
    val entityType: String?,
    val entityId: String?,
    val description: String?,
)
