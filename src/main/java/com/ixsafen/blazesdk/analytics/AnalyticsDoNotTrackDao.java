package com.ixsafen.blazesdk.analytics;

import java.util.List;

/**
 * Methods return Object because they suspend. The result or failure arrives through the last
 * argument.
 */
public abstract class AnalyticsDoNotTrackDao {
    public abstract Object deleteDoNotTrackByIds(List list, DoNotTrackSyncJob doNotTrackSyncJob);

    public abstract Object getDoNotTrackCount(DoNotTrackSyncJob doNotTrackSyncJob);

    public abstract Object getDoNotTrackWithLimit(int i, DoNotTrackSyncJob doNotTrackSyncJob);

    public abstract Object insertDoNotTrack(AnalyticsDoNotTrackLocal[] analyticsDoNotTrackLocalArr, InsertContinuation insertContinuation);
}
