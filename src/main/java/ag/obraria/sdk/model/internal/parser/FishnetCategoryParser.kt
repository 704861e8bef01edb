package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.internal.FishnetCategory

/**
 * The category's own country wins over both parameters; a country known only by its code gets id
 * -1 and a lowercased code.
 */
fun FishnetCategory.make(country: Country? = null, countryCode: String? = null): SportCategory = SportCategory(
    id = _id,
    name = name,
    sport = FishnetSportId.makeFromId(_sid),
    // Without a country on the category, fall back to the given country, then to one known only by its code
    country = cc?.make() ?: country ?: countryCode?.let { Country(-1L, null, it.lowercase(), null, null, null) }
)
