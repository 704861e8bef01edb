/*
 * Holds nullable home and away integers, and toResult passes them to Result with its last two
 * arguments null.
 */
package ag.obraria.sdk.model.internal

import ag.obraria.sdk.model.core.Result
import kotlinx.serialization.Serializable

@Serializable
data class HomeAwayIntValue(val home: Int? = null, val away: Int? = null) {
  fun toResult(): Result = Result(home, away, null, null)
}
