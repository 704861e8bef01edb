/*
 * Turns a day's client feed data into tennis contest client info entries. Tournaments are built
 * first into a map with the same keys as the feed's tournament map. Each match entry then finds
 * its tournament by the match's _tid. A missing match list yields an empty list, and an entry
 * without a match gets no contest, tournament or tournament name.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.ContestClientInfo
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.StartTimeType
import ag.obraria.sdk.model.internal.feed.FishnetClientDayInfo
import ag.obraria.sdk.model.sports.tennis.TennisContestClientInfo
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisTournamentInfo
import korlibs.time.DateFormat
import korlibs.time.parse

fun FishnetClientDayInfo.Doc.Data.make(sdk: SRSDK): List<ContestClientInfo> {
    // Tournament start and end dates are parsed with tennisInfoDateFormat and stored as UTC epoch
    // milliseconds, and the ground is looked up by its id before falling back to its text.
    val tournaments = this.getTournaments()?.mapValues {
        TennisTournamentInfo(
            id = it.value._id,
            name = it.value.name,
            startDate = it.value.itfstartdate?.let { startDate ->
                tennisInfoDateFormat.parse(startDate).utc.unixMillisDouble.toLong()
            },
            endDate = it.value.itfenddate?.let { endDate ->
                tennisInfoDateFormat.parse(endDate).utc.unixMillisDouble.toLong()
            },
            ground = it.value.ground?.let { ground ->
                TennisGround.makeFromId(ground.mainid) ?: TennisGround.makeFromString(ground.main)
            },
            city = it.value.tennisinfo?.city,
            country = it.value.tennisinfo?.cc?.let { cc -> cc.make() },
            qualification = it.value.tennisinfo?.qualification,
            gender = Gender.getFromString(it.value.tennisinfo?._gender),
            type = it.value.tennisinfo?._type.toTennisTournamentType(),
            sets = it.value.tennisinfo?.sets,
            prizeAmount = it.value.tennisinfo?.prize?.amount,
            prizeCurrency = it.value.tennisinfo?.prize?.currency,
            customName = it.value.itfname,
            customId = it.value.itfid
        )
    }

    return getMatches()?.map {
        // param1 holds court, minutes and start types separated by semicolons, so "Centre;30;Not
        // before, Time TBA" gives court "Centre", interval 30 and types NOT_BEFORE, TIME_TBA,
        // while any missing part becomes null or an empty list.
        val paramSplit = it.value.param1?.split(";")
        val proposedCourt = paramSplit?.getOrNull(0)
        val startTimeMinuteInterval = paramSplit?.getOrNull(1)?.toIntOrNull()
        val startTimeTypes = paramSplit?.getOrNull(2)?.split(",")?.map { startTimeType ->
            startTimeTypeFrom(startTimeType.trim())
        } ?: listOf()

        // param4 overrides the court taken from param1 and fills courtNumber only when it is
        // numeric, and param2 is read as a "yyyy-MM-dd HH:mm:ss" time in UTC.
        TennisContestClientInfo(
            id = it.value._id,
            contest = it.value.match?.let { match ->
                match.make(sdk)
            },
            tournamentInfo = it.value.match?.let { match -> tournaments?.get(match._tid) },
            startTime = it.value.param2?.let { estimatedStartTime ->
                DateFormat("yyyy-MM-dd HH:mm:ss").parse(estimatedStartTime).utc.unixMillisDouble.toLong()
            },
            tournamentCustomId = it.value.match?.let { match -> tournaments?.get(match._tid)?.customId },
            tournamentName = it.value.match?.let { match -> tournaments?.get(match._tid)?.name },
            court = it.value.param4 ?: proposedCourt,
            courtNumber = it.value.param4?.toIntOrNull(),
            isLiveScoringProvided = it.value.islivescoringprovided ?: false,
            courtDisplayOrder = it.value.courtdisplayorder,
            player1Team1CustomId = null,
            player2Team1CustomId = null,
            player1Team2CustomId = null,
            player2Team2CustomId = null,
            customId = it.value.clientmatchid,
            startTimeTypes = startTimeTypes
        )
    } ?: listOf()
}

/**
 * Matching ignores case but not surrounding spaces, which the caller trims off. The "and" and "&"
 * spellings give the same value, and any other text becomes OTHER.
 */
fun startTimeTypeFrom(str: String): StartTimeType {
    return when(str.lowercase()) {
        "time tba" -> StartTimeType.TIME_TBA
        "not before" -> StartTimeType.NOT_BEFORE
        "court and time tba" -> StartTimeType.COURT_AND_TIME_TBA
        "court & time tba" -> StartTimeType.COURT_AND_TIME_TBA
        "start at" -> StartTimeType.START_AT
        "court tba" -> StartTimeType.COURT_TBA
        "after rest" -> StartTimeType.AFTER_REST
        "followed by" -> StartTimeType.FOLLOWED_BY
        else -> StartTimeType.OTHER
    }
}
