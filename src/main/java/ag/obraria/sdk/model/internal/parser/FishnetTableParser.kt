/*
 * Converts a feed table into a RankingTable whose rows each become a team, an optional
 * promotion/relegation entry and a list of statistics. Each row is first copied into a mutable
 * map, and the known keys are removed from it, so every key left over becomes one statistic.
 */
package ag.obraria.sdk.model.internal.parser

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.PromotionRelegation
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.RankingTableItem
import ag.obraria.sdk.model.core.RankingTableStatistics
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.PositionData
import ag.obraria.sdk.model.internal.feed.FishnetTable
import ag.obraria.sdk.model.internal.mapping.StatisticsMapping
import ag.obraria.sdk.model.statistics.StatisticsValue
import ag.obraria.sdk.utils.Serializer

/**
 * A null row list gives an empty item list. Rows are copied with toMutableMap because makeItem
 * removes keys from the map it receives.
 */
internal fun FishnetTable.make(type: SportType? = null): RankingTable =
    RankingTable(
        id = _id,
        parentTableId = parenttableid,
        name = name,
        groupName = groupname,
        stage = tournament?.make(type),
        tableItems = tablerows?.map { it.toMutableMap().makeItem() } ?: emptyList()
    )

/**
 * Mutates the given map by removing the "standard" keys
 */
private fun MutableMap<String, JsonElement>.makeItem(): RankingTableItem {
    // A JSON null team or promotion is treated like a missing key, so that field stays null and
    // decoding is skipped.
    val team = remove("team")?.takeIf { it != JsonNull }
    val promotionRelegation = remove("promotion")?.takeIf { it != JsonNull }
    // These keys are removed only so that makeStatistics does not turn them into statistics.
    remove("_id")
    remove("_doc")
    return RankingTableItem(
        team = team?.let { Serializer.json.decodeFromJsonElement(FishnetTeam.serializer(), it).make() },
        statistics = this.makeStatistics(),
        promotionRelegation = promotionRelegation?.let {
            Serializer.json.decodeFromJsonElement(PositionData.serializer(), it).make()
        }
    )
}

private fun MutableMap<String, JsonElement>.makeStatistics(): List<RankingTableStatistics> {
    // streakText is dropped as well. Each remaining entry, in map iteration order, becomes one
    // statistic, and its key serves as both the name and the id for the statistic type lookup.
    remove("streakText")
    val statistics = arrayListOf<RankingTableStatistics>()
    forEach {
        statistics.add(
            RankingTableStatistics(
                name = it.key,
                statisticsValue = StatisticsValue.makeFrom(it.value),
                statisticsType = StatisticsMapping.getRankingStatTypeFromId(it.key)
            )
        )
    }
    return statistics
}
