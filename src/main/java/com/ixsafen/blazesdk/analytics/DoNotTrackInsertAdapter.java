/*
 * Binds one AnalyticsDoNotTrackLocal to the four parameters of an insert-or-replace on
 * analytics_do_not_track. Room calls bind once per entity, in the column order of createQuery.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DoNotTrackInsertAdapter extends EntityInsertionAdapter<AnalyticsDoNotTrackLocal> {
    public DoNotTrackInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, AnalyticsDoNotTrackLocal analyticsDoNotTrackLocal) {
        // An id of 0 is turned into NULL by nullif in the query, so the key column supplies the
        // id.
        supportSQLiteStatement.bindLong(1, analyticsDoNotTrackLocal.getId());
        // Absent strings go through bindNull, since bindString takes no null.
        if (analyticsDoNotTrackLocal.getRequest() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, analyticsDoNotTrackLocal.getRequest());
        }
        if (analyticsDoNotTrackLocal.getResponse() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, analyticsDoNotTrackLocal.getResponse());
        }
        if (analyticsDoNotTrackLocal.getEventType() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, analyticsDoNotTrackLocal.getEventType());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // A row with an existing id is replaced rather than rejected, and eventType is written to
        // the type column.
        return "INSERT OR REPLACE INTO `analytics_do_not_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }
}
