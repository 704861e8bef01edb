package ag.obraria.avvplayer.player.controls.progress

/**
 * Receives the progress values MediaProgressTracker computes for the control UI. forced is true
 * when the values come from a seek the user is making rather than from playback.
 */
interface ProgressListener {
    fun onValuesChanged(values: ProgressValues, forced: Boolean)
}
