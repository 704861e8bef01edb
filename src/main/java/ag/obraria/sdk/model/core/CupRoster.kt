/*
 * Describes a cup competition: its name, whether it is active, its round sets, its rounds and its
 * teams. It has no mutable links, so equals and hashCode cover every field.
 */
package ag.obraria.sdk.model.core

public data class CupRoster(
    override val id: Long,
    val name: String,
    val active: Boolean,
    val cupRoundSets: List<CupRoundSet>,
    val cupRounds: List<CupRound>,
    val teams: List<Team>,
) : ObrariaModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CupRoster) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (active != other.active) return false
        // Lists compare element by element, so the order of round sets, rounds and teams affects
        // equality.
        if (cupRoundSets != other.cupRoundSets) return false
        if (cupRounds != other.cupRounds) return false
        if (teams != other.teams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name.hashCode())
        result = 31 * result + (active.hashCode())
        result = 31 * result + (cupRoundSets.hashCode())
        result = 31 * result + (cupRounds.hashCode())
        result = 31 * result + teams.hashCode()
        return result
    }

}
