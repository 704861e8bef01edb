/*
 * Turns FishnetCompetitor records into SDK competitor objects. The make that takes a sport type
 * builds a generic Competitor and picks one sport-specific details builder from that type, while
 * the make with no parameters builds a MotorSportCompetitor with no details at all. Both convert
 * team country and country through the country converter and keep them null when missing. The
 * details builders only copy fields, except date strings from the nested values record, which go
 * through tryParseDate, some with a year-only pattern.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.details.ContesterDetailsCycling
import ag.obraria.sdk.model.core.details.ContesterDetailsF1
import ag.obraria.sdk.model.core.details.ContesterDetailsMoto
import ag.obraria.sdk.model.core.details.ContesterDetailsNascar
import ag.obraria.sdk.model.core.details.ContesterDetailsRally
import ag.obraria.sdk.model.core.details.Details
import ag.obraria.sdk.model.internal.FishnetCompetitor
import ag.obraria.sdk.model.sports.motorsport.MotorSportCompetitor
import ag.obraria.sdk.utils.tryParseDate

/**
 * A call written as make() with no arguments resolves to the parameterless overload below, because
 * Kotlin prefers the function that needs no default arguments. To get a Competitor with null
 * details, pass null or an unlisted sport explicitly, which falls to the else branch.
 */
internal fun FishnetCompetitor.make(type: SportType? = null): Competitor<Details> =
        Competitor(
            this._id,
            this.name,
            this.mediumname,
            this.abbr,
            this.teamname,
            this.teamcountry?.let { it.make() },
            this.country?.let { it.make() },
            when (type) {
                SportType.CYCLING -> this.makeCyclingDetails()
                SportType.FORMULA_ONE -> this.makeF1Details()
                SportType.NASCAR -> this.makeNascarDetails()
                SportType.RALLY -> this.makeRallyDetails()
                // All four motorcycle series share one details shape.
                SportType.MOTO_GP, SportType.MOTO_2, SportType.MOTO_3, SportType.SUPERBIKE -> this.makeMotoDetails()
                else -> null
            })

internal fun FishnetCompetitor.makeCyclingDetails(): ContesterDetailsCycling =
        ContesterDetailsCycling(
                this.teamId,
                this.sprint,
                this.sprint_ranking,
                this.climber,
                this.climber_ranking,
                this.time_ranking
        )

/**
 * If values is null, every field read through it becomes null, including the parsed dates, while
 * top-level counters such as races and podiums are still copied.
 */
internal fun FishnetCompetitor.makeF1Details(): ContesterDetailsF1 =
        ContesterDetailsF1(
                this.values?.url_official,
                this.races,
                this.races_with_points,
                this.polepositions,
                this.podiums,
                this.fastest_laps,
                this.values?.weight,
                this.values?.placeofbirth,
                this.values?.dateofbirth?.tryParseDate(),
                this.values?.height,
                this.values?.salary,
                this.values?.debut?.tryParseDate(),
                this.values?.first_points?.tryParseDate(),
                this.values?.first_pole?.tryParseDate(),
                this.values?.first_victory?.tryParseDate(),
                this.values?.car_nickname,
                this.car_number,
                this.points,
                this.position,
                this.victories
        )

/**
 * Unlike the F1 builder, career milestone dates here are parsed with the year-only pattern, while
 * date of birth keeps the default pattern. The argument order must match the ContesterDetailsMoto
 * constructor, which takes height before weight.
 */
internal fun FishnetCompetitor.makeMotoDetails(): ContesterDetailsMoto =
        ContesterDetailsMoto(
                this.values?.height,
                this.values?.weight,
                this.values?.url_official,
                this.values?.placeofbirth,
                this.values?.dateofbirth?.tryParseDate(),
                this.values?.debut?.tryParseDate("yyyy"),
                this.values?.first_points?.tryParseDate("yyyy"),
                this.values?.first_victory?.tryParseDate("yyyy"),
                this.values?.first_pole?.tryParseDate("yyyy"),
                this.bike_number,
                this.races,
                this.races_with_points,
                this.polepositions,
                this.podiums,
                this.fastest_laps,
                this.victory_pole_and_fastest_lap,
                this.points,
                this.position,
                this.victories
        )

/**
 * Rookie year is parsed as a year only, and the number slot is filled from bike_number.
 */
internal fun FishnetCompetitor.makeNascarDetails(): ContesterDetailsNascar =
        ContesterDetailsNascar(
                this.values?.dateofbirth?.tryParseDate(),
                this.values?.rookie_year?.tryParseDate("yyyy"),
                this.bike_number,
                this.points,
                this.bonuspoints,
                this.position,
                this.victories,
                this.races,
                this.polepositions,
                this.top5,
                this.top10
        )

internal fun FishnetCompetitor.makeRallyDetails() =
        ContesterDetailsRally(
                this.races,
                this.points,
                this.position,
                this.victories
        )

/**
 * Carries identity and countries only, no sport details.
 */
internal fun FishnetCompetitor.make(): MotorSportCompetitor =
        MotorSportCompetitor(
                this._id,
                this.name,
                this.mediumname,
                this.abbr,
                this.teamname,
                this.teamcountry?.make(),
                this.country?.make()
        )
