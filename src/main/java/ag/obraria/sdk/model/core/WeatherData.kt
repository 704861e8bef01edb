/*
 * Holds one set of weather readings; all seven fields are nullable, so any may be missing.
 */
package ag.obraria.sdk.model.core

data class WeatherData(
    val humidity: Double?,
    val rainfall: Boolean?,
    val airTemp: Double?,
    val pressure: Double?,
    val trackTemp: Double?,
    val windDirection: Int?,
    val windSpeed: Double?
)
