/*
 * Builds a cup roster from a cup-brackets feed. Each round set is turned into rounds, and each
 * round into blocks of contests. Once every block exists, the roster function links blocks to each
 * other by their parent and child ids. It also collects the teams found in the blocks, keeping one
 * team per id.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.CupBlock
import ag.obraria.sdk.model.core.CupRoster
import ag.obraria.sdk.model.core.CupRound
import ag.obraria.sdk.model.core.CupRoundSet
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.internal.feed.FishnetStatsCupBrackets

import korlibs.time.DateFormat
import korlibs.time.parse

internal fun FishnetStatsCupBrackets.make(sdk: SRSDK): CupRoster {
    val df = DateFormat("yyyy-MM-dd HH:mm:ss")

    // When the document list is empty or has more than one entry, this is null and the result is
    // an empty roster with id -1, an empty name and active false.
    val doc = doc.singleOrNull()

    var roundSetMap = doc?.data?.roundsets?.map { (rsKey, rsValue) ->
        val roundSetId = rsKey.toLong()
        roundSetId to rsValue.make(sdk)
    }?.toMap()

    val cupId = doc?.data?.cup?._id ?: -1
    val cupName = doc?.data?.cup?.name ?: ""
    val isCurrent = doc?.data?.cup?.let {
        // A missing start counts as 0 and a missing end also counts as 0, so a cup without an end
        // date is never active, because no current time is below 0.
        val startTime = it.start?.let { df.parse(it).utc.unixMillisLong } ?: 0
        val endTime = it.end?.let { df.parse(it).utc.unixMillisLong } ?: 0
        val currentTime = sdk.accurateTimeProvider.getAccurateTime().unixMillisLong
        startTime <= currentTime && currentTime < endTime
    } ?: false

    if (roundSetMap == null) { roundSetMap = mapOf() }

    // Gathers the blocks of every round in every round set into one flat list.
    val blocks = roundSetMap.values.map { it.cupRounds.map { it.blocks }}.flatten().flatten()
    // Teams are keyed by id, so when a team appears in several blocks, the entry seen last is
    // kept.
    val teams = blocks.mapNotNull{ listOf(it.home, it.away) }.flatten().filterNotNull().map{ it.id to it }.toMap()

    blocks.forEach {
        val block = it
        // Linking waits until all blocks are built, so a parent or child id can resolve to a block
        // in any round set of the cup.
        block.parents = blocks.filter { it.id in block.parentIds }
        block.children = blocks.filter { it.id in block.childrenIds }
    }

    return CupRoster(
        id = cupId,
        name = cupName,
        active = isCurrent,
        cupRoundSets = roundSetMap.values.asSequence().toList(),
        cupRounds = roundSetMap.values.map { it.cupRounds }.flatten(),
        teams = teams.values.asSequence().toList(),
    )
}

internal fun FishnetStatsCupBrackets.Doc.Data.FishnetRoundSet.make(sdk: SRSDK): CupRoundSet {
    val roundSetId = _id
    val roundSetType = roundsettype ?: ""
    val roundSetNumber = roundsetnumber?.toInt() ?: -1
    val firstMatchDate = if (firstmatchdate != null) firstmatchdate.utcLong() else null
    val lastMatchDate = if (lastmatchdate != null) lastmatchdate.utcLong() else null

    // Round keys are parsed as Int, so a non-numeric key throws.
    var rounds = rounds?.mapKeys { it.key.toInt() }?.map { (k, v) ->
        k to make(v, sdk)
    }?.toMap()

    if (rounds == null) {
        rounds = mapOf()
    }

    // Rounds are linked to their neighbours in descending key order
    rounds.toList().sortedByDescending { it.first }.forEachIndexed { idx, it ->
        val roundIdx = it.first

        if (idx > 0) {
            // In descending order the entry at idx-1 has the next higher key. For keys 1, 2 and 3,
            // round 2 gets round 3 as its parent and round 1 as its child.
            rounds[roundIdx]?.parentCupRound = rounds[rounds.keys.toList().sortedByDescending { it }[idx-1]]
        }

        if (idx < rounds.keys.size - 1) {
            rounds[roundIdx]?.childCupRound = rounds[rounds.keys.toList().sortedByDescending { it }[idx+1]]
        }
    }

    return CupRoundSet(
        id = roundSetId,
        order = roundSetNumber,
        name = roundSetType,
        cupRounds = rounds.values.toList(),
        startDate = firstMatchDate,
        endDate = lastMatchDate
    )
}

private fun make(round: FishnetStatsCupBrackets.Doc.Data.FishnetRoundSet.FishnetRound, srsdk: SRSDK): CupRound {
    val roundId = round.round?._id ?: -1
    // Uses the long name, then the plain name, then an empty string.
    val longName = round.round?.longname ?: round.round?.name ?: ""
    val shortName = round.round?.shortname ?: ""
    val firstMatchDate = if (round.round?.firstmatchdate != null) round.round.firstmatchdate?.utcLong() else null
    val lastMatchDate = if (round.round?.lastmatchdate != null) round.round.lastmatchdate.utcLong() else null
    // Blocks with no contests are dropped from the round.
    val blocks = round.getBlocks()?.map { it.value.make(srsdk)}?.filter{ it.matches.isNotEmpty() }

    return CupRound(
        id = roundId,
        name = longName,
        shortName = shortName,
        startDate = firstMatchDate,
        endDate = lastMatchDate,
        blocks = blocks ?: listOf()
    )
}
internal fun FishnetStatsCupBrackets.Doc.Data.FishnetRoundSet.FishnetRound.FishnetBracketRound.make(sdk: SRSDK): CupBlock {
    // The bracket round's own id becomes the block id.
    val matchId = _id
    val parentIds = parents ?: listOf()
    val childrenIds = children ?: listOf()

    var homeTeamWithRequestedRoster: Team? = null
    var awayTeamWithRequestedRoster: Team? = null
    var matches: List<Contest>? = null
    var currentWinner: Team? = null

    if (this.matches != null) {
        matches = this.matchesMap?.mapNotNull {
            val contest = it.value.make(sdk)

            // Home and away are taken from each contest in turn until a winner is found. After
            // that, the teams of the contest that produced the winner are kept.
            if (currentWinner == null) {
                val home = it.value.teams?.home?.make()
                val away = it.value.teams?.away?.make()
                val winnerId = teamidwinner?.toLong()
                // The winner id is compared with the bracket round's home and away ids. An id that
                // matches neither leaves the winner null.
                currentWinner = when (winnerId) {
                    null -> null
                    teamidhome -> home
                    teamidaway -> away
                    else -> null
                }

                homeTeamWithRequestedRoster = home
                awayTeamWithRequestedRoster = away
            }

            contest
        }
    }

    return CupBlock(
        id = matchId,
        matches = matches ?: listOf(),
        winner = currentWinner,
        home = homeTeamWithRequestedRoster,
        away = awayTeamWithRequestedRoster
    ).apply {
        // The ids are stored after construction so the roster function can later turn them into
        // parent and child block references.
        this.parentIds = parentIds
        this.childrenIds = childrenIds
    }
}
