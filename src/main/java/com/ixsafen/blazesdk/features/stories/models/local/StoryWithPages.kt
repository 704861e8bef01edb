/*
 * Room query result, not a table: one StoryLocal row together with every PageLocal row whose
 * storyId equals its id.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class StoryWithPages(
    @Embedded
    val story: StoryLocal,

    @Relation(
        parentColumn = "id",
        entityColumn = "storyId"
    )
    val pages: List<PageLocal>
)
