/*
 * Binds one AnalyticsTrackLocal to the four parameters of an insert-or-replace on analytics_track.
 * Room calls bind for each entity, and the positions match the column order in createQuery.
 */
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
        // An id of 0 becomes NULL through nullif in the query, so the key column assigns the id
        // instead of storing 0.
        supportSQLiteStatement.bindLong(1, analyticsTrackLocal.getId());
        // Each nullable text field is bound with bindNull when absent, because bindString does not
        // accept null.
        if (analyticsTrackLocal.getRequest() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, analyticsTrackLocal.getRequest());
        }
        if (analyticsTrackLocal.getResponse() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, analyticsTrackLocal.getResponse());
        }
        if (analyticsTrackLocal.getEventType() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, analyticsTrackLocal.getEventType());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // An insert whose id already exists replaces that row. eventType is stored in the type
        // column.
        return "INSERT OR REPLACE INTO `analytics_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }
}
