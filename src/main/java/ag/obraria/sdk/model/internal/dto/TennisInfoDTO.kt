/*
 * Holds tennis tournament details as a kotlinx-serializable record in which every field is
 * optional and defaults to null, except hash.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Because hash is marked Required, decoding input without that key fails despite its default of 0,
 * while any other absent key simply decodes as null.
 */
@Serializable
data class TennisInfoDTO(
    val name: String? = null,
    val city: String? = null,
    val countryId: Long? = null,
    val qualification: Boolean? = null,
    val cityId: String? = null,
    val gender: String? = null,
    val type: String? = null,
    val sets: Int? = null,
    val prizeAmount: Int? = null,
    val prizeCurrency: String? = null,
    val endDate: Long? = null,
    val startDate: Long? = null,
    val groundId: Long? = null,
    val numOfPlayers: Int? = null,
    val groundMain: String? = null,
    val tournamentId: Long? = null,
    @Required
    val hash: Int? = 0,
)
