package ag.obraria.avvplayer.player.controls.progress

/**
 * What the live indicator / duration controls show: at the live edge, behind it in the DVR
 * window, or no live indicator at all (video on demand).
 */
enum class DvrState {
    LIVE,
    DVR,
    DISABLED
}
