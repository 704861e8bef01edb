package ag.obraria.avvplayer.player.resume

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.player.metadata.AvvDate
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition
import ag.obraria.avvplayer.player.playbackoptions.PlayPositionPrefs
import ag.obraria.avvplayer.player.playbackoptions.PlaybackOptions
import ag.obraria.avvplayer.player.settings.PlayerSettings
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Controller that calculates and positions playback resume configurations.
 *
 * Evaluates user configurations and past playback locations to display the
 * appropriate resume view and passes the selected playback position to the adapter.
 *
 * @property context The Android context used to read the saved play position.
 * @property config The global AVV configuration settings.
 * @property delegate The view factory to inflate the resume UI layout.
 * @property adapter The target host handling the view insertion and positioning.
 */
class ResumeController(
    val context: Context,
    val config: AvvConfig,
    val delegate: ResumeViewFactory,
    val adapter: ResumeHost
) {
    interface ResumeHost {
        fun getContainer(): ViewGroup

        fun setPosition(position: PlayPosition)

        fun addView(view: View)

        fun dismiss()
    }

    /**
     * These values are read from config once, when the controller is constructed.
     */
    val streamType: StreamType = config.streamMetaData.streamType
    val distributionType: StreamType = config.streamMetaData.distributionType
    val streamStartDate: AvvDate? = config.playbackOptions.liveStreamStartDate
    val playbackOptions: PlaybackOptions = config.playbackOptions
    val videoId: Int = config.videoId

    /**
     * The getter is evaluated on every read, so for VOD the position is resolved against
     * streamStartDate and the system time at the moment it is requested, such as when a button is
     * tapped.
     */
    private val livePlayPosition: PlayPosition
        /**
         * Resolves the live position based on the current stream context.
         *
         * @return [PlayPosition] relative to the stream start for VOD streams, otherwise the live position.
         */
        get() =
            if (streamType == StreamType.VOD) {
                PlayPosition.resolveRelative(
                    streamStartDate,
                    PlayerSettings.getInstance().systemTime,
                    playbackOptions.playPosition
                )
            } else {
                PlayPosition.live()
            }

    /**
     * Builds the resume layout for the given options and adds it to the adapter.
     */
    private fun createResumeViewWithAvailableOptions(
        options: Array<ResumeMode>,
        position: PlayPosition?
    ) {
        val listener = object : ResumeListener {
            override fun onResumeSelected(resumeOption: ResumeMode) {
                val selected = when (resumeOption) {
                    ResumeMode.FROM_START -> {
                        if (streamType == StreamType.VOD) {
                            playbackOptions.playPosition
                        } else {
                            // For non-VOD streams, "from start" is an absolute timestamp. A
                            // missing liveStreamStartDate gives timestamp 0.
                            PlayPosition.ofUnixTimestampMs(
                                playbackOptions.liveStreamStartDate?.dateTime?.millis ?: 0L
                            )
                        }
                    }
                    ResumeMode.FROM_SAVED_POSITION -> position
                    ResumeMode.LIVE -> livePlayPosition
                }
                // A null saved position falls back to the configured playPosition, so setPosition
                // always receives a value.
                adapter.setPosition(selected ?: playbackOptions.playPosition)
                // The position is applied before the overlay is dismissed.
                adapter.dismiss()
            }
        }
        // The view is inflated against the host container but is not attached there, so addView is
        // required to show it.
        val view = delegate.createView(adapter.getContainer(), options, listener, config)
        adapter.addView(view)
    }

    /**
     * Triggers playback resume evaluation and restores the target media position.
     * Falls back to defined defaults or displays interface dialog selection if configured.
     */
    fun showResume() {
        val position = PlayPositionPrefs.loadPosition(context, videoId)
        val options = ResumeOptionAvailability(
            streamType,
            distributionType,
            position != null
        ).resumeOptions

        // With track progress disabled, the saved position is read but never used.
        if (playbackOptions.trackProgressEnabled) {
            // The chooser appears only when it is enabled and there is a real choice. A single
            // option, such as VOD with nothing saved, skips the UI.
            if (playbackOptions.resumeOptionSelectionEnabled &&
                options.size > 1
            ) {
                createResumeViewWithAvailableOptions(options, position)
            } else {
                val pos = when (distributionType) {
                    // Without the chooser, LIVE distribution always jumps to the live position,
                    // even if a saved position exists.
                    StreamType.LIVE -> livePlayPosition
                    StreamType.VOD -> {
                        if (position != null &&
                            options.contains(ResumeMode.FROM_SAVED_POSITION)
                        ) {
                            position
                        } else {
                            playbackOptions.playPosition
                        }
                    }
                }
                adapter.setPosition(pos)
            }
        } else {
            // A VOD stream of LIVE distribution resolves playPosition relative to the stream start
            // date and the current system time.
            if (streamType == StreamType.VOD &&
                distributionType == StreamType.LIVE
            ) {
                adapter.setPosition(
                    PlayPosition.resolveRelative(
                        streamStartDate,
                        PlayerSettings.getInstance().systemTime,
                        playbackOptions.playPosition
                    )
                )
            } else {
                adapter.setPosition(playbackOptions.playPosition)
            }
        }
    }

    fun onStart() {}

    fun onStop() {}
}
