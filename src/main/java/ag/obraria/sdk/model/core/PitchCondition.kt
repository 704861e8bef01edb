/*
 * Pitch conditions keyed by integer code; getFrom returns null for null or unknown codes.
 */
package ag.obraria.sdk.model.core

enum class PitchCondition(internal val id: Int) {
    GOOD(1),
    MEDIUM(2),
    BAD(3);

    companion object {

        internal fun getFrom(integer: Int?) = values().find { it.id == integer }
    }
}
