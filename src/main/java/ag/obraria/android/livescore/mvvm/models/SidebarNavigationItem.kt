/*
 * A sidebar entry carries a logo resource id and wraps either a Competition or a NavConfig, and
 * the interface extends Serializable.
 */
package ag.obraria.android.livescore.mvvm.models

import java.io.Serializable
import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.competition.Competition

interface SidebarNavigationItem : Serializable {
    val logoRes: Int

    data class CompetitionItem(
        val extra: Competition,
        override val logoRes: Int
    ) : SidebarNavigationItem

    data class DxpItem(
        val navConfig: NavConfig,
        override val logoRes: Int
    ) : SidebarNavigationItem

}
