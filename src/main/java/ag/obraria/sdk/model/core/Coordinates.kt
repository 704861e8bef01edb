/*
 * Holds a latitude and longitude pair in which either value may be null.
 */
package ag.obraria.sdk.model.core

data class Coordinates(val latitude: Double?, val longitude: Double?)
