/*
 * A sport whose identity rests on its id and type alone.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.SportType

data class Sport(
        override val id: Long,
        val name: String,
        val type: SportType,
        val hasLiveCoverage: Boolean
) : ObrariaModel() {
    /**
     * Hash comes from the id truncated to Int, which stays consistent with equals because equal
     * sports share an id.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    override fun equals(other: Any?): Boolean =
        if (other == null) false
        else if (other !is Sport) false
        else id == other.id && type == other.type
}
