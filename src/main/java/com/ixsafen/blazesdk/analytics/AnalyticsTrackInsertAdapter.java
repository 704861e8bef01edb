package com.ixsafen.blazesdk.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnalyticsTrackInsertAdapter extends EntityInsertionAdapter<AnalyticsTrackLocal> {
    public AnalyticsTrackInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, AnalyticsTrackLocal analyticsTrackLocal) {
        AnalyticsTrackLocal analyticsTrackLocal2 = analyticsTrackLocal;
        // Bind indices follow the column order in createQuery: id, request, response, type.
        supportSQLiteStatement.bindLong(1, analyticsTrackLocal2.getId());
        if (analyticsTrackLocal2.getRequest() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, analyticsTrackLocal2.getRequest());
        }
        if (analyticsTrackLocal2.getResponse() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, analyticsTrackLocal2.getResponse());
        }
        // eventType is stored in the `type` column.
        if (analyticsTrackLocal2.getEventType() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, analyticsTrackLocal2.getEventType());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id. A nonzero id
        // replaces any existing row with that id.
        return "INSERT OR REPLACE INTO `analytics_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }
}
