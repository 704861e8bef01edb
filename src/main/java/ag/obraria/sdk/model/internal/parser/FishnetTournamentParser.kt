/*
 * Maps a FishnetUniqueTournament to a Tournament, taking the sport from _sid via FishnetSportId
 * and the gender from sex.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.internal.FishnetUniqueTournament
import java.util.Locale

fun FishnetUniqueTournament.make(country: Country? = null, countryCode: String? = null): Tournament {
    // Without category, a SportCategory is built from _rcid and name, with country preferred, else
    // a Country of id -1 holding the lowercased countryCode, else null.
    return Tournament(
        _id,
        FishnetSportId.makeFromId(_sid).type,
        category?.make()
            ?: SportCategory(
                _rcid,
                name,
                FishnetSportId.makeFromId(_sid),
                country ?: countryCode?.let { Country(-1L, null, it.lowercase(Locale.ROOT), null, null, null) }
            ),
        name,
        currentseason,
        Gender.getFromString(sex),
        youth
    )
}
