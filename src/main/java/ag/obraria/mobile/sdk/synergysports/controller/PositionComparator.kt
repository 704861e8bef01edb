/*
 * Orders rounds by ascending sortOrder.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.model.competition.Round

internal class PositionComparator : Comparator<Round> {
    // Rounds without a sort order go last
    override fun compare(first: Round, second: Round): Int {
        // A null ties with an order of exactly Int.MAX_VALUE. For example, orders 3, null and 1
        // sort as 1, 3, null.
        val firstOrder = first.sortOrder ?: Int.MAX_VALUE
        val secondOrder = second.sortOrder ?: Int.MAX_VALUE
        return firstOrder.compareTo(secondOrder)
    }
}
