package ag.obraria.android.livescore.mvvm.models

/**
 * Missing competitor text values are empty strings, never null.
 */
data class HandballTeam (
    val id: String,
    val name: String,
    val abbr: String,
    val country: String,
    val logoUrl: String
)
