/*
 * Turns stage status strings into constants, with UNKNOWN as the fallback.
 */
package ag.obraria.sdk.model.core.events.race

enum class RaceStageStatus(private val value: String?) {
    INACTIVE("inactive"),
    STARTED("started"),
    FINISHED("finished"),
    ABORTED("aborted"),
    FINALISED("finalised"),
    UNKNOWN(null);

    companion object {
        fun fromString(s: String?) : RaceStageStatus {
            // The match ignores case, so "Started" gives STARTED. Null matches UNKNOWN's null
            // value.
            return RaceStageStatus.values().firstOrNull { it.value.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
