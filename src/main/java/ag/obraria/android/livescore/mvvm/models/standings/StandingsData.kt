/*
 * Wraps the tournament tables with a flag marking that no standings exist; the list and the flag
 * are independent, and equals, hashCode and toString cover both.
 */
package ag.obraria.android.livescore.mvvm.models.standings

data class StandingsData(
    val standingsList: List<TournamentStandings>? = null,
    val noDataAvailable: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandingsData) return false

        if (standingsList != other.standingsList) return false
        return noDataAvailable == other.noDataAvailable
    }

    override fun hashCode(): Int {
        // A null list hashes as 0.
        var result = standingsList?.hashCode() ?: 0
        result = 31 * result + noDataAvailable.hashCode()
        return result
    }

    /**
     * 48 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(48) {
        append("StandingsData(standingsList=")
        append(standingsList)
        append(", noDataAvailable=")
        append(noDataAvailable)
        append(")")
    }
}
