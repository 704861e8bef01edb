/*
 * Carries one decoded record; every property is nullable with a null default, so input missing any
 * key still decodes.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs each nested Fishnet type to be serializable too.
 */
@Serializable
data class FishnetStageTour(
    val _doc: String? = null,
    val enddate: FishnetDateTime? = null,
    val _id: Long? = null,
    val matchstatus: String? = null,
    val name: String? = null,
    val parentsport: FishnetSport? = null,
    val sport: FishnetSport? = null,
    val startdate: FishnetDateTime? = null,
    val status: FishnetStatus? = null,
    val type: String? = null,
    val virtual: Boolean? = null
) {
}
