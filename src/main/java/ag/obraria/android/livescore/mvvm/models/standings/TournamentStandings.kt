/*
 * Pairs a tournament name with its ordered rows. Equality compares the name, then the items
 * element by element in order through RankingTableItem.equals, so the same rows in another order
 * are not equal.
 */
package ag.obraria.android.livescore.mvvm.models.standings

data class TournamentStandings(
    val name: String = "",
    val items: List<RankingTableItem> = emptyList(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TournamentStandings) return false

        if (name != other.name) return false
        return items == other.items
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = buildString(48) {
        append("TournamentStandings(name=")
        append(name)
        append(", items=")
        append(items)
        append(")")
    }
}
