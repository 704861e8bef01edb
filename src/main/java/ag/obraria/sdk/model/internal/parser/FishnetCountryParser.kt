/*
 * Copies a FishnetCountry field by field into the SDK Country model, with no parsing or defaults.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.internal.FishnetCountry

internal fun FishnetCountry.make(): Country =
        Country(
                this._id,
                this.name,
                this.a2,
                this.a3,
                this.continent,
                this.continentid
        )
