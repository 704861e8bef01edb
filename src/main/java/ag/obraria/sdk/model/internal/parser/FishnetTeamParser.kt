/*
 * Converts feed team records into core Team, TennisTeam, Seed and per-sport detail objects. Tennis
 * doubles teams are split into two players taken from child entries. The pair is ordered by
 * checking the first child's name against the last slash-separated part of the team's medium name.
 * One tennis variant works on stats team info and also takes per-player seed data from
 * childrenTennis docs. The other uses only FishnetTeam children.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.android.livescore.mvvm.repositories.TextJoiner
import obraria.sdk.SRSDK
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.details.Details
import ag.obraria.sdk.model.core.details.TeamDetailsF1
import ag.obraria.sdk.model.core.details.TeamDetailsMoto
import ag.obraria.sdk.model.core.details.TeamDetailsNascar
import ag.obraria.sdk.model.core.details.TeamDetailsRally
import ag.obraria.sdk.model.internal.FishnetSeed
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.feed.FishnetStatsTeamInfo
import ag.obraria.sdk.model.internal.feed.FishnetTeamLastNextX
import ag.obraria.sdk.model.internal.feed.FishnetTennisCompetitors
import ag.obraria.sdk.model.sports.tennis.Seed
import ag.obraria.sdk.model.sports.tennis.SeedType
import ag.obraria.sdk.model.sports.tennis.TennisTeam

/**
 * The id prefers uid over _id, and the country prefers cc over country.
 */
internal fun FishnetTeam.make(): Team =
    Team(
        id = uid ?: _id,
        name = name,
        mediumName = mediumname,
        abbr = abbr,
        country = cc?.make() ?: country?.make(),
        sportType = FishnetSportId.makeFromId(_sid).type,
        gender = Gender.getFromString(sex),
        isYouth = youth
    )

/**
 * Only motorsport types get details, with points, position and victories, and rally adds races.
 * Any other type, including null, yields null.
 */
fun FishnetTeam.makeDetails(type: SportType?): Details? {
    return when (type) {
        SportType.MOTO_GP, SportType.MOTO_2, SportType.MOTO_3, SportType.SUPERBIKE ->
            TeamDetailsMoto(
                points = points,
                position = position,
                victories = victories
            )
        SportType.NASCAR -> TeamDetailsNascar(points, position, victories)
        SportType.FORMULA_ONE -> TeamDetailsF1(points, position, victories)
        SportType.RALLY -> TeamDetailsRally(points, position, victories, races)
        else -> null
    }
}

fun FishnetTennisCompetitors.Doc.Data.Competitor.makeSeed(): Seed =
    Seed(
        seeded = seeded,
        value = seeding,
        name = type,
        type = SeedType.getFromString(type_short)
    )

/**
 * For doubles, the players are taken from children, falling back to childrenTennis.
 * They are swapped when the last part of the team's medium name contains the first player's name.
 */
fun FishnetStatsTeamInfo.Doc.Data.makeTennis(seed: Seed? = null): TennisTeam {
    // Players are looked up by index 0 and 1. Each one prefers the children list and falls back to
    // the first doc of the matching childrenTennis entry.
    val team1 = team.children?.getOrNull(0) ?: team.childrenTennis?.getOrNull(0)?.doc?.firstOrNull()?.data?.team
    val team2 = team.children?.getOrNull(1) ?: team.childrenTennis?.getOrNull(1)?.doc?.firstOrNull()?.data?.team
    // When that doc is missing, the enclosing data is used as the player's seed source.
    val seed1: FishnetStatsTeamInfo.Doc.Data = team.childrenTennis?.getOrNull(0)?.doc?.firstOrNull()?.data ?: this
    val seed2: FishnetStatsTeamInfo.Doc.Data = team.childrenTennis?.getOrNull(1)?.doc?.firstOrNull()?.data ?: this

    val (firstPlayerTennis, secondPlayerTennis) = if (team1 != null && team2 != null) {
        val mediumName = team.mediumname?.split("/")?.map { it.trim() }
        val namesSplitted = team1.name.split(",")
        // The first child's name is read as the part before the comma plus the part after it. From
        // the part after the comma, every character except capital letters, hyphens and spaces is
        // removed, so "John A" becomes "J A".
        val firstAndLast = TextJoiner.joinThree(namesSplitted.firstOrNull()?.trim() ?: "",
            " ",
            namesSplitted.getOrNull(1)?.trim()?.replace(Regex("[^A-Z\\- ]*"), "") ?: ""
        )

        // If the last medium-name part contains that name, the players are swapped, so player1
        // comes from the second child.
        if (mediumName?.lastOrNull()?.contains(firstAndLast) == true) {
            Pair(team2.makeTennisPlayer(seed2), team1.makeTennisPlayer(seed1))
        } else {
            Pair(team1.makeTennisPlayer(seed1), team2.makeTennisPlayer(seed2))
        }
    } else {
        // With fewer than two children there is one player, taken from whichever child exists or
        // else from the team itself, and player2 stays null.
        Pair((team1 ?: team2 ?: team).makeTennisPlayer(this), null)
    }
    // A seed passed in takes precedence over the team's own seed.
    return TennisTeam(
        id = team.uid ?: team._id,
        name = team.name,
        mediumName = team.mediumname,
        abbr = team.abbr,
        country = team.cc?.make(),
        seed = seed ?: team.seed?.make(),
        player1 = firstPlayerTennis,
        player2 = secondPlayerTennis,
        sportType = FishnetSportId.makeFromId(team._sid).type
    )
}

/**
 * A missing or non-numeric seeding string gives a null value.
 */
fun FishnetSeed.make(): Seed = Seed(
    name = type,
    value = seeding?.toIntOrNull(),
    seeded = seeded ?: false, // in the worst case, Nullable will be treated as false
    type = SeedType.getFromString(type_short)
)

/**
 * Only matches of the first doc are converted. The result is null when there is no doc, no data or
 * no matches.
 */
fun FishnetTeamLastNextX.make(sdk: SRSDK): List<Contest>? =
    this.doc.firstOrNull()?.data?.matches?.map { it.make(sdk) }

/**
 * This uses the same split and swap rule as the stats variant, but players come only from children
 * and no seed source is passed.
 */
fun FishnetTeam.makeTennis(seed: Seed? = null): TennisTeam {
    val team1 = children?.getOrNull(0)
    val team2 = children?.getOrNull(1)

    val (firstPlayerTennis, secondPlayerTennis) = if (team1 != null && team2 != null) {
        val mediumName = mediumname?.split("/")?.map { it.trim() }
        val namesSplitted = team1.name.split(",")
        val firstAndLast = TextJoiner.joinThree(namesSplitted.firstOrNull()?.trim() ?: "",
            " ",
            namesSplitted.getOrNull(1)?.trim()?.replace(Regex("[^A-Z\\- ]*"), "") ?: ""
        )

        if (mediumName?.lastOrNull()?.contains(firstAndLast) == true) {
            Pair(team2.makeTennisPlayer(), team1.makeTennisPlayer())
        } else {
            Pair(team1.makeTennisPlayer(), team2.makeTennisPlayer())
        }
    } else {
        Pair((team1 ?: team2 ?: this).makeTennisPlayer(), null)
    }
    return TennisTeam(
        id = uid ?: _id,
        name = name,
        mediumName = mediumname,
        abbr = abbr,
        country = cc?.make(),
        seed = seed ?: this.seed?.make(),
        player1 = firstPlayerTennis,
        player2 = secondPlayerTennis,
        sportType = FishnetSportId.makeFromId(_sid).type
    )
}
