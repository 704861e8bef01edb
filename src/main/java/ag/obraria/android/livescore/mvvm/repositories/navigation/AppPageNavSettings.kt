/*
 * Serializable navigation settings whose fields default to empty strings when absent.
 */
package ag.obraria.android.livescore.mvvm.repositories.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class AppPageNavSettings(
    val sideMenuLogoName: String? = "",
    val internalWebViewUrl: String? = ""
)
