/*
 * Converts raw feed records for players, staff, tennis competitors, player facts, injuries and
 * transfers into the SDK's public model objects. Each converter is an extension function that
 * copies fields directly, substitutes -1 when an id is absent and delegates nested objects such as
 * nationality, position, team and statistics to their own make functions. No state is shared
 * between calls, so the converters can be called in any order. Some take optional context (a
 * lineup entry, a sport, a staff type or a team list) that changes how fields are resolved.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.Manager
import ag.obraria.sdk.model.core.Person
import ag.obraria.sdk.model.core.PlayPosition
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.PlayerInfo
import ag.obraria.sdk.model.core.PlayerInjury
import ag.obraria.sdk.model.core.PlayerType
import ag.obraria.sdk.model.core.Position
import ag.obraria.sdk.model.core.PositionType
import ag.obraria.sdk.model.core.Referee
import ag.obraria.sdk.model.core.Transfer
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.dto.StaffType
import ag.obraria.sdk.model.internal.feed.FishnetMatchSquads
import ag.obraria.sdk.model.internal.feed.FishnetStatsPlayerFacts
import ag.obraria.sdk.model.internal.feed.FishnetStatsPlayerTransfers
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonInjuries
import ag.obraria.sdk.model.internal.feed.FishnetStatsTeamInfo
import ag.obraria.sdk.model.internal.mapping.InjuriesMapping
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisPlayer
import ag.obraria.sdk.model.sports.tennis.TennisRankingType
import ag.obraria.sdk.model.sports.tennis.TennisRank
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.utils.tryParseDate



/**
 * Builds a Player; lineup data from matchPlayer overrides the stored position when it carries a
 * match position, and fills in the shirt number when the player record lacks one.
 */
internal fun FishnetPlayer.make(
    matchPlayer: FishnetMatchSquads.Doc.Data.TeamLineups.MinimalPlayer? = null,
    sportType: SportType? = null,
    playerType: PlayerType? = null
): Player {
    return Player(
        id = this._id ?: -1,
        name = name,
        fullName = fullname,
        birthdate = birthdate?.utcLong(),
        country = nationality?.make(),
        weight = weight,
        height = height,
        position = if (matchPlayer != null && matchPlayer.matchpos != null) {
            // The lineup gives no position id, so the id comes from the player's own position, or
            // -1 if there is none.
            val posId = this.position?._id ?: -1
            Position(
                id = posId,
                type = PositionType.getFrom(matchPlayer.matchpos, sportType).takeIf { it != PositionType.UNKNOWN }
                    ?: PositionType.getFrom(matchPlayer.pos, sportType),
                name = matchPlayer.name ?: matchPlayer.matchpos,
                shortName = matchPlayer.matchpos,
                abbr = matchPlayer.matchpos,
                order = matchPlayer.order
            )
        } else {
            // Without a match position, the stored position is converted, with the lineup's pos
            // passed along when a lineup entry exists.
            this.position?.make(matchPlayer?.pos, sportType)
        },
        shirtNumber = shirtnumber ?: matchPlayer?.shirtnumber,
        playerType = playerType
    )
}

internal fun FishnetPlayer.makeManager(): Manager {
    return Manager(
        id = this._id ?: -1,
        name = this.name,
        nationality = this.nationality?.make(),
        birthDate = this.birthdate?.utcLong(),
        gender = Gender.getFromString(this.sex),
        nickname = this.nickname
    )
}

/**
 * The internal staff type is mapped to the public StaffType through its toPublic conversion; a
 * null staff type leaves type null.
 */
internal fun FishnetPlayer.makePerson(fishnetStaffType: StaffType? = null): Person {
    return Person(
        id = this._id ?: -1,
        name = this.name,
        nationality = this.nationality?.make(),
        birthDate = this.birthdate?.utcLong(),
        gender = Gender.getFromString(this.sex),
        nickname = this.nickname,
        weight = this.weight,
        height = this.height,
        type = fishnetStaffType?.let { ag.obraria.sdk.model.core.StaffType.run { it.toPublic() } }
    )
}

internal fun FishnetPlayer.makeReferee(): Referee {
    return Referee(
        id = _id ?: -1,
        name = name,
        nationality = nationality?.make(),
        birthDate = birthdate?.utcLong(),
        gender = Gender.getFromString(sex),
        nickname = nickname
    )
}

/**
 * Most biographical fields come from the optional info record, so without it only id, name,
 * country, abbr and gender are set.
 */
