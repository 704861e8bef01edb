/*
 * Converts feed tournament records into core Stage, TennisStage and Tournament models. The make
 * function sends tennis to makeTennis. For other sports, make and makeTournament take the unique
 * tournament id and fall back to the negated plain tournament id. Tennis dates are parsed with a
 * fixed year-month-day pattern and converted to UTC epoch milliseconds.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.SeasonType
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.internal.FishnetCategory
import ag.obraria.sdk.model.internal.FishnetTournament
import ag.obraria.sdk.model.sports.tennis.TennisStage

import korlibs.time.DateFormat
import korlibs.time.parse

/**
 * Shared by the start and end fields of tennisinfo, which are expected to look like "2021-05-30".
 */
val tennisInfoDateFormat: DateFormat = DateFormat("yyyy-MM-dd")

/**
 * The feed's numeric gender code is 0 for MALE and 1 for FEMALE.
 */
fun Gender.getFishnetId() = when (this) {
    Gender.MALE -> 0
    Gender.FEMALE -> 1
}

fun FishnetTournament.make(
    sportType: SportType? = null,
    category: FishnetCategory? = null
): Stage {
    // Only tennis is sent to makeTennis, and any other or null sportType builds a plain Stage.
    if (sportType == SportType.TENNIS) {
        return makeTennis(category)
    }

    // Without a unique tournament id the negated tournament id is used
    val utid = if (this._utid != 0L) this._utid else -this._tid

    // For example, _utid 0 with _tid 42 gives tournamentId -42, while any nonzero _utid is used
    // unchanged.
    return Stage(
        id = this._id,
        tournamentId = utid,
        sportType = FishnetSportId.makeFromId(this._sid).type,
        abbr = this.abbr,
        name = this.name,
        currentSeasonId = this.currentseason,
        seasonType = SeasonType.getFrom(this.seasontype)
    )
}

fun FishnetTournament.makeTennis(category: FishnetCategory? = null): TennisStage {
    // Unlike make and makeTournament, tennis uses _utid as it is, with no fallback to the
    // tournament id.
    val utid = this._utid

    val tennisInfo = this.tennisinfo

    // Category prefers realcategory and otherwise uses the passed category with the tennisinfo
    // country. The prize amount has its spaces removed, so "1 000 000" becomes 1000000, and text
    // that is not numeric becomes null.
    return TennisStage(
        id = this._id,
        tournamentId = utid,
        sportType = FishnetSportId.makeFromId(this._sid).type,
        category = this.realcategory?.make() ?: category?.make(tennisInfo?.cc?.make()),
        abbr = this.abbr,
        name = this.name,
        currentSeasonId = this.currentseason,
        ground = getGroundType(this.ground?.mainid),
        groundMain = this.ground?.main,
        city = tennisInfo?.city,
        country = tennisInfo?.cc?.make(),
        qualification = tennisInfo?.qualification,
        gender = Gender.getFromString(tennisInfo?._gender),
        type = tennisInfo?._type.toTennisTournamentType(),
        typeName = tennisInfo?.type,
        sets = tennisInfo?.sets,
        startDate = tennisInfo?.start?.let { tennisInfoDateFormat.parse(it).utc.unixMillisDouble.toLong() },
        endDate = tennisInfo?.end?.let { tennisInfoDateFormat.parse(it).utc.unixMillisDouble.toLong() },
        prizeAmount = tennisInfo?.prize?.amount?.replace(" ", "")?.toIntOrNull(),
        prizeCurrency = tennisInfo?.prize?.currency,
        siteName = this.sitename,
        promotionalName = this.promotionalname,
        qualifyingDrawSize = tennisInfo?.drawsheetsize,
        seasonType = SeasonType.getFrom(this.seasontype)
    )
}

fun FishnetTournament.makeTournament(
    category: FishnetCategory? = null
): Tournament {
    val utid = if (this._utid != 0L) this._utid else -this._tid

    return Tournament(
        id = utid,
        name = this.name,
        sportType = FishnetSportId.makeFromId(this._sid).type,
        currentSeasonId = this.currentseason,
        category = this.realcategory?.make() ?: category?.make(),
        isYouth = this.youth,
        seasonType = SeasonType.getFrom(this.seasontype)
    )
}
