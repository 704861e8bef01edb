/*
 * Converts feed position records into core model objects: promotion/relegation entries, per-round
 * season positions with a movement direction, and positions whose type comes from a name and an
 * optional sport type. Each conversion is a make extension on its feed type, so the receiver picks
 * the mapping. FishnetPosition.make returns null rather than a partial Position when the id or
 * name is missing.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Position
import ag.obraria.sdk.model.core.PositionMovement
import ag.obraria.sdk.model.core.PositionType
import ag.obraria.sdk.model.core.PromotionRelegation
import ag.obraria.sdk.model.core.SeasonPosition
import ag.obraria.sdk.model.internal.FishnetPosition
import ag.obraria.sdk.model.internal.FishnetSeasonPosition
import ag.obraria.sdk.model.internal.PositionData

/**
 * isPromotion is false only for id 7, so any other id, even an unknown one, is marked as a
 * promotion.
 */
internal fun PositionData.make(): PromotionRelegation = PromotionRelegation(
    id = this._id,
    name = this.name,
    shortName = this.shortname,
    position = this.position,
    isPromotion = this._id != 7L
)

/**
 * Only the exact lowercase strings "up" and "down" map to a movement; null, other casing or any
 * other value gives null.
 */
private fun FishnetSeasonPosition.movedToPositionMovement(): PositionMovement? {
    return when (moved) {
        "up" -> PositionMovement.UP
        "down" -> PositionMovement.DOWN
        else -> null
    }
}

internal fun FishnetSeasonPosition.make(): SeasonPosition {
    return SeasonPosition(
        round = round,
        position = position,
        matchId = matchid,
        seasonId = seasonid,
        moved = movedToPositionMovement()
    )
}

/**
 * The type name falls back through sportName, _type, matchpos, baseabbr and baseshortname in that
 * order. A missing name returns null, and missing shortName or abbr become empty strings.
 */
internal fun FishnetPosition.make(sportName: String? = null, sportType: SportType? = null): Position? {
    if (_id == null) return null
    // This cannot fail after the null return above; it only yields a non-null value.
    val positionId = checkNotNull(_id)
    // an explicitly passed type name takes precedence over the feed's own fields
    val name = sportName ?: _type ?: matchpos ?: baseabbr ?: baseshortname
    return Position(
        id = positionId,
        type = PositionType.getFrom(name, sportType),
        name = this.name ?: return null,
        shortName = this.shortname ?: "",
        abbr = this.abbr ?: "",
        order = this.order
    )
}
