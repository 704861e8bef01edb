/*
 * Playing side parsed case-insensitively by getFrom, where "ambidextrous" maps to ANY and anything
 * else, including null, gives null.
 */
package ag.obraria.sdk.model.core

enum class PlayPosition {
    ANY,
    LEFT,
    RIGHT;

    companion object {
        internal fun getFrom(s: String?): PlayPosition? = when (s?.lowercase()) {
            "left" -> LEFT
            "right" -> RIGHT
            "ambidextrous" -> ANY
            else -> null
        }
    }
}
