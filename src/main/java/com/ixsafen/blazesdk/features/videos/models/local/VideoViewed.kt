package com.ixsafen.blazesdk.features.videos.models.local

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixsafen.blazesdk.user_activity.models.Syncable

/**
 * Database entity for storing video view data, using video ID as the basis for identification.
 */
@Keep
@Entity(tableName = "videos_viewed")
data class VideoViewed(
    /** Unique video identifier */
    @PrimaryKey
    @ColumnInfo(name = "video_id")
    val videoId: String,

    /** Sync status: true if synced, false otherwise */
    @ColumnInfo(name = "is_synced")
    override var isSynced: Boolean,

    /** Last viewed value, in milliseconds */
    @ColumnInfo(name = "last_viewed_ms")
    val lastViewedMs: Float,

    /** Whether the video is marked as read */
    @ColumnInfo(name = "is_read")
    val isRead: Boolean,
) : Syncable
