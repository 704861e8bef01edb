/*
 * Maps feed stadium records onto the core Stadium model and hands country, home teams and pitch
 * size to their own make extensions. A missing nested value stays null and does not fail the
 * mapping.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Coordinates
import ag.obraria.sdk.model.core.PitchSize
import ag.obraria.sdk.model.core.Stadium
import ag.obraria.sdk.model.internal.FishnetStadium
import ag.obraria.sdk.model.internal.Pitchsize

fun FishnetStadium.make(): Stadium = Stadium(
    id = this._id,
    name = this.name,
    description = this.description,
    city = this.city,
    country = this.cc?.make(),
    capacity = this.capacity,
    constructionYear = this.constryear,
    // googlecoords holds "latitude,longitude"
    coordinates = this.googlecoords?.split(",")?.let {
        // Each half is parsed on its own, so "48.1" gives latitude 48.1 with a null longitude, and
        // a part that is not a number becomes null.
        Coordinates(
            latitude = it.getOrNull(0)?.toDoubleOrNull(),
            longitude = it.getOrNull(1)?.toDoubleOrNull()
        )
    },
    hometeams = this.hometeams?.map { it.make() },
    pitchsize = this.pitchsize?.make()
)

fun Pitchsize.make() = PitchSize(
    width = this.x,
    height = this.y
)
