/*
 * Caption formats. fromKey maps the exact lowercase keys "vtt", "srt" and "cea-608" to values and
 * any other string, such as "VTT", to UNKNOWN.
 */
package ag.obraria.avvplayer.player.tracks.captions

/**
 * Enum of Caption Type values
 */
enum class CaptionType {
    VTT,
    SRT,
    CEA_608,
    UNKNOWN;

    companion object {
        fun fromKey(key: String): CaptionType {
            return when (key) {
                "vtt" -> VTT
                "srt" -> SRT
                "cea-608" -> CEA_608
                else -> UNKNOWN
            }
        }
    }
}
