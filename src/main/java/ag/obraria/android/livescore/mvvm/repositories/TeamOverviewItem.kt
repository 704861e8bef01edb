/*
 * Immutable team summary holding an id, name, logo URL and subscription flag.
 */
package ag.obraria.android.livescore.mvvm.repositories

data class TeamOverviewItem(
    val teamId: String,
    val teamName: String,
    val teamLogoUrl: String,
    val isSubscribed: Boolean
)
