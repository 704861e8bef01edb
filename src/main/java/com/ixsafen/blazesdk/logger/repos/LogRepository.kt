package com.ixsafen.blazesdk.logger.repos

import com.ixsafen.blazesdk.logger.models.BlazeLog

/** Logs waiting to be sent, oldest first. */
internal object LogRepository {
    private val pending = ArrayDeque<BlazeLog>()

    @Synchronized
    fun insertLogs(vararg logs: BlazeLog) {
        pending.addAll(logs)
    }

    /** Takes up to [limit] of the oldest logs out of the queue. */
    @Synchronized
    fun takeLogs(limit: Int): List<BlazeLog> {
        val batch = pending.take(limit)
        repeat(batch.size) { pending.removeFirst() }
        return batch
    }

    @Synchronized
    fun count(): Int = pending.size
}
