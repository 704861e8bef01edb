/*
 * Serializable game score; home, away and service each default to null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class Gamescore(val home: Int? = null, val away: Int? = null, val service: String? = null)
