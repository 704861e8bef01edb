/*
 * Room DAO for stored interaction answers, with a hand-written implementation that runs the same
 * SQL directly on the database. The two reads block and fail if called inside a suspending
 * transaction. The insert replaces any conflicting row, so the newest answer wins.
 */
package com.ixsafen.blazesdk.interactions.models.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase

/** The answers the user gave to interactions, one per interaction. */
@Dao
internal interface InteractionStatusDao {
    @Query("SELECT interacted_value FROM interactions_status WHERE interaction_id = :interactionId")
    fun getSelectedAnswer(interactionId: String): String?

    /** The table holds this device's user's answers only, so [userId] selects nothing more. */
    @Query("SELECT COUNT(*) FROM interactions_status WHERE interaction_id = :interactionId")
    fun getStatusCount(interactionId: String, userId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInteractionStatus(interactionStatus: InteractionStatus): Long
}

/** Hand-written in place of Room's generated implementation of [InteractionStatusDao]. */
internal class InteractionStatusDao_Impl(private val db: RoomDatabase) : InteractionStatusDao {
    override fun getSelectedAnswer(interactionId: String): String? {
        db.assertNotSuspendingTransaction()
        // Null when no row matches or when the stored answer is null.
        db.query("SELECT interacted_value FROM interactions_status WHERE interaction_id = ?", arrayOf(interactionId))
            .use { cursor -> return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null }
    }

    override fun getStatusCount(interactionId: String, userId: String): Int {
        db.assertNotSuspendingTransaction()
        // COUNT(*) always yields one row, so the zero fallback only covers a cursor with no rows.
        // userId is not bound.
        db.query("SELECT COUNT(*) FROM interactions_status WHERE interaction_id = ?", arrayOf(interactionId))
            .use { cursor -> return if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
    }

    override suspend fun insertInteractionStatus(interactionStatus: InteractionStatus): Long {
        val values = ContentValues().apply {
            put("interaction_id", interactionStatus.interactionId)
            put("interacted_value", interactionStatus.interactionValue)
        }
        // Returns the new row id, or -1 if the insert fails. The write goes to the writable
        // database directly on the calling coroutine's thread.
        return db.openHelper.writableDatabase.insert("interactions_status", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
