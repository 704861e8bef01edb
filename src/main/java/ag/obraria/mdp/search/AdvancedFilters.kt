/*
 * Groups optional boosters, filters and sorts; any list may be null.
 */
package ag.obraria.mdp.search

data class AdvancedFilters(
    val boosters: List<ScoredSearchItem<*>>? = null,
    val filters: List<SearchItem<*>>? = null,
    val sorts: List<ResultSorting>? = null,
)
