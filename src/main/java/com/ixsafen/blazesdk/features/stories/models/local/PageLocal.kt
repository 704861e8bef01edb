/*
 * Room entity for the "pages" table that stores each page's read flag. A foreign key on storyId
 * ties every page row to a row in the stories table.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "pages",
    foreignKeys = [
        ForeignKey(
            entity = StoryLocal::class,
            parentColumns = ["id"],
            childColumns = ["storyId"]
        )
    ]
)
data class PageLocal(
    @PrimaryKey val id: String,
    val is_read: Boolean,
    val storyId: String
)
