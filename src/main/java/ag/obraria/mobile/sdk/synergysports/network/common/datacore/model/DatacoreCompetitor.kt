/*
 * Holds one competitor entry decoded with kotlinx.serialization, pairing a required entity
 * reference with optional grouping, home and venue flags, scores and result placement.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competitor.ResultPlace
import obraria.mobile.sdk.synergysports.model.competitor.ResultStatus
import kotlinx.serialization.Serializable

/**
 * Only entity and entityId lack defaults, so decoding fails when either is missing. Any other
 * absent field falls back to null or, for the three result enums, UNKNOWN. Both scores stay
 * strings, so nothing here parses them as numbers.
 */
@Serializable
data class DatacoreCompetitor(
    val conferenceId: String? = null,
    val divisionId: String? = null,
    val draw: Boolean? = null,
    val entity: DatacoreResource,
    val entityId: String,
    val externalId: String? = null,
    val includeInConferenceStatistics: Boolean? = null,
    val includeInRepresentation: Boolean? = null,
    val isHome: Boolean? = null,
    val isNeutralVenue: Boolean? = null,
    val resultPlace: ResultPlace = ResultPlace.UNKNOWN,
    val resultSecondaryScorePlace: ResultPlace = ResultPlace.UNKNOWN,
    val resultStatus: ResultStatus = ResultStatus.UNKNOWN,
    val score: String? = null,
    val secondaryScore: String? = null,
    val startingNumber: Int? = null,
    val uniformId: String? = null,
)
