/*
 * Parses a catching state by matching its string while ignoring case; input that matches no state
 * falls back to UNKNOWN.
 */
package ag.obraria.sdk.model.core.events.race

enum class CatchingState(private val value: String?) {
    FALLING_BACK("falling_back"),
    MAINTAINED("maintained"),
    CATCHING("catching"),
    UNKNOWN(null);

    companion object {
        fun fromString(s: String?) =
            values().firstOrNull { it.value.equals(s, ignoreCase = true) } ?: UNKNOWN
    }
}
