/*
 * Pairs FishnetPlayer values for home and away, and either side decodes to null when absent.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable data class HomeAwayPlayers(val home: FishnetPlayer? = null, val away: FishnetPlayer? = null)
