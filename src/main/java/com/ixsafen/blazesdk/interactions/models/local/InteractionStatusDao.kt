package com.ixsafen.blazesdk.interactions.models.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase

/** The answers the user gave to interactions, one per interaction. */
@Dao
internal interface InteractionStatusDao {
    @Query("SELECT interacted_value FROM interactions_status WHERE interaction_id = :interactionId")
    fun getSelectedAnswer(interactionId: String): String?
}

/** Hand-written in place of Room's generated implementation of [InteractionStatusDao]. */
internal class InteractionStatusDao_Impl(private val db: RoomDatabase) : InteractionStatusDao {
    override fun getSelectedAnswer(interactionId: String): String? {
        db.assertNotSuspendingTransaction()
        db.query("SELECT interacted_value FROM interactions_status WHERE interaction_id = ?", arrayOf(interactionId))
            .use { cursor -> return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null }
    }
}
