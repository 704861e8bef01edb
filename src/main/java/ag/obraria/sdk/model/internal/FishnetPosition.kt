/*
 * Serializable position record in which every field is nullable with a null default, so decoding
 * succeeds with any subset of these keys and leaves the missing ones null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetPosition(
    val _id: Long? = null,
    val _type: String? = null,
    val abbr: String? = null,
    val name: String? = null,
    val shortname: String? = null,
    val order: Int? = null,
    val matchpos: String? = null,
    val basename: String? = null,
    val baseshortname: String? = null,
    val baseabbr: String? = null,
)
