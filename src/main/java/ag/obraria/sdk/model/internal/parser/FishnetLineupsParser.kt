/*
 * Converts parsed squad and usual-lineup feed data into the SDK's MatchLineups, TeamLineup and
 * Player models. The match-level make picks a lineup for each side in turn: the current starting
 * lineup if present, otherwise the previous match's lineup marked unconfirmed. TeamLineups.make
 * maps starting players and substitutes, preferring a full record from the player map keyed by
 * player id and falling back to the minimal entry.
 */
package ag.obraria.sdk.model.internal.parser

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Manager
import ag.obraria.sdk.model.core.MatchLineups
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.Position
import ag.obraria.sdk.model.core.PositionType
import ag.obraria.sdk.model.core.TeamLineup
import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.feed.FishnetMatchSquads
import ag.obraria.sdk.model.internal.feed.FishnetStatsTeamUsualLineup

fun FishnetMatchSquads.Doc.Data.make(): MatchLineups? {
    // The sport type is resolved once from the match's _sid and passed down so every position is
    // classified for that sport.
    val sportType = FishnetSportId.makeFromId(this.match._sid).type

    // Without a starting lineup, the previous match's lineup is used as unconfirmed
    val home = when {
        this.home.startingLineup != null -> this.home.make(this.getPlayers(), confirmed = true, sportType = sportType)
        this.getPrevious()?.home?.startingLineup != null -> this.getPrevious()?.home?.make(
            players = this.getPlayers(),
            manager = this.home.manager?.let { it.makeManager() },
            confirmed = false,
            sportType = sportType
        )
        else -> null
    }
    val away = when {
        this.away.startingLineup != null -> this.away.make(this.getPlayers(), confirmed = true, sportType = sportType)
        this.getPrevious()?.away?.startingLineup != null -> this.getPrevious()?.away?.make(
            players = this.getPlayers(),
            manager = this.away.manager?.let { it.makeManager() },
            confirmed = false,
            sportType = sportType
        )
        else -> null
    }
    // Null only when neither side has a lineup; one missing side still yields MatchLineups with
    // that side null.
    return if (home != null || away != null) {
        MatchLineups(home, away)
    } else {
        null
    }
}

fun FishnetMatchSquads.Doc.Data.TeamLineups.make(
    players: Map<Long, FishnetPlayer>? = null,
    manager: Manager? = null,
    confirmed: Boolean? = null,
    sportType: SportType
): TeamLineup {
    // The lineup's own manager takes precedence over the passed one, so for a previous-match
    // lineup the current match's manager is used only when the previous lineup has none.
    return TeamLineup(
        manager = this.manager?.let { it.makeManager() } ?: manager,
        formation = startingLineup?.formation,
        startinglineup =
        startingLineup?.players?.map { player ->
            players?.get(player.playerid)?.let { it.make(player, sportType) } ?: player.make(sportType)
        } ?: emptyList(),
        substitutes = substitutes?.map { player ->
            players?.get(player.playerid)?.let { it.make(player, sportType) } ?: player.make(sportType)
        } ?: emptyList(),
        isCurrent = confirmed
    )
}

fun FishnetStatsTeamUsualLineup.Doc.make(): TeamLineup {
    // Entries whose make returns null are dropped; a usual lineup carries no manager or
    // substitutes, and isCurrent stays null.
    return TeamLineup(
        manager = null,
        formation = getData()?.formation,
        startinglineup = getData()?.players?.map { it.make() }?.filterNotNull() ?: emptyList(),
        substitutes = emptyList(),
        isCurrent = null
    )
}

fun FishnetMatchSquads.Doc.Data.TeamLineups.MinimalPlayer.make(sportType: SportType): Player {
    return Player(
        id = playerid,
        name = playername,
        position = pos?.let {
            // Uses -1 as the position id and repeats the raw pos string in three text fields,
            // while the type is classified from that same string.
            Position(-1L, PositionType.getFrom(it, sportType), it, it, it, order)
        },
        shirtNumber = shirtnumber
    )
}
