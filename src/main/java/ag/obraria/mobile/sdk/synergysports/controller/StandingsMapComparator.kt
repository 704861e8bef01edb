/*
 * Sorts standings entries by the position their round code has in a caller-supplied map.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings

internal class StandingsMapComparator(private val positions: Map<String, Int>) : Comparator<DatacoreStandings> {
    // Standings whose round has no known position sort first
    override fun compare(first: DatacoreStandings, second: DatacoreStandings): Int {
        // For example, with positions R1 to 2 and R2 to 1, R2 sorts before R1.
        return compareValues(positions[first.roundCode], positions[second.roundCode])
    }
}
