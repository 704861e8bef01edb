/*
 * Maps direction strings to constants, ignoring case.
 */
package ag.obraria.sdk.model.core

@SuppressWarnings("EnumNaming")
public enum class Direction(private val value: String? = null) {
    OFFENSIVE("offensive"),
    DEFENSIVE("defensive"),
    UNKNOWN();

    public companion object {
        /**
         * Unmatched input gives UNKNOWN, and null matches UNKNOWN's own null value. For example,
         * "Defensive" yields DEFENSIVE.
         */
        public fun getFrom(value: String?): Direction =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
