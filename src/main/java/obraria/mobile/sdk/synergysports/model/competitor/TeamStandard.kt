/*
 * Serializable team tier enum for kotlinx.serialization, where most wire names differ from the
 * Kotlin constant names.
 */
package obraria.mobile.sdk.synergysports.model.competitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TeamStandard {

    /**
     * Encoding and decoding use the SerialName text, so ELITE in JSON becomes ELITE_ORGANISATION.
     */
    @SerialName("ELITE")
    ELITE_ORGANISATION,

    @SerialName("FRIENDLY")
    INTERNATIONAL_FRIENDLY,

    /**
     * GRASS_ROOT maps to NORMAL; renaming the constant leaves the wire text unchanged, while
     * editing a SerialName changes it.
     */
    @SerialName("GRASS_ROOT")
    NORMAL,

    @SerialName("HOCKEY_SERIES_OPEN")
    HOCKEY_SERIES_OPEN,

    @SerialName("INTERNATIONAL")
    INTERNATIONAL,

    @SerialName("NONCONTINENTAL_CHAMPIONSHIP")
    NON_CONTINENTAL_CHAMPIONSHIP,

    @SerialName("OLYMPIC")
    OLYMPICS,

    @SerialName("REGION")
    REGIONAL,

    @SerialName("TIER2")
    LESSER_STANDARD_THAN_ELITE,

    @SerialName("TIER3")
    LESSER_STANDARD_THAN_TIER_2,

    @SerialName("WORLD_CHAMPIONSHIP")
    WORLD_CHAMPIONSHIP,

    @SerialName("WORLD_LEAGUE")
    WORLD_LEAGUE,

    @SerialName("ZONE_CHAMPIONSHIP")
    INTERNATIONAL_ZONE_CHAMPIONSHIP,

    @SerialName("")
    UNKNOWN
}
