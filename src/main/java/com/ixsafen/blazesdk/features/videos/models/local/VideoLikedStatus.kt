package com.ixsafen.blazesdk.features.videos.models.local

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Database entity for storing video like status, using video ID as the basis for identification.
 */
@Keep
@Entity(tableName = "videos_liked_status")
data class VideoLikedStatus(
    /** Unique video identifier */
    @PrimaryKey
    @ColumnInfo(name = "video_id")
    val videoId: String,

    /** The current like status of the video */
    @ColumnInfo(name = "is_liked")
    val isLiked: Boolean,
)
