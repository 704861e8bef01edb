/*
 * Maps season type codes from text onto a fixed set of season types.
 */
package ag.obraria.sdk.model.core

enum class SeasonType {
    CUP_ROSTER,
    PLAY_IN,
    CONFERENCE,
    DIVISION,
    REGULAR_SEASON,
    LIVETABLE;

    companion object {
        /**
         * Matches the exact code strings listed below; a null value or any other string yields
         * null.
         */
        internal fun getFrom(value: String?): SeasonType? = when (value?.lowercase()) {
            "21" -> LIVETABLE
            "22" -> PLAY_IN
            "26" -> CUP_ROSTER
            "65" -> CONFERENCE
            "66" -> DIVISION
            "68" -> REGULAR_SEASON
            else -> null
        }
    }
}
