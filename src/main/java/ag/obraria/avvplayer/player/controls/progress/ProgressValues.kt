package ag.obraria.avvplayer.player.controls.progress

import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.util.formatDuration

/**
 * Progress figures for the control UI, in milliseconds, built from the player's position, buffered
 * position and duration. A seek position set while the user scrubs replaces the position shown
 * until the next playback update. The subclasses decide how a kind of stream presents them.
 */
abstract class ProgressValues(startPosition: Int) {
    var position: Long = startPosition.toLong()
        protected set
    var bufferedPosition: Long = 0L
        protected set
    var duration: Long = 0L
        protected set

    abstract val dvrState: DvrState

    /**
     * The position the live indicator jumps to, or null where there is no live edge.
     */
    abstract val liveEdgePosition: PlayPosition?

    open val positionText: String
        get() = formatDuration(position)

    open val durationText: String
        get() = formatDuration(duration)

    fun updateProgress(position: Long, bufferedPosition: Long, duration: Long) {
        this.position = position
        this.bufferedPosition = bufferedPosition
        this.duration = duration
    }

    fun updateSeekPosition(position: Long) {
        this.position = position
    }

    /**
     * How far a fast forward may go: at most maxMs, and never past the end.
     */
    fun availableFastForwardMs(maxMs: Long): Long =
        maxMs.coerceAtMost((duration - position).coerceAtLeast(0L))

    /**
     * How far a rewind may go: at most maxMs, and never before the start.
     */
    fun availableRewindMs(maxMs: Long): Long =
        maxMs.coerceAtMost(position.coerceAtLeast(0L))
}

/**
 * An on-demand stream: position and duration as they are, no live state.
 */
class VodProgressUIValues(startPosition: Int) : ProgressValues(startPosition) {
    override val dvrState: DvrState
        get() = DvrState.DISABLED
    override val liveEdgePosition: PlayPosition?
        get() = null
}

/**
 * A live distribution played back on demand: shown like VOD, over the time the stream has run.
 */
class LiveProgressUIValues(startPosition: Int) : ProgressValues(startPosition) {
    override val dvrState: DvrState
        get() = DvrState.DISABLED
    override val liveEdgePosition: PlayPosition?
        get() = null
}

/**
 * A live stream: at the live edge it is LIVE, behind it DVR, and the position is shown as the
 * time behind the edge.
 */
class DefaultProgressUIValues(startPosition: Int) : ProgressValues(startPosition) {
    override val dvrState: DvrState
        get() = if (duration - position > LIVE_EDGE_TOLERANCE_MS) DvrState.DVR else DvrState.LIVE
    override val liveEdgePosition: PlayPosition?
        get() = PlayPosition.live()
    override val positionText: String
        get() = formatDuration(position - duration)

    companion object {
        private const val LIVE_EDGE_TOLERANCE_MS = 15_000L
    }
}
