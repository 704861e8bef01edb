package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow

// Orders rows by position; rows without a position go last.
internal class StandingsPointsComparator : Comparator<StandingsRow> {
    override fun compare(o1: StandingsRow, o2: StandingsRow): Int {
        // A missing position counts as Int.MAX_VALUE. The stable sort keeps such rows in their
        // original order.
        val p1 = o1.position ?: Int.MAX_VALUE
        val p2 = o2.position ?: Int.MAX_VALUE
        return p1.compareTo(p2)
    }
}
