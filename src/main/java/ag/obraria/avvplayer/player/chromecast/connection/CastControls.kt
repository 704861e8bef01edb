/*
 * Holds the flags for the seek buttons, progress slider and time labels in the cast UI, plus the
 * seek step in seconds.
 */
package ag.obraria.avvplayer.player.chromecast.connection

data class CastControls(
    val seekBackButtonEnabled: Boolean = true,
    val seekForwardButtonEnabled: Boolean = true,
    val seekButtonSeconds: Int = 20,
    val progressSliderEnabled: Boolean = true,
    val timeLabelsEnabled: Boolean = true
)
