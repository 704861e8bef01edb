/*
 * A fact message that the cache can track by its id.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.cache.Trackable

data class FunFact(override val id: Long,
                   val message: String): ObrariaModel(), Trackable {

    /**
     * Computed from id once on first access, so id 42 gives the key "42".
     */
    override val trackingKey: String by lazy { id.toString() }

    /**
     * Compares message only, not id; a null or non-FunFact argument gives false.
     */
    override fun valuesEqual(trackable: Trackable?): Boolean {
        return trackable != null && trackable is FunFact && message == trackable.message
    }
}
