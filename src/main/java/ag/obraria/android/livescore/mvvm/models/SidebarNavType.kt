/*
 * Sealed to two entry shapes, so a when over SidebarNavType can cover both without an else branch.
 */
package ag.obraria.android.livescore.mvvm.models

import ag.obraria.android.livescore.config.NavConfig

sealed interface SidebarNavType {

    data class SidebarNavConfig(
        val id: Long,
        val title: Int,
        val extra: TournamentExtra
    ) : SidebarNavType

    data class SidebarNaviConfigDxp(
        val navConfig: NavConfig
    ) : SidebarNavType
}
