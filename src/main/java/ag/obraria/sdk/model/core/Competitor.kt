/*
 * Competitor model, generic over its Details type, holding names, abbreviation, team, countries
 * and optional typed details.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.core.details.Details

data class Competitor<T : Details>(
    override val id: Long,
    val name: String?,
    val mediumName: String?,
    val abbr: String?,
    val teamName: String?,
    val teamCountry: Country?,
    val country: Country?,
    val details: T?
) : ObrariaModel()
