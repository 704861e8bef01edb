/*
 * Builds a single-entry map from a season to its contests, using only the first document's data.
 */
package ag.obraria.sdk.model.internal.parser

import obraria.sdk.SRSDK
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonFixtures2

internal fun FishnetStatsSeasonFixtures2.make(sdk: SRSDK): Map<Season, List<Contest>>? {
    val fixturesData = doc.firstOrNull()?.data

    val tournaments = fixturesData?.getTournaments()?.map { it.make() } ?: listOf()

    // Returns null when there is no data to build a season from.
    val season = fixturesData?.let { it.make(loadStages = tournaments) } ?: return null

    val contests = fixturesData.matches?.map { it.make(sdk = sdk) } ?: listOf()

    return mapOf(season to contests)
}
