/*
 * Wraps a display string with a bold flag that defaults to false.
 */
package ag.obraria.android.livescore.mvvm.models.matchdetails

data class InfoValue(
    val value: String,
    val isBold: Boolean = false
)
