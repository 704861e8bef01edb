/*
 * Kinds of drill for kotlinx.serialization; unannotated members use their own names, while
 * PRACTICE_GAME reads and writes as "GAME".
 */
package ag.obraria.mobile.sdk.synergysports.model.match

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DrillType {
    DRILL,
    FITNESS,

    @SerialName("GAME") PRACTICE_GAME,
    OTHER,

    @SerialName("") UNKNOWN,
}
