package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Property names are used as the JSON keys as written, so renaming one such as _id or car_number
 * breaks decoding of that field. Only _id has no default, so input without it fails to decode.
 * Every other key may be absent and then reads as null.
 */
@Serializable
data class FishnetCompetitor(
        // short name
        val abbr: String? = null,
        val country: FishnetCountry? = null,
        val _doc: String? = null,
        // fastest lap time
        val fastestLapTime: String? = null,
        // competitor id
        val _id: Long,

        val teamId: Long? = null,
        val teamuid: Long? = null,

        // laps count
        val laps: Int? = null,

        // competitor name in short format
        val mediumname: String? = null,

        // competitor name
        val name: String? = null,
        // competitor status
        val status: FishnetStatusCompact? = null,
        // country that represents team
        val teamcountry: FishnetCountry? = null,
        // team name
        val teamname: String? = null,
        // short team name
        val teamnameabbr: String? = null,

        // dynamic values
        val values: FishnetValues? = null,

        val car_number: Int? = null,
        val bike_number: Int?= null,
        val points: Double? = null,
        // standing position
        val position: Int? = null,
        val victories: Int? = null,
        val races: Int? = null,
        val races_with_points: Int? = null,
        val podiums: Int? = null,
        val fastest_laps: Int? = null,
        // count of victory, pole and fastest lap performances
        val victory_pole_and_fastest_lap: Int? = null,
        val bonuspoints: Int? = null,
        val polepositions: Int? = null,
        val top5: Int? = null,
        val top10: Int? = null,
        val sprint: Int? = null,
        val sprint_ranking: Int? = null,
        val climber: Int? = null,
        val climber_ranking: Int? = null,
        val time_ranking: Int? = null,
) {

    /**
     * Every entry is a nullable String, including numeric-looking ones such as height, weight and
     * salary, so callers must parse them. An absent key gives null.
     */
    @Serializable
    data class FishnetValues(
            // official website URL
            val url_official: String? = null,
            // car nickname
            val car_nickname: String? = null,
            // date of birth
            val dateofbirth: String? = null,
            // rookie year
            val rookie_year: String? = null,
            // debut
            val debut: String? = null,
            // first points
            val first_points: String? = null,
            // first pole
            val first_pole: String? = null,
            // first victory
            val first_victory: String? = null,
            // height
            val height: String? = null,
            // place of birth
            val placeofbirth: String? = null,
            // salary
            val salary: String? = null,
            // world championships won
            val wcs_won: String? = null,
            // weight
            val weight: String? = null
    )
}
