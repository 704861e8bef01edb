/*
 * Maps track status strings to enum constants.
 */
package ag.obraria.sdk.model.core.events.race

enum class TrackStatus(private val value: String?) {
    TRACK_CLEAR("track_clear"),
    YELLOW_FLAGS("yellow_flags"),
    SAFETY_CAR("safety_car"),
    RED_FLAG("red_flag"),
    VIRTUAL_SAFETY_CAR("virtual_safety_car"),
    VIRTUAL_SAFETY_CAR_END("virtual_safety_car_end"),
    UNKNOWN(null);

    companion object {
        fun fromString(s: String?): TrackStatus {
            // Case is ignored, unmatched text falls back to UNKNOWN, and a null input also lands
            // on UNKNOWN, whose null value equals null.
            return entries.firstOrNull { it.value.equals(s, true) } ?: UNKNOWN
        }
    }
}
