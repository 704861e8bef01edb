/*
 * A named, typed period score holding an Int per Long key, implementing Trackable: trackingKey is
 * built from name and type only, while valuesEqual looks only at the result map.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable

data class PeriodScore(
    val name: String,
    val type: ContestStatusType?,
    val result: Map<Long, Int>
) : Trackable {

    /**
     * Computed once on first access; a null type is written as the text null, giving for example
     * "1st|null".
     */
    override val trackingKey by lazy {
        name + "|" + type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodScore) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = name.hashCode()
        hash = 31 * hash + (type?.hashCode() ?: 0)
        hash = 31 * hash + result.hashCode()

        return hash
    }

    override fun toString(): String {
        val sb = StringBuilder("PeriodScore(name=").append(name)
            .append(", type=").append(type)
            .append(", result=")

        return sb.append(result).append(")").toString()
    }

    /**
     * Ignores name and type: true only if both maps have the same size and every key here maps to
     * an equal value there, so {1=2} against {3=2} is false because key 1 is absent from the other
     * map.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable is PeriodScore && result.size == trackable.result.size &&
                !result.any { entry ->
                    !(trackable.result.keys.find { it == entry.key }.let { trackable.result[it] } == entry.value)
                }
    }
}
