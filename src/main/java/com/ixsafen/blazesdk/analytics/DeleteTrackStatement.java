/*
 * Single-row delete from analytics_track by id, its one parameter; Room compiles the query once
 * and reuses it.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTrackStatement extends SharedSQLiteStatement {
    public DeleteTrackStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM analytics_track WHERE id = ?";
    }
}
