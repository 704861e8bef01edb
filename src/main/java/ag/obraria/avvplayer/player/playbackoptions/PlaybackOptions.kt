package ag.obraria.avvplayer.player.playbackoptions

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.player.metadata.AvvDate

/**
 * Contains {@link StreamType} specific settings and start up options.
 *
 * Use [PlaybackOptionsBuilder] to create an new instance and set all wanted values.
 */
class PlaybackOptions private constructor(
    var trackProgressEnabled: Boolean,
    var resumeOptionSelectionEnabled: Boolean,
    var liveStreamStartDate: AvvDate?,
    var autoPlay: Boolean,
    var playPosition: PlayPosition
) : Config<PlaybackOptions> {

    /**
     * Configures the wanted settings.
     *
     * @param streamType the stream type the options will be used for
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class PlaybackOptionsBuilder(streamType: StreamType) {

        /**
         * All flags default to false, and the live start date defaults to null.
         */
        private var trackProgressEnabled: Boolean = false
        private var resumeOptionSelectionEnabled: Boolean = false
        private var liveStreamStartDate: AvvDate? = null
        private var autoPlay: Boolean = false
        /**
         * The default depends on the stream type: VOD starts at the beginning and LIVE at the live
         * position.
         */
        private var startPosition: PlayPosition = defaultPlayPosition(streamType)

        /**
         * The when is exhaustive over StreamType, so a new stream type needs a branch here.
         */
        private fun defaultPlayPosition(type: StreamType): PlayPosition = when (type) {
            StreamType.VOD -> PlayPosition.atStart()
            StreamType.LIVE -> PlayPosition.live()
        }

        /**
         * @return the configured [PlaybackOptions] instance
         */
        fun build() = PlaybackOptions(
            trackProgressEnabled = trackProgressEnabled,
            resumeOptionSelectionEnabled = resumeOptionSelectionEnabled,
            liveStreamStartDate = liveStreamStartDate,
            autoPlay = autoPlay,
            playPosition = startPosition)

        /**
         * Enables automatic playback start
         */
        fun setAutoPlay(autoPlay: Boolean) = this.apply {
            this.autoPlay = autoPlay
        }

        /**
         * Sets the start position for playback start.
         */
        fun setPlayPosition(playPosition: PlayPosition) = this.apply {
            // This replaces the stream-type default chosen in the constructor.
            this.startPosition = playPosition
        }

        /**
         * Defines if progress for this stream should be tracked and restored
         * on playback start.
         */
        fun setTrackProgressEnabled(value: Boolean) = this.apply {
            this.trackProgressEnabled = value
        }

        /**
         * Set date for when the first content is available on this live stream.
         */
        fun setLiveStreamStartDate(date: String): PlaybackOptionsBuilder {
            // Parsing of the date string is left to AvvDate.
            this.liveStreamStartDate = AvvDate(date)
            return this
        }

        /**
         * Set date for when the first content is available on this live stream.
         */
        fun setLiveStreamStartDateWithPattern(date: String, pattern: String): PlaybackOptionsBuilder {
            // Same as setLiveStreamStartDate, but the date is parsed with the given pattern.
            this.liveStreamStartDate = AvvDate(date, pattern)
            return this
        }

        /**
         * Determines whether to resume playback or start from beginning when player seek to a position is enabled
         */
        fun setResumeOptionSelectionEnabled(value: Boolean) = this.apply {
            // The setters return the builder for chaining. Each build() creates a new instance
            // from the current values, and its properties stay mutable.
            this.resumeOptionSelectionEnabled = value
        }
    }
}
