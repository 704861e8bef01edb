/*
 * Every SerialName here equals its constant except PRE_SEASON, which is written as "PRESEASON", so
 * only that annotation changes the wire form.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MatchType {
    @SerialName("ALL_STAR") ALL_STAR,
    @SerialName("DEMONSTRATION") DEMONSTRATION,
    @SerialName("FINAL") FINAL,
    @SerialName("FRIENDLY") FRIENDLY,
    @SerialName("PLAYOFF") PLAYOFF,
    @SerialName("PRESEASON") PRE_SEASON,
    @SerialName("REGULAR") REGULAR,
    @SerialName("") UNKNOWN,
}