internal fun FishnetTeam.makeTennisPlayer(
    fishnetPlayerInfo: FishnetStatsTeamInfo.Doc.Data? = null
): TennisPlayer {
    return TennisPlayer(
        id = _id,
        name = name,
        birthdate = fishnetPlayerInfo?.dateofbirth?.tryParseDate(),
        country = cc?.make(),
        abbr = abbr,
        coachName = fishnetPlayerInfo?.coachname,
        gender = Gender.getFromString(this.sex),
        turnedPro = fishnetPlayerInfo?.turnedpro,
        ageStarted = fishnetPlayerInfo?.agestarted,
        height = fishnetPlayerInfo?.height?.toIntOrNull(),
        weight = fishnetPlayerInfo?.weight?.toIntOrNull(),
        favouriteSurface = TennisGround.makeFromString(fishnetPlayerInfo?.favouritesurface),
        plays = PlayPosition.getFrom(fishnetPlayerInfo?.plays),
        groundStats = mapOf(
            TennisGround.ALL to (fishnetPlayerInfo?.groundstats?.find { it.groundid == TennisGround.ALL.id })
                ?.make(_id),
            TennisGround.CLAY to (fishnetPlayerInfo?.groundstats?.find { it.groundid == TennisGround.CLAY.id })
                ?.make(_id),
            TennisGround.HARDCOURT to (fishnetPlayerInfo?.groundstats?.find { it.groundid == TennisGround.HARDCOURT.id })
                ?.make(_id),
            TennisGround.INDOOR to (fishnetPlayerInfo?.groundstats?.find { it.groundid == TennisGround.INDOOR.id })
                ?.make(_id),
            TennisGround.GRASS to (fishnetPlayerInfo?.groundstats?.find { it.groundid == TennisGround.GRASS.id })
                ?.make(_id)
        ) as Map<TennisGround, List<Statistics>>,
        ranking = mapOf(
            TennisRankingType.SINGLES to fishnetPlayerInfo?.ranking?.make(),
            TennisRankingType.DOUBLES to fishnetPlayerInfo?.doublesranking?.make(),
            TennisRankingType.HIGHEST_SINGLES to fishnetPlayerInfo?.highestranking?.singles?.make(),
            TennisRankingType.HIGHEST_DOUBLES to fishnetPlayerInfo?.highestranking?.doubles?.make()
        ) as Map<TennisRankingType, TennisRank>
    )
}

/**
 * Only the first doc is read; the result is null when that doc has no data or every converted part
 * is null or empty.
 */
internal fun FishnetStatsPlayerFacts.make(): PlayerInfo? {
    val data = this.doc.firstOrNull()?.getData() ?: return null

    val player = data.player?.make()
    val roles = data.roles?.map { it.make() }
    // Statistics are tagged with the converted player's id, which is null when the facts carry no
    // player.
    val statistics = data.getStats()?.parseStats(player?.id)
    val seasons = data.seasons?.values?.map { it.make() }
    val teams = data.teams?.values?.map { it.make() }
    val tournaments = data.uniquetournaments?.values?.map { it.make(null) }

    val playerInfo = PlayerInfo(player, roles, statistics, teams, seasons, tournaments)
    // Returns null rather than a PlayerInfo whose fields are all absent.
    return if (
        player == null &&
        roles.isNullOrEmpty() &&
        statistics.isNullOrEmpty() &&
        teams.isNullOrEmpty() &&
        seasons.isNullOrEmpty() &&
        tournaments.isNullOrEmpty()
    ) null else playerInfo
}

/**
 * The doubtful and missing flags are true only when the feed value is exactly 1; a blank or null
 * comment becomes null.
 */
internal fun FishnetStatsSeasonInjuries.Doc.Data.make(): PlayerInjury {
    return PlayerInjury(
        id = _id,
        statusName = status.status,
        statusType = InjuriesMapping.getInjuryStatusTypeFromId(status._statusid, status.status),
        cause = status.name,
        causeType = InjuriesMapping.getInjuryCauseTypeFromId(status._id, status.name),
        comment = status.comment.takeIf { !it.isNullOrBlank() },
        isParticipationDoubtful = status.doubtful == 1,
        isPlayerMissing = status.missing == 1,
        player = player.make(),
        team = uniqueteam.make()
    )
}

/**
 * The source and destination teams are resolved by id against the supplied list; an id with no
 * matching team yields null for that side.
 */
internal fun FishnetStatsPlayerTransfers.Doc.Data.FishnetTransfer.make(teams: List<FishnetTeam>): Transfer {
    return Transfer(
        transferDate = transferdate.utc().unixMillisLong,
        fee = fee,
        teamFrom = teams
            .find { it._id == _uniqueteamidfrom }
            ?.make(),
        teamTo = teams
            .find { it._id == _uniqueteamidto }
            ?.make()
    )
}
