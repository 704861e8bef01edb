package com.ixsafen.blazesdk.players.factories

import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import com.ixsafen.blazesdk.players.BlazeVideoManager
import com.ixsafen.blazesdk.players.contracts.Config
import com.ixsafen.blazesdk.players.contracts.DominantVideoType
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope

/**
 * Factory for creating ExoPlayer instances for specific view types.
 *
 * Creates ExoPlayer instances with default settings suitable for the given view type.
 */
internal class ExoPlayerFactory {

    /**
     * Read once when the factory is built. If the SDK had no application then, every
     * default-player request from this factory returns null.
     */
    private val application = BlazeSDK.application

    /**
     * Creates a BlazeVideoManager for the specific view type.
     *
     * @param config Required configuration for the player (loopVideos and dominantVideoType).
     * @param customExoPlayer Optional custom ExoPlayer instance.
     * If provided, this player will be used instead of creating a default one.
     */
    fun createVideoManager(
        config: Config,
        customExoPlayer: ExoPlayer?,
        coroutineScope: CoroutineScope,
    ): BlazeVideoManager? {
        try {
            if (customExoPlayer != null) {
                // A custom player is used as given, so neither loopVideos nor the load control
                // from config is applied to it.
                return BlazeVideoManager(customExoPlayer, coroutineScope)
            } else {
                val context = application ?: return null

                // Apply the loopVideos setting from the config
                val exoPlayer = ExoPlayer.Builder(context)
                    .setSeekParameters(SeekParameters.CLOSEST_SYNC)
                    .setLoadControl(createLoadControl(config))
                    .setHandleAudioBecomingNoisy(true)
                    .setSeekForwardIncrementMs(100)
                    .setSeekBackIncrementMs(100)
                    .setRenderersFactory(
                        DefaultRenderersFactory(context)
                            .setEnableDecoderFallback(true),
                    ).build()

                // Exactly one end-of-item behaviour is set: loop the current item forever, or
                // pause at its end.
                if (config.loopVideos) {
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                } else {
                    // Pause at the end of each media item instead of advancing.
                    exoPlayer.pauseAtEndOfMediaItems = true
                }

                return BlazeVideoManager(exoPlayer, coroutineScope)
            }
        } catch (t: Throwable) {
            // Any failure while building the player, including the builder rejecting buffer
            // values, is reported and turned into a null manager.
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            return null
        }
    }

    companion object {
        /**
         * Creates a LoadControl for Player instances based on the dominant video type.
         *
         * @param config The player configuration containing the dominant video type.
         * @return DefaultLoadControl configured for the specific view type.
         */
        private fun createLoadControl(config: Config): DefaultLoadControl {
            return when (config.dominantVideoType) {
                DominantVideoType.PORTRAIT -> {
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(2000, 50000, 2000, 2000)
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .build()
                }
                DominantVideoType.LANDSCAPE -> {
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(2000, 60000, 1000, 2000)
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .setBackBuffer(1000, true)
                        .build()
                }
                // A stream type says nothing of orientation: such lists are buffered as mixed ones.
                DominantVideoType.MIXED, DominantVideoType.HLS, DominantVideoType.MP4, DominantVideoType.DASH -> {
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(3000, 60000, 1500, 2500)
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .setBackBuffer(120000, true)
                        .build()
                }
            }
        }
    }
}
