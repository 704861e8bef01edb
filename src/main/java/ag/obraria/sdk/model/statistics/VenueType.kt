/*
 * Maps a venue string, ignoring case, to HOME or AWAY, and returns NONE for null or any other
 * text.
 */
package ag.obraria.sdk.model.statistics

enum class VenueType {
    HOME, AWAY, NONE;

    companion object {
        fun getFromString(text: String?): VenueType {
            return when (text?.lowercase()) {
                "home" -> HOME
                "away" -> AWAY
                else -> NONE
            }
        }
    }
}
