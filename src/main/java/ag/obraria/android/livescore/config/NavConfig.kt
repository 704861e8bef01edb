package ag.obraria.android.livescore.config

import ag.obraria.android.livescore.mvvm.models.HeaderItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * NavConfig - Navigation configuration
 *
 * This class represents the configuration for a navigation item in the app.
 * It contains information about the navigation item's behavior and appearance.
 *
 * Properties:
 * - dxpIdentifier: Unique identifier for the navigation item
 * - linkType: LinkType string identifier
 * - dxpSlug: DXP page slug
 * - titleText: Optional fixed title text
 * - headerItems: List of header menu items for the page
 * - nativeAppIdentifier: Native app identifier
 * - sideMenuLogo: Optional drawable resource ID for navigation logo
 * - internalWebViewUrl: Internal webview URL
 * - icon: Icon drawable resource ID
 * - title: String resource ID for the title
 * - activeIcon: Icon drawable resource ID for active state
 * - subtitle, subtitleLink: Optional header subtitle and its link (shown only when both are set)
 */
data class NavConfig(
    val dxpIdentifier: String = "",

    val linkType: String = "",

    val dxpSlug: String? = null,

    val titleText: String? = null,
    val headerItems: List<HeaderItem> = listOf(),

    val nativeAppIdentifier: String = "",

    @DrawableRes
    val sideMenuLogo: Int? = null,

    val internalWebViewUrl: String = "",

    @DrawableRes
    val icon: Int,
    @StringRes
    val title: Int? = null,
    @DrawableRes
    val activeIcon: Int,
    val subtitle: String = "",
    val subtitleLink: String = ""
) : Serializable
