package ag.obraria.android.livescore.mvvm.repositories.navigation

import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.SidebarNavigationItem

/**
 * The app's navigation: each sidebar item (competition or link) with the bottom-menu items it
 * shows.
 */
interface GetHblNavigationUseCase {
    fun getAllowedCompetitionIds(): List<String>

    suspend operator fun invoke(): List<Pair<SidebarNavigationItem, List<NavConfig>>>
}

// Compares by icon identifier when one is given, otherwise checks whether the link contains the expected part
internal infix fun Pair<String, String>.matchIdentifiers(mobileIdAndLink: Pair<String, String>) =
    if (mobileIdAndLink.first.isNotEmpty()) mobileIdAndLink.first == first else mobileIdAndLink.second.contains(second)
