/*
 * Room data-access object for the analytics_track table. Each method wraps its SQL in a Callable
 * and passes it to CoroutinesRoom.execute, which runs it and completes the continuation with the
 * result. Reads pass false for the transaction flag plus a cancellation signal; writes pass true.
 * The callables use this object's public database and insert-adapter fields, tying each one to its
 * dao.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class AnalyticsTrackDaoImpl extends AnalyticsTrackDao {
    public final RoomDatabase __db;
    public final AnalyticsTrackInsertAdapter __insertAdapterOfAnalyticsTrackLocal;

    public AnalyticsTrackDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfAnalyticsTrackLocal = new AnalyticsTrackInsertAdapter(roomDatabase);
        new UpdateTrackResponseStatement(roomDatabase);
        new DeleteTrackStatement(roomDatabase);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
    public final Object deleteTracksByIds(List list, Continuation continuation) {
        // The callable builds one IN clause with a placeholder for each id in the list.
        return CoroutinesRoom.execute(this.__db, true, new DeleteTracksByIdCallable(this, list), continuation);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
    public final Object getTrackCount(Continuation continuation) {
        // The count callable maps an empty cursor to 0.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM analytics_track", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new TrackCountCallable(this, roomSQLiteQueryAcquire), continuation);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
    public final Object getTracksWithLimit(int limit, Continuation continuation) {
        // Lowest ids come first. A limit of 20 returns up to those 20 rows, and SQLite treats a
        // negative LIMIT as no cap.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM analytics_track ORDER BY id ASC LIMIT ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, limit);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new TrackListCallable(this, roomSQLiteQueryAcquire), continuation);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
    public final Object insertTracks(AnalyticsTrackLocal[] analyticsTrackLocalArr, Continuation continuation) {
        // Completes with the new row ids, one per array element.
        return CoroutinesRoom.execute(this.__db, true, new InsertTracksCallable(this, analyticsTrackLocalArr), continuation);
    }
}
