/*
 * Runs the count query for analytics_do_not_track and returns the single number as an Integer.
 */
package com.ixsafen.blazesdk.analytics;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class DoNotTrackCountCallable implements Callable<Integer> {
    public final RoomSQLiteQuery statement;
    public final AnalyticsDoNotTrackDaoImpl dao;

    public DoNotTrackCountCallable(AnalyticsDoNotTrackDaoImpl analyticsDoNotTrackDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = analyticsDoNotTrackDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() throws Exception {
        Cursor cursorQuery = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // COUNT always yields one row, but a cursor with no row still gives 0.
            return Integer.valueOf(cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0);
        } finally {
            // The cursor is closed and the query released on every path, including exceptions.
            // After release the query goes back to Room's pool and must not be used again.
            cursorQuery.close();
            this.statement.release();
        }
    }
}
