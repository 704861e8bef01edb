/*
 * Pitch width and height, compared by value as a data class.
 */
package ag.obraria.sdk.model.core

data class PitchSize(
    val width: Int,
    val height: Int
)
