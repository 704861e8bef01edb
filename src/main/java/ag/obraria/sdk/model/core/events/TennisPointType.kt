/*
 * Maps codes "0", "1" and "2" to point types; any other code, or null, gives null.
 */
package ag.obraria.sdk.model.core.events

enum class TennisPointType {
    DEFAULT,
    ACE,
    DOUBLE_FAULT;

    companion object {
        fun fromString(s: String?) = when (s) {
            "0" -> DEFAULT
            "1" -> ACE
            "2" -> DOUBLE_FAULT
            else -> null
        }
    }
}
