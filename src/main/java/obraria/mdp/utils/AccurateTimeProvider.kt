/*
 * Keeps a fixed millisecond difference from the local clock and adds it to each read to
 * approximate server time.
 */
package obraria.mdp.utils

import korlibs.time.DateTime
import korlibs.time.milliseconds

class AccurateTimeProvider(serverTime: Long?, private val offset: Long? = null) {
    private val currentTime = DateTime.nowUnixMillisLong()
    /**
     * Example: server 1000500 with local 1000000 gives +500; a null serverTime gives about zero.
     */
    private val timeDiff = offset ?: ((serverTime ?: DateTime.nowUnixMillisLong()) - currentTime)

    fun getAccurateTime(): DateTime {
        return DateTime.now() + timeDiff.milliseconds
    }

    fun getDayOfMonth() = (
        DateTime.now() + timeDiff.milliseconds
    ).local.dayOfMonth

    fun getOffset(): Long? = offset
}
