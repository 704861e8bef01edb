/*
 * Holds address lines, city, state, postal and country codes and coordinates for a location; every
 * field is nullable.
 */
package ag.obraria.mobile.sdk.synergysports.model.match

data class Address(
    val address: String?,
    val addressSecondary: String?,
    val addressTertiary: String?,
    val city: String?,
    val countryCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val postalCode: String?,
    val state: String?
)
