/*
 * Counts elapsed seconds on a Handler bound to the constructing thread's looper and hands the
 * listener any mid-roll whose time equals the count; start checks at once, stop keeps the count
 * and reset zeroes it.
 */
package ag.obraria.avvplayer.player.advertisement

import android.os.Handler

class MidRollTimer(private val updateListener: MidRollListener, private var midRolls: List<Advertisement> ) {
    private var isStarted = false
    private var seconds = 0L
    private val handler = Handler()

    private fun update() {
        // Only the first match is reported, so a second ad with the same time is never passed on.
        val ad = midRolls.firstOrNull { it.time.toLong() == seconds }
        ad?.let { updateListener.onMidRoll(it) }

        seconds++
        handler.postDelayed(runnable, 1000)
    }

    private val runnable = Runnable {
        if (isStarted) {
            update()
        }
    }

    fun stop() {
        if (isStarted) {
            isStarted = false
            handler.removeCallbacks(runnable)
        }
    }

    fun reset() {
        stop()
        seconds = 0
    }

    fun start() {
        if (!isStarted) {
            isStarted = true
            update()
        }
    }

    interface MidRollListener {
        fun onMidRoll(ad: Advertisement)
    }

}
