package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Resources sent along with a feed, by resource type and then by id, e.g.
 * `{"resources": {"entities": {"<entityId>": {...}}}}`.
 */
@Serializable
internal data class DatacoreIncludes(
    @SerialName("resources")
    val relationships: Map<String, Map<String, JsonObject>> = emptyMap(),
)

/** Links of a feed page; next is absent on the last page. */
@Serializable
internal data class DatacoreLinks(
    val next: String? = null,
)

/** Postal address of a team or venue. */
@Serializable
internal data class DatacoreAddress(
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val suburb: String? = null,
    val postalCode: String? = null,
    val state: String? = null,
    val countryCode: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)

/** Contact details of a team. */
@Serializable
internal data class DatacoreContacts(
    val email: String? = null,
    val phone: String? = null,
    val website: String? = null,
)

/** Weather and attendance of a match. */
@Serializable
internal data class DatacoreEnvironmentalDetails(
    val attendance: Int? = null,
    val weather: String? = null,
    val temperature: Double? = null,
)
