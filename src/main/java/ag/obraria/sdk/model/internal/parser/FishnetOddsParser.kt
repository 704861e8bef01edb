/*
 * Turns Fishnet feed payloads for matches, bookmakers, seasons and sports into the SDK's core
 * Odds, Outcome, Bookmaker and OddsComparison values. Each top-level make resolves the market's
 * OddsType through OddsMapping and hands outcome building to smaller make overloads, which resolve
 * OutcomeType by id or by name. Per-bookmaker deeplinks come from getBookmakerOddUrl, which reads
 * the current sdk.fishnetConfig value at parse time, so links appear only if that config is set
 * before parsing. Missing ids, tbids and prices mostly become -1 sentinels rather than nulls.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.FishnetConfig
import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.Bookmaker
import ag.obraria.sdk.model.core.Odds
import ag.obraria.sdk.model.core.OddsComparison
import ag.obraria.sdk.model.core.OddsType
import ag.obraria.sdk.model.core.Outcome
import ag.obraria.sdk.model.core.OutcomeGeneralType
import ag.obraria.sdk.model.core.OutcomeType
import ag.obraria.sdk.model.internal.FishnetBookmaker
import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetOutcome
import ag.obraria.sdk.model.internal.feed.FishnetBookmakerOdds
import ag.obraria.sdk.model.internal.feed.FishnetSeasonOdds
import ag.obraria.sdk.model.internal.feed.FishnetSportOdds
import ag.obraria.sdk.model.internal.mapping.OddsMapping
import ag.obraria.sdk.utils.warningLog

/**
 * The name falls back from the feed name to defaultName, then to the resolved outcome type's
 * default name. For example, id "1" is looked up as 1 within the given odds type, while a missing
 * or non-numeric id is looked up as -1.
 */
internal fun FishnetOutcome.make(type: OddsType? = null, defaultName: String? = null): Outcome {
    val outcomeType: OutcomeType? = OutcomeType.getFromOddsType(type, id?.toIntOrNull() ?: -1)
    return Outcome(
        id = id?.toLong() ?: -1,
        name = name ?: defaultName ?: outcomeType?.defaultName,
        odds = odds.toDouble(),
        tbid = tbid.toLong(),
        type = outcomeType,
    )
}

/**
 * Each market list must be non-empty, because first() throws otherwise. Every Odds gets
 * idOverride, or else the match _id, as its contest id. Best and average entries whose key has no
 * available odds are dropped by mapNotNull.
 */
fun FishnetMatch.makeOddsComparison(sdk: SRSDK, idOverride: Long? = null): OddsComparison {
    // Odds grouped by the key of the first odds type of each market
    val allOdds = odds?.map { doc ->
        doc.value.first().key to doc.value.first().make(sdk, idOverride ?: _id)
    }?.groupBy { it.first }?.mapValues { value -> value.value.map { it.second } } ?: emptyMap()
    return OddsComparison(
        availableOdds = allOdds.values.flatten(),
        bestOdds = bestOddsMini
            ?.mapNotNull {
                // Only the first Odds under a key serves as the template. If two bookmakers both
                // offer key X, the first one's id, type, extra and contest are kept, and the
                // prices come from the mini entry.
                val odds = allOdds[it.key]?.firstOrNull()
                // replaceOddsOutcomes clears the bookmaker and link and leaves the outcome types
                // null. It names the outcomes from the template's general type and skips the draw
                // when the mini draw is exactly 0.0.
                return@mapNotNull odds?.replaceOddsOutcomes(it.value)
            } ?: emptyList(),
        averageOdds = avgOdds
            ?.mapNotNull {
                val odds = allOdds[it.key]?.firstOrNull()
                return@mapNotNull odds?.replaceOddsOutcomes(it.value)
            } ?: emptyList(),
    )
}

/**
 * Reads only the first doc and the first contest group in its data. Each bet's map key becomes its
 * fallback id. The result is null when doc is empty or getData() returns null.
 */
fun FishnetBookmakerOdds.make(sdk: SRSDK) = doc.firstOrNull()?.getData()?.values?.firstOrNull()?.map { i ->
    i.value.make(sdk, i.key)
}

/**
 * Keeps every contest group, keyed by its map key. associate keeps the last pair when keys repeat.
 */
fun FishnetBookmakerOdds.makeWithContests(sdk: SRSDK) = doc.firstOrNull()?.getData()?.map {
    val odds = it.value.map { d ->
        d.value.make(sdk, d.key)
    }
    return@map (it.key to odds)
}?.associate { it.first to it.second }

/**
 * The Odds id is the numeric oddstypeid, or contestId when that id is missing or non-numeric.
 * Decimal commas are normalised in extra: hcp "1,5" gives "1.5", and hcp "-1" with extra "2,5"
 * gives "2.5".
 */
