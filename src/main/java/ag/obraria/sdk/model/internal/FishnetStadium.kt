/*
 * Holds one stadium record for kotlinx.serialization, with its home teams, country, pitch size and
 * match ids nested as lists or sub-objects.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless _doc, _id, description and name are present, since they have no defaults;
 * every other field becomes null when its key is absent.
 */
@Serializable
data class FishnetStadium(
    val _doc: String,
    val _id: Long,
    val capacity: String? = null,
    val cc: FishnetCountry? = null,
    val city: String? = null,
    val constryear: String? = null,
    val country: String? = null,
    val description: String,
    val googlecoords: String? = null,
    val hometeams: List<FishnetTeam>? = null,
    val name: String,
    val pitchsize: Pitchsize? = null,
    val state: String? = null,
    val address: String? = null,
    val surface: String? = null,
    val centerfielddistance: String? = null,
    val leftfielddistance: String? = null,
    val rightfielddistance: String? = null,
    val matches: List<Long>? = null
)
