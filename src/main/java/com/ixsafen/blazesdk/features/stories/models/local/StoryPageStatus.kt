/*
 * Room entity for the "stories_pages_status" table, with one row per page id. Each row records the
 * page's story and its Syncable isSynced flag, and both of these fields are mutable vars.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixsafen.blazesdk.user_activity.models.Syncable

@Keep
@Entity(tableName = "stories_pages_status")
data class StoryPageStatus(
    @PrimaryKey
    @ColumnInfo(name = "page_id")
    val pageId: String,

    @ColumnInfo(name = "story_id")
    var storyId: String,

    @ColumnInfo(name = "is_synced")
    override var isSynced: Boolean
) : Syncable