fun FishnetBookmakerOdds.Doc.Bet.make(sdk: SRSDK, contestId: Long): Odds {
    val oddsType = OddsMapping.INSTANCE.getOddsTypeFromId(oddstypeid?.toIntOrNull())
    return Odds(
        id = oddstypeid?.toLongOrNull() ?: contestId,
        outcomes = getOutcomes()?.values?.map {
            // Passing the resolved oddsType lets each outcome id be matched within this market's
            // outcome set.
            it.make(oddsType)
        },
        active = active,
        marketType = oddstype,
        type = oddsType,
        // The handicap value takes precedence over extra; blank or "-1" counts as missing
        extra = hcp?.value?.takeIf { it.isNotBlank() && it != "-1" }?.replace(",", ".") ?: extra?.takeIf { it.isNotBlank() && it != "-1" }?.replace(",", "."),
        bookmaker = bookmakerid?.let { Bookmaker(id = it, name = null, url = null) },
        bookmakerOddUrl = getBookmakerOddUrl(
            config = sdk.fishnetConfig.value, bookmakerId = bookmakerid,
            matchId = matchid, oddsTypeId = oddstypeid?.toIntOrNull(),
        ),
        contestId = matchid,
    )
}

/**
 * Season odds are always treated as active three-way markets with no bookmaker or link. The season
 * entry's _id is used as both the Odds id and the contestId.
 */
fun FishnetSeasonOdds.make(): List<Odds>? =
    doc.firstOrNull()?.data?.iseOdds?.map { odds ->
        Odds(
            id = odds.value._id,
            outcomes = odds.value.make(),
            active = true,
            marketType = null,
            type = OddsType.THREE_WAY_ODDS,
            extra = null,
            bookmaker = null,
            bookmakerOddUrl = null,
            contestId = odds.value._id,
        )
    }


/**
 * Outcomes come out in home, away, draw order and share one id. A missing price becomes -1.0, and
 * each type is found by looking up its default name.
 */
fun FishnetSeasonOdds.Doc.Data.SeasonOddsType.make(): List<Outcome> =
    listOf(
        Outcome(
            id = _id,
            name = OutcomeGeneralType.HOME_AWAY_ODDS_OUTCOME.defaultHomeName,
            odds = odds?.home ?: -1.0,
            tbid = -1L,
            type = OutcomeType.getFromName(OutcomeGeneralType.HOME_AWAY_ODDS_OUTCOME.defaultHomeName),
        ),
        Outcome(
            id = _id,
            name = OutcomeGeneralType.HOME_AWAY_ODDS_OUTCOME.defaultAwayName,
            odds = odds?.away ?: -1.0,
            tbid = -1L,
            type = OutcomeType.getFromName(OutcomeGeneralType.HOME_AWAY_ODDS_OUTCOME.defaultAwayName),
        ), Outcome(
            id = _id,
            name = OutcomeGeneralType.HOME_AWAY_ODDS_OUTCOME.defaultDrawName,
            odds = odds?.draw ?: -1.0,
            tbid = -1L,
            type = OutcomeType.getFromName(OutcomeGeneralType.HOME_AWAY_ODDS_OUTCOME.defaultDrawName),
        )
    )

/**
 * Emits one single-outcome Odds per side, in home, draw, away order, each credited to its own
 * bookmaker. The link here is the bare bookmakerOddsRoute, not a built deeplink. With no draw, the
 * draw Odds is still emitted, with price 0.0 and a null bookmaker.
 */
fun FishnetMatch.BestOdds.make(sdk: SRSDK): List<Odds> {
    // A single type, resolved from oddstypeid, is applied to all three outcomes regardless of
    // side.
    val outcomeType = OutcomeType.getFromId(oddstypeid)
    val oddsType = OddsMapping.INSTANCE.getOddsTypeFromId(oddstypeid.toInt())
    val url = sdk.fishnetConfig.value?.bookmakerOddsRoute
    return listOf(
        Odds(
            id = -1L,
            outcomes = listOf(
                Outcome(
                    id = -1L,
                    name = "Home",
                    odds = home.odds,
                    tbid = -1L,
                    type = outcomeType
                )
            ),
            active = true,
            marketType = null,
            bookmaker = home.bookmaker.make(),
            type = oddsType,
            extra = null,
            bookmakerOddUrl = url,
            contestId = null
        ),
        Odds(
            id = -1L,
            outcomes = listOf(
                Outcome(
                    id = -1L,
                    name = "Draw",
                    odds = draw?.odds ?: 0.0,
                    tbid = -1L,
                    type = outcomeType
                )
            ),
            active = true,
            marketType = null,
            bookmaker = draw?.bookmaker?.make(),
            type = oddsType,
            extra = null,
            bookmakerOddUrl = url,
            contestId = null
        ),
        Odds(
            id = -1L,
            outcomes = listOf(
                Outcome(
                    id = -1L,
                    name = "Away",
                    odds = away.odds,
                    tbid = -1L,
                    type = outcomeType
                )
            ),
            active = true,
            marketType = null,
            bookmaker = away.bookmaker.make(),
            type = oddsType,
            extra = null,
            bookmakerOddUrl = url,
            contestId = null
        )
    )
}

fun FishnetBookmaker.make(): Bookmaker {
    return Bookmaker(
        id = _id,
        name = name,
        url = url
    )
}

/**
 * Flattens every group in the first doc's data into one list, and each entry's key becomes the
 * Odds id. Unlike bet parsing, extra is always null and active is always true.
 */
