/*
 * Room DAO for blaze_logs that stores log rows, reads a prioritized batch and deletes rows by ID.
 */
package com.ixsafen.blazesdk.logger.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class BlazeLogDao {
    /**
     * A row whose id already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLogs(vararg logs: BlazeLogLocal)

    /**
     * Immediate rows come first, then CRITICAL through DEBUG with unknown levels last, then the
     * oldest timestamp; SQLite sorts null timestamps first.
     */
    @Query(
        """
        SELECT * FROM blaze_logs 
        ORDER BY 
            is_immediate DESC,
            CASE level 
                WHEN 'CRITICAL' THEN 1 
                WHEN 'ERROR' THEN 2 
                WHEN 'WARN' THEN 3 
                WHEN 'INFO' THEN 4 
                WHEN 'DEBUG' THEN 5 
                ELSE 6 
            END ASC,
            reporting_timestamp ASC
        LIMIT :limit
    """
    )
    abstract suspend fun getLogs(limit: Int): List<BlazeLogLocal>?

    @Query("DELETE FROM blaze_logs WHERE id IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<String>)
}
