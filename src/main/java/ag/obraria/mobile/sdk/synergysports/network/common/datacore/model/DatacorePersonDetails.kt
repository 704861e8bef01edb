/*
 * Carries optional biographical details of a person; every property has a default, so
 * kotlinx.serialization can decode input that omits any key.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competitor.LateralityType
import kotlinx.serialization.Serializable

/**
 * Dominant foot and hand default to UNKNOWN instead of null, so readers never need a null check
 * for them.
 */
@Serializable
internal data class DatacorePersonDetails(
    val college: String? = null,
    val dominantFoot: LateralityType = LateralityType.UNKNOWN,
    val dominantHand: LateralityType = LateralityType.UNKNOWN,
    val height: Int? = null,
    val homeTown: String? = null,
    val juniorAssociationLeague: String? = null,
    val representation: String? = null,
    val weight: Int? = null
)
