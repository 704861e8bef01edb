package com.ixsafen.blazesdk.logger.repos

import com.ixsafen.blazesdk.logger.models.BlazeLog

/** Logs waiting to be sent, oldest first; beyond [MAX_PENDING] the oldest are dropped. */
internal object LogRepository {
    private const val MAX_PENDING = 500

    private val pending = ArrayDeque<BlazeLog>()

    @Synchronized
    fun insertLogs(vararg logs: BlazeLog) {
        pending.addAll(logs)
        while (pending.size > MAX_PENDING) pending.removeFirst()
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
