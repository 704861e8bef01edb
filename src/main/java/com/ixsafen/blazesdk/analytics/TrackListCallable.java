/*
 * Runs the limited select on analytics_track and maps each cursor row to an AnalyticsTrackLocal.
 * Column positions are found by name before the loop, values are read per row, and the cursor and
 * query are freed in finally.
 */
package com.ixsafen.blazesdk.analytics;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrackListCallable implements Callable<List<? extends AnalyticsTrackLocal>> {
    public final RoomSQLiteQuery statement;
    public final AnalyticsTrackDaoImpl dao;

    public TrackListCallable(AnalyticsTrackDaoImpl analyticsTrackDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = analyticsTrackDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends AnalyticsTrackLocal> call() throws Exception {
        Cursor cursorQuery = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Each lookup throws if the named column is absent, so the mapping fails before
            // reading any rows.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int requestColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "request");
            int responseColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "response");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            // Pre-sized to the cursor count; zero rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long id = cursorQuery.getLong(idColumn);
                // A NULL column is kept as null instead of being read with getString.
                String request = cursorQuery.isNull(requestColumn) ? null : cursorQuery.getString(requestColumn);
                String response = cursorQuery.isNull(responseColumn) ? null : cursorQuery.getString(responseColumn);
                String eventType = cursorQuery.isNull(typeColumn) ? null : cursorQuery.getString(typeColumn);
                arrayList.add(new AnalyticsTrackLocal(id, request, response, eventType));
            }
            return arrayList;
        } finally {
            // Always runs, so the cursor is closed and the query goes back to Room's pool even on
            // error.
            cursorQuery.close();
            this.statement.release();
        }
    }
}
