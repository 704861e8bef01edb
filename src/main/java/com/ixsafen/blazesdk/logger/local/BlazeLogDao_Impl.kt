/*
 * Hand-written Room DAO for the blaze_logs table. Inserts store each log's level by its enum name,
 * and reads turn that name back with valueOf. getLogs returns a batch ordered so that immediate
 * and more severe logs come first, and deleteByIds removes rows by id. Every call runs through
 * CoroutinesRoom, and the writes run inside a transaction.
 */
package com.ixsafen.blazesdk.logger.local

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel

/** Hand-written in place of Room's generated implementation of [BlazeLogDao] (levels stored by name). */
internal class BlazeLogDao_Impl(private val db: RoomDatabase) : BlazeLogDao() {

    override suspend fun insertLogs(vararg logs: BlazeLogLocal) {
        // One transaction covers the whole batch, so a failure partway through writes none of the
        // rows.
        CoroutinesRoom.execute(db, true) {
            val statement = db.compileStatement(
                "INSERT OR REPLACE INTO `blaze_logs` (`id`,`request`,`level`,`reporting_timestamp`,`is_immediate`," +
                    "`api_scheme_version`) VALUES (?,?,?,?,?,?)"
            )
            // One compiled statement is reused. Each log rebinds all six slots before executing,
            // so no value carries over from the previous row.
            statement.use { logs.forEach { log ->
                statement.bindString(1, log.id)
                statement.bindString(2, log.request)
                statement.bindString(3, log.level.name)
                // A missing timestamp must be bound as null explicitly; otherwise the previous
                // row's timestamp would stay bound.
                log.reportingTimestamp?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                statement.bindLong(5, if (log.isImmediate) 1L else 0L)
                statement.bindString(6, log.apiSchemeVersion)
                statement.executeInsert()
            } }
        }
    }

    override suspend fun getLogs(limit: Int): List<BlazeLogLocal>? =
        CoroutinesRoom.execute(db, false) {
            // Example: an immediate DEBUG log comes before a non-immediate CRITICAL one. Among
            // logs with the same flag, CRITICAL (1) precedes ERROR (2), and unknown level names
            // sort last (6). Ties go oldest timestamp first.
            db.query(
                "SELECT * FROM blaze_logs ORDER BY is_immediate DESC, CASE level WHEN 'CRITICAL' THEN 1 " +
                    "WHEN 'ERROR' THEN 2 WHEN 'WARN' THEN 3 WHEN 'INFO' THEN 4 WHEN 'DEBUG' THEN 5 ELSE 6 END ASC, " +
                    "reporting_timestamp ASC LIMIT ?",
                arrayOf<Any?>(limit),
            ).use { cursor ->
                val id = cursor.getColumnIndexOrThrow("id")
                val request = cursor.getColumnIndexOrThrow("request")
                val level = cursor.getColumnIndexOrThrow("level")
                val timestamp = cursor.getColumnIndexOrThrow("reporting_timestamp")
                val immediate = cursor.getColumnIndexOrThrow("is_immediate")
                val scheme = cursor.getColumnIndexOrThrow("api_scheme_version")
                buildList {
                    while (cursor.moveToNext()) {
                        add(
                            BlazeLogLocal(
                                id = cursor.getString(id),
                                request = cursor.getString(request),
                                level = LogLevel.valueOf(cursor.getString(level)),
                                reportingTimestamp = if (cursor.isNull(timestamp)) null else cursor.getString(timestamp),
                                isImmediate = cursor.getInt(immediate) != 0,
                                apiSchemeVersion = cursor.getString(scheme),
                            )
                        )
                    }
                }
            }
        }

    override suspend fun deleteByIds(ids: List<String>) {
        // An empty list returns early, since IN () is not valid SQL.
        if (ids.isEmpty()) return
        CoroutinesRoom.execute(db, true) {
            // One placeholder per id; for example, three ids give IN (?,?,?). Bind indexes start
            // at 1.
            val placeholders = ids.joinToString(",") { "?" }
            val statement = db.compileStatement("DELETE FROM blaze_logs WHERE id IN ($placeholders)")
            statement.use {
                ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
                statement.executeUpdateDelete()
            }
        }
    }
}
