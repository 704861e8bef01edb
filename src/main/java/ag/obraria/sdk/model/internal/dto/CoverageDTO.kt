/*
 * Carries coverage fields as a kotlinx.serialization data class whose properties map to JSON keys
 * of the same names.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except hash defaults to null, so a missing key decodes as null. Because hash is
 * marked Required, decoding fails when the "hash" key is absent, even though it has a default of
 * 0.
 */
@Serializable
data class CoverageDTO(
    @SerialName("livetableId")
    val livetableId: Long? = null,
    @SerialName("hasVenue")
    val hasVenue: Boolean? = null,
    @SerialName("isCoverageAbandoned")
    val isCoverageAbandoned: Boolean? = null,
    @SerialName("hasBallCoordinate")
    val hasBallCoordinate: Boolean? = null,
    @SerialName("tieBreakType")
    val tieBreakType: Int? = null,
    @SerialName("scoutConnected")
    val scoutConnected: Boolean? = null,
    @SerialName("inLivescore")
    val inLivescore: Boolean? = null,
    @SerialName("needAdvantage")
    val needAdvantage: Boolean? = null,
    @SerialName("periodLength")
    val periodLength: Int? = null,
    @SerialName("isStartDateFinal")
    val isStartDateFinal: Boolean? = null,
    // Must be present in the serialized form and is always written
    @Required
    @SerialName("hash")
    val hash: Int? = 0
)
