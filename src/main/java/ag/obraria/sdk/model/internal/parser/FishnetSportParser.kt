package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.internal.FishnetSport

/**
 * No categoryId is passed, so any entry with this id matches, and an unknown id throws NotImplementedError;
 * isPopular is always false here.
 */
internal fun FishnetSport.make(): Sport {
    return Sport(
        id = this._id,
        name = this.name,
        type = FishnetSportId.getFromId(this._id, sportName = this.name).sportType,
        hasLiveCoverage = false
    )
}
