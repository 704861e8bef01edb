/*
 * Room data-access object for the analytics_do_not_track table. Each method wraps its SQL in a
 * Callable and passes it to CoroutinesRoom.execute, which runs the work and completes the given
 * continuation with the result. Reads pass false for the transaction flag and get a cancellation
 * signal; writes pass true. The callables read the database and insert adapter back through this
 * object's public fields, so each callable needs the dao that created it.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class AnalyticsDoNotTrackDaoImpl extends AnalyticsDoNotTrackDao {
    /**
     * Read directly by the callables for queries, statement compiling and transactions.
     */
    public final RoomDatabase __db;
    public final DoNotTrackInsertAdapter __insertAdapterOfAnalyticsDoNotTrackLocal;

    public AnalyticsDoNotTrackDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfAnalyticsDoNotTrackLocal = new DoNotTrackInsertAdapter(roomDatabase);
        new UpdateDoNotTrackResponseStatement(roomDatabase);
        new DeleteDoNotTrackStatement(roomDatabase);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
    public final Object deleteDoNotTrackByIds(List list, Continuation continuation) {
        // Builds its IN list from the ids at run time, so any number of ids is deleted in one
        // statement.
        return CoroutinesRoom.execute(this.__db, true, new DeleteDoNotTrackByIdCallable(this, list), continuation);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
    public final Object getDoNotTrackCount(Continuation continuation) {
        // Takes no arguments; the callable returns 0 if the cursor has no row.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM analytics_do_not_track", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new DoNotTrackCountCallable(this, roomSQLiteQueryAcquire), continuation);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
    public final Object getDoNotTrackWithLimit(int limit, Continuation continuation) {
        // Ascending id order returns the lowest ids first; for example, a limit of 50 yields at
        // most those 50 rows, and in SQLite a negative LIMIT means no cap.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM analytics_do_not_track ORDER BY id ASC LIMIT ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, limit);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new DoNotTrackListCallable(this, roomSQLiteQueryAcquire), continuation);
    }

    @Override // com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
    public final Object insertDoNotTrack(AnalyticsDoNotTrackLocal[] analyticsDoNotTrackLocalArr, Continuation continuation) {
        // The result is the list of row ids, one per inserted element.
        return CoroutinesRoom.execute(this.__db, true, new InsertDoNotTrackCallable(this, analyticsDoNotTrackLocalArr), continuation);
    }
}
