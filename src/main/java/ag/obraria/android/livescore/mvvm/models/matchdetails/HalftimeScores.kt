/*
 * Holds optional first-half and second-half score strings, both defaulting to null.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class HalftimeScores(
    val firstHalf: String? = null,
    val secondHalf: String? = null
)