fun FishnetSportOdds.make(sdk: SRSDK): List<Odds>? =
    doc.firstOrNull()?.data?.values?.flatMap { odd ->
        odd.map { matchOddsWrapper ->
            val outcomeType = OddsMapping.INSTANCE.getOddsTypeFromId(matchOddsWrapper.value.oddstypeid?.toInt())
            Odds(
                id = matchOddsWrapper.key.toLong(),
                outcomes = matchOddsWrapper.value.getOutcomes()?.values?.map {
                    it.make(type = outcomeType)
                },
                active = true,
                type = outcomeType,
                marketType = matchOddsWrapper.value.oddstype,
                extra = null,
                bookmaker = matchOddsWrapper.value.bookmakerid?.let { Bookmaker(id = it, name = null, url = null) },
                bookmakerOddUrl = getBookmakerOddUrl(
                    config = sdk.fishnetConfig.value,
                    bookmakerId = matchOddsWrapper.value.bookmakerid,
                    matchId = matchOddsWrapper.value.matchid,
                    oddsTypeId = matchOddsWrapper.value.oddstypeid?.toIntOrNull(),
                ),
                contestId = matchOddsWrapper.value.matchid,
            )
        }
    }


// Builds the bookmaker deeplink; null when an id is missing or deeplinking isn't configured
internal fun getBookmakerOddUrl(
    config: FishnetConfig?,
    bookmakerId: Long?,
    matchId: Long?,
    oddsTypeId: Int?
): String? {
    // All three ids are needed for the query. When any is null, the function returns null before
    // the config is read, so no warning is logged.
    if (bookmakerId == null || matchId == null || oddsTypeId == null) return null

    return config?.bookmakerOddsHost?.let { deeplink ->
        buildString {
            append("https://$deeplink/")
            append("${config.bookmakerOddsRoute?.let { route -> "$route/" } ?: ""}?bookmaker=$bookmakerId")
            append("&match=$matchId")
            append("&oddstype=$oddsTypeId")
            append("&redirect=true")
        }
    } ?: run {
        warningLog("Deeplinking to bookmakers is not enabled/set on the MDP for this app.")
        null
    }
}

/**
 * The type is resolved from the display name, so any name passed in must be one that
 * OutcomeType.getFromName recognises. A missing tbid becomes -1.
 */
fun FishnetMatch.OddsType.OddsOutcome.make(name: String) =
    Outcome(
        id = -1L,
        name = name,
        odds = this.odds,
        tbid = this.tbid ?: -1L,
        type = OutcomeType.getFromName(name)
    )

/**
 * Outcome names come from the market's general-type defaults, or lowercase "home"/"away"/"draw"
 * when the type is unknown. A missing draw is dropped by listOfNotNull. The deeplink uses _mid,
 * while contestId is only idOverride.
 */
fun FishnetMatch.OddsType.make(sdk: SRSDK, idOverride: Long?): Odds {
    // A missing oddstypeid is looked up as -1, and the Odds id falls back to -1 as well.
    val outcomeType = OddsMapping.INSTANCE.getOddsTypeFromId(this.oddstypeid?.toInt() ?: -1)
    return Odds(
        id = this.oddstypeid ?: -1L,
        outcomes = listOfNotNull(
            this.home.make(outcomeType?.outcomeGeneralType?.defaultHomeName ?: "home"),
            this.away.make(outcomeType?.outcomeGeneralType?.defaultAwayName ?: "away"),
            this.draw?.make(outcomeType?.outcomeGeneralType?.defaultDrawName ?: "draw"),
        ),
        active = true,
        type = outcomeType,
        marketType = this.type,
        bookmaker = Bookmaker(id = bookmaker._id, name = bookmaker.name, url = bookmaker.url),
        bookmakerOddUrl = getBookmakerOddUrl(
            config = sdk.fishnetConfig.value, bookmakerId = bookmaker._id,
            matchId = _mid, oddsTypeId = this.oddstypeid?.toInt()
        ),
        extra = this.extra?.replace(",", "."),
        contestId = idOverride
    )
}

// A draw value of 0.0 means the market has no draw outcome
private fun Odds.replaceOddsOutcomes(mini: FishnetMatch.OddsMini) = Odds(
    id = this.id,
    outcomes = listOfNotNull(
        Outcome(
            id = -1L,
            name = this.type?.outcomeGeneralType?.defaultHomeName ?: "home",
            odds = mini.home,
            tbid = -1L,
            type = null
        ),
        Outcome(
            id = -1L,
            name = this.type?.outcomeGeneralType?.defaultAwayName ?: "away",
            odds = mini.away,
            tbid = -1L,
            type = null
        ),
        if (mini.draw == 0.0) null else Outcome(
            id = -1L,
            name = this.type?.outcomeGeneralType?.defaultDrawName ?: "draw",
            odds = mini.draw,
            tbid = -1L,
            type = null
        )
    ),
    active = this.active,
    marketType = this.marketType,
    type = this.type,
    extra = this.extra,
    bookmaker = null,
    bookmakerOddUrl = null,
    contestId = this.contestId
)
