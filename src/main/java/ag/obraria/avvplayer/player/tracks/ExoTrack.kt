/*
 * Carries one player track's format fields into the filter. trackType sits outside the
 * constructor, so equals and copy leave it out and it must be assigned before use.
 */
package ag.obraria.avvplayer.player.tracks

internal data class ExoTrack(
    val mimeType: String?,
    val languageId: String = "",
    val languageName: String = "",
    val bitrate: Int = 0,
    val codecs: String? = "",
    val width: Int? = 0,
    val height: Int? = 0,
    val frameRate: Float? = 0f,
    val isSupported: Boolean = false,
) {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var trackType: TrackType
}
