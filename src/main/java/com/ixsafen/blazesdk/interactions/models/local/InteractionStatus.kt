/*
 * Room table row holding the selected value for one interaction; the primary key on
 * `interaction_id` allows at most one row per interaction.
 */
package com.ixsafen.blazesdk.interactions.models.local

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "interactions_status")
internal data class InteractionStatus(
    @PrimaryKey
    @ColumnInfo(name = "interaction_id")
    val interactionId: String,
    @ColumnInfo(name = "interacted_value")
    val interactionValue: String
)
