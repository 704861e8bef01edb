/*
 * Holds the three lists produced by the filter; each is empty by default.
 */
package ag.obraria.avvplayer.player.tracks

data class AVVTracks(
    val audioTracks: List<LanguageTrack> = emptyList(),
    val subtitleTracks: List<LanguageTrack> = emptyList(),
    val bitrateTracks: List<VideoTrack> = emptyList()
)
