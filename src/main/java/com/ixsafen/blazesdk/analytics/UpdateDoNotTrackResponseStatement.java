/*
 * Sets the response column of one analytics_do_not_track row. The response text binds at position
 * 1 and the id at position 2, and Room compiles the query once for reuse.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDoNotTrackResponseStatement extends SharedSQLiteStatement {
    public UpdateDoNotTrackResponseStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE analytics_do_not_track SET response=? WHERE id = ?";
    }
}
