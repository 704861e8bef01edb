/*
 * Holds weather readings as a kotlinx-serializable record, where each reading is optional and
 * decodes to null when absent.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class WeatherDTO(
    val humidity: Double? = null,
    val rainfall: Boolean? = null,
    val airTemp: Double? = null,
    val pressure: Double? = null,

    val trackTemp: Double? = null,
    val windDirection: Int? = null,
    val windSpeed: Double? = null,
    @Required
    val hash: Int? = 0
)
