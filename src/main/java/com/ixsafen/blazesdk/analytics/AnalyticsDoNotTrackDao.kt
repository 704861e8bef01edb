package com.ixsafen.blazesdk.analytics

/**
 * The queued do-not-track events (table analytics_do_not_track). Its implementation, [AnalyticsDoNotTrackDaoImpl],
 * runs each call through Room's coroutine support.
 */
internal abstract class AnalyticsDoNotTrackDao {
    abstract suspend fun deleteDoNotTrackByIds(ids: List<Long>)

    abstract suspend fun getDoNotTrackCount(): Int

    abstract suspend fun getDoNotTrackWithLimit(limit: Int): List<AnalyticsDoNotTrackLocal>

    abstract suspend fun insertDoNotTrack(vararg events: AnalyticsDoNotTrackLocal): List<Long>
}
