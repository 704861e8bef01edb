package com.ixsafen.blazesdk.analytics

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An analytics event waiting to be sent: [request] is its JSON body; id 0 lets the database number it. */
@Keep
@Entity(tableName = "analytics_track")
internal data class AnalyticsTrackLocal(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "request")
    val request: String?,
    @ColumnInfo(name = "response")
    val response: String?,
    @ColumnInfo(name = "type")
    val eventType: String?,
)

/** A do-not-track event waiting to be sent, kept like [AnalyticsTrackLocal]. */
@Keep
@Entity(tableName = "analytics_do_not_track")
internal data class AnalyticsDoNotTrackLocal(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "request")
    val request: String?,
    @ColumnInfo(name = "response")
    val response: String?,
    @ColumnInfo(name = "type")
    val eventType: String?,
)
