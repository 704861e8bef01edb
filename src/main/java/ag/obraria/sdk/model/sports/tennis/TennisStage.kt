/*
 * Holds one tennis stage as a val-only record that extends the shared Stage type. Code written
 * against Stage sees its ids, name, season and match list, while tennis-only details such as
 * surface, venue, dates, draw size and prize sit beside them.
 */
package ag.obraria.sdk.model.sports.tennis

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Country
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.SeasonType
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Stage

/**
 * Only id, sportType and name must be given; every other value defaults to null. Eight values,
 * contest among them, go on to the Stage constructor, while category and gender are only
 * overridden here.
 */
data class TennisStage(
        override val id: Long,
        override val tournamentId: Long? = null,
        override val sportType: SportType,
        override val category: SportCategory? = null,
        override val name: String,
        override val abbr: String? = null,
        override val currentSeasonId: Long? = null,
        val ground: TennisGround? = null,
        val groundMain: String? = null,
        val city: String? = null,
        val country: Country? = null,
        val qualification: Boolean? = null,
        override val gender: Gender? = null,
        val type: TennisStageType? = null,
        val typeName: String? = null,
        val sets: Int? = null,
        val startDate: Long? = null,
        val endDate: Long? = null,
        val prizeAmount: Int? = null,
        val prizeCurrency: String? = null,
        val siteName: String? = null,
        val promotionalName: String? = null,
        val qualifyingDrawSize: Int? = null,
        override val seasonType: SeasonType? = null,
        val contest: List<TennisMatch>? = null
) : Stage(id, tournamentId, sportType, name, abbr, currentSeasonId, seasonType, contest)
