/*
 * Turns an event reason string such as "LOST_BALL" into a constant, ignoring case.
 */
package ag.obraria.sdk.model.core

@SuppressWarnings("EnumNaming")
public enum class EventReason(private val value: String? = null) {
    SHOOTING("shooting"),
    PERSONAL("personal"),
    OFFENSIVE("offensive"),
    LOST_BALL("lost_ball"),
    BAD_PASS("bad_pass"),
    UNKNOWN();

    public companion object {
        /**
         * Anything unmatched falls back to UNKNOWN, and a null input matches UNKNOWN's null value
         * directly.
         */
        public fun getFrom(value: String?): EventReason =
            EventReason.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
