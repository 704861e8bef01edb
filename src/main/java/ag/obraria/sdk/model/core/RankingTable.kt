/*
 * Table model whose change tracking looks only at its rows: valuesEqual compares tableItems alone,
 * so a change to name, stage or any other field does not count as a value change.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable
import ag.obraria.sdk.cache.TrackingExtensions.equalTo

data class RankingTable(
    override val id: Long,
    val parentTableId: Long? = null,
    val name: String,
    val groupName: String? = null,
    val stage: Stage? = null,
    val tableItems: List<RankingTableItem> = listOf(),
    val seasonType: SeasonType? = null
) : ObrariaModel(), Trackable {

    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is RankingTable &&
                tableItems.equalTo(trackable.tableItems)
    }

    /**
     * Computed once on first read, from the id and the sum of the item keys that parse as Int; for
     * example, id 5 with item keys "12" and "30" gives "5|42".
     */
    override val trackingKey by lazy<String> {
        id.toString() + "|" + tableItems.mapNotNull { it.trackingKey.toIntOrNull() }.sum()
    }
}
