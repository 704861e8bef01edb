package com.ixsafen.blazesdk.analytics;

import java.util.List;

/**
 * Methods return Object because they suspend. The result arrives through the last argument.
 */
public abstract class AnalyticsTrackDao {
    public abstract Object deleteTracksByIds(List list, TrackSyncJob trackSyncJob);

    public abstract Object getTrackCount(TrackSyncJob trackSyncJob);

    public abstract Object getTracksWithLimit(int i, TrackSyncJob trackSyncJob);

    public abstract Object insertTracks(AnalyticsTrackLocal[] analyticsTrackLocalArr, InsertContinuation insertContinuation);
}
