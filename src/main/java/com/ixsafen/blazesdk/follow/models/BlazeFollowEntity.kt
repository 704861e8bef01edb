package com.ixsafen.blazesdk.follow.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
enum class BlazeFollowEntityType { PLAYER, PROPERTY, TEAM }

/** An entity (player, team, property) the user can follow from a player. */
@Keep
@Parcelize
data class BlazeFollowEntity(
    val entityId: String,
    val entityType: BlazeFollowEntityType,
) : Parcelable
