package com.ixsafen.blazesdk.analytics

/**
 * The queued analytics events (table analytics_track). Its implementation, [AnalyticsTrackDaoImpl], runs each call
 * through Room's coroutine support.
 */
internal abstract class AnalyticsTrackDao {
    abstract suspend fun deleteTracksByIds(ids: List<Long>)

    abstract suspend fun getTrackCount(): Int

    abstract suspend fun getTracksWithLimit(limit: Int): List<AnalyticsTrackLocal>

    abstract suspend fun insertTracks(vararg tracks: AnalyticsTrackLocal): List<Long>
}
