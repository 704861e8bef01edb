/*
 * Holds a feed's hosts, routes, identifiers, URL formats, limits and feature switches as one
 * serializable value that decodes even from partial input.
 */
package ag.obraria.mdp

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error: text and numeric fields stay
 * null, while the three Boolean switches fall back to false.
 */
@Serializable
data class FeedConfig(
    val feedHost: String? = null,
    val feedRoute: String? = null,
    val feedServiceId: String? = null,
    val feedClientId: String? = null,
    val feedConfigId: String? = null,
    val timezoneOffset: Int? = null,
    val playerImagesEnabled: Boolean = false,
    val playerImagesUrlFormat: String? = null,
    val teamCrestUrlFormat: String? = null,
    val bookmakerId: String? = null,
    val bookmakerName: String? = null,
    val feedRequestLimit: Double? = null,
    val bookmakerOddsHost: String? = null,
    val bookmakerOddsRoute: String? = null,
    val crestHost: String? = null,
    val crestRoute: String? = null,
    val searchHost: String? = null,
    val searchRoute: String? = null,
    val dayOffsetLimit: Int? = null,
    val usageTrackingEnabled: Boolean = false,
    val searchAPIEnabled: Boolean = false
)
