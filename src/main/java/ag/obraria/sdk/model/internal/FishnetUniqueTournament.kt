/*
 * Holds one serializable tournament record: required ids, name, current season and friendly flag,
 * plus optional fields that default to null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Keys match the property names as written, and decoding fails when any required key is missing.
 */
@Serializable
data class FishnetUniqueTournament(val _doc: String,
                                   val _id: Long,
                                   val _utid: Long,
                                   val _sid: Long,
                                   val _rcid: Long,
                                   val name: String,
                                   val currentseason: Long,
                                   val friendly: Boolean,
                                   val a2: String? = null,
                                   val youth: Boolean? = null,
                                   val sex: String? = null,
                                   val category: FishnetCategory? = null)
