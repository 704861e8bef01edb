/*
 * Maps overtake result strings to states, falling back to UNKNOWN.
 */
package ag.obraria.sdk.model.core.events.race

enum class OvertakeState(private val value: String? = null) {
    OVERTAKEN("overtaken"),
    MAINTAINED("maintained"),
    OVERTOOK("overtook"),
    UNKNOWN;

    companion object{
        fun fromString(value: String?): OvertakeState{
            return OvertakeState.values().find {
                // Case-insensitive; a null input matches UNKNOWN, whose value is null.
                it.value.equals(value, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
