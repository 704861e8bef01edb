/*
 * Holds a venue name and capacity, both defaulting to empty strings.
 */
package ag.obraria.android.livescore.mvvm.models

data class Venue(
    val name: String = "",
    val capacity: String = ""
)
