/*
 * Room entity for the "stories" table, holding only the id that page rows reference.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "stories")
data class StoryLocal(
    @PrimaryKey val id: String
)
