/*
 * Builds the app's navigation from the remote menu and falls back to the file cache when the menu
 * can't be used. Each bottom-menu item becomes a sidebar entry paired with NavConfigs for its
 * children. The sidebar entry is a competition when one matches the item's link, otherwise a link
 * entry named after the item. Items that yield neither are dropped. Icons and header items are
 * chosen from the icon identifier or from substrings of the link, and every successfully built
 * list is written to the cache before it is returned.
 */
package ag.obraria.android.livescore.mvvm.repositories.navigation

import obraria.android.R
import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.HeaderItem
import ag.obraria.android.livescore.mvvm.models.HeaderItemAction
import ag.obraria.android.livescore.mvvm.models.SidebarNavigationItem
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.navigation.cache.NavigationCache
import ag.obraria.android.livescore.mvvm.repositories.schedule.MatchListPreferences
import ag.obraria.android.livescore.mvvm.repositories.schedule.ScheduleGroupType
import ag.srdxp.domain.menu.GetMenuUseCase

import kotlinx.serialization.json.Json

internal class GetHblNavigationUseCaseImpl(
    private val getMenuUseCase: GetMenuUseCase,
    private val competitionRepository: CompetitionRepository,
    private val navigationCache: NavigationCache,
    matchListPreferences: MatchListPreferences
) : GetHblNavigationUseCase {

    /**
     * Read once when the object is built, so this instance never sees later preference changes; it
     * is false only for BY_MATCH_DAY and becomes the match-list header icon's active state.
     */
    private val savedGrouping = when (matchListPreferences.groupBy) {
        ScheduleGroupType.BY_MATCH_DAY -> false
        else -> true
    }

    override fun getAllowedCompetitionIds(): List<String> {
        // Returns the synergyId of every competition the repository holds, in the repository's
        // order.
        return fetchTournamentsForHandball().map {
            it.synergyId
        }
    }

    private fun fetchTournamentsForHandball(): List<Competition> {
        return competitionRepository.allCompetitions
    }

    override suspend fun invoke(): List<Pair<SidebarNavigationItem, List<NavConfig>>> {
        val competitions = fetchTournamentsForHandball()

        // ignoreUnknownKeys lets the page-settings JSON carry fields that AppPageNavSettings
        // doesn't declare without failing the decode.
        val json = Json {
            ignoreUnknownKeys = true
        }

        val menuResult = getMenuUseCase.fetchSuspended()

        // Without a fresh menu the last cached navigation is used
        if (menuResult.isFailure) {
            return navigationCache.getCachedNavigationFromFile() ?: emptyList()
        }

        val menuItems = menuResult.getOrNull()?.bottomMenu

        if (menuItems == null || menuItems.isEmpty()) {
            // A successful menu that lacks a bottom menu, or has an empty one, also falls back to
            // the cache, so the cache write below runs only when the menu had at least one item.
            return navigationCache.getCachedNavigationFromFile() ?: emptyList()
        }

        val list = menuItems.map { item ->
            val subs = item.childMenuItems.map { child ->
                val appSettingsJson = child.userAction?.appSettings?.appPageSettings ?: ""
                // Empty or malformed settings decode to null, which leaves internalWebViewUrl as
                // "".
                val appSettings = getAppPageSettings(json, appSettingsJson)

                // The route is the link when it is non-empty, else the raw slug, else "". For
                // example, link "" with slug "x" gives "x". Header items and icons are derived
                // from the link alone, never from the slug.
                val navConfig = NavConfig(
                    child.userAction?.link.let { it?.ifEmpty { null } }
                        ?: child.userAction?.slug?.rawSlug ?: "",
                    linkType = child.userAction?.linkType ?: "",
                    dxpSlug = child.userAction?.slug?.rawSlug,
                    titleText = child.name,
                    headerItems = mapHeaderItems(child.userAction?.link ?: ""),
                    nativeAppIdentifier = child.userAction?.appSettings?.nativeAppIdentifier
                        ?: "",
                    sideMenuLogo = R.drawable.ic_navigation_item,
                    internalWebViewUrl = appSettings?.internalWebViewUrl ?: "",
                    icon = mapIcon(
                        child.iconIdentifier,
                        child.userAction?.link ?: "",
                        false
                    ),
                    activeIcon = mapIcon(
                        child.iconIdentifier,
                        child.userAction?.link ?: "",
                        true
                    )
                )

                navConfig
            }

            // Takes the first competition whose sideMenuDxpIdentifier equals the item's link. A
            // missing link compares as "", so it can match a competition with an empty identifier.
            // The menu item's name replaces the competition's name.
            val sidebarItem = competitions.find {
                it.sideMenuDxpIdentifier == (item.userAction?.link ?: "")
            }?.let {
                SidebarNavigationItem.CompetitionItem(
                    extra = it.copy(name = item.name),
                    logoRes = it.logo
                )
            } ?: item.name.ifEmpty { null }?.let { entry ->
                val appSettings = getAppPageSettings(
                    json,
                    item.userAction?.appSettings?.appPageSettings ?: ""
                )
                // Used only when no competition matched and the item has a non-empty name; such
                // entries get the default icon and no header items.
                val config = NavConfig(
                    item.userAction?.link?.ifEmpty { null } ?: item.userAction?.slug?.rawSlug ?: "",
                    linkType = item.userAction?.linkType ?: "",
                    dxpSlug = item.userAction?.slug?.rawSlug,
                    titleText = entry,
                    headerItems = emptyList(),
                    nativeAppIdentifier = item.userAction?.appSettings?.nativeAppIdentifier
                        ?: "",
                    internalWebViewUrl = appSettings?.internalWebViewUrl ?: "",
                    sideMenuLogo = R.drawable.ic_navigation_item,
                    icon = R.drawable.ic_menu_default,
                    activeIcon = R.drawable.ic_menu_default
                )
                SidebarNavigationItem.DxpItem(
                    navConfig = config,
                    logoRes = R.drawable.ic_navigation_item
                )
            }

            // An item with neither a matching competition nor a name is dropped, and its children
            // go with it.
            if (sidebarItem != null) {
                sidebarItem to subs
            } else {
                null
            }
        }.filterNotNull()

        // Saved on every successful build, so a later failed or empty fetch returns this list.
        navigationCache.saveNavigationToFileCache(list)

        return list
    }

    private fun getAppPageSettings(
        json: Json,
        appSettingsJson: String?
    ) = try {
        // A null string is decoded as "", which fails to parse, so the result is null.
        json.decodeFromString<AppPageNavSettings>(appSettingsJson ?: "")
    } catch (e: Exception) {
        null
    }

    /**
     * Adds at most one header item. The "native_app_spiele" check runs first, so a link containing
     * both markers gets only the match-list item, and any other link gets an empty list.
     */
    private fun mapHeaderItems(link: String): List<HeaderItem> {
        return buildList {
            when {
                link.contains("native_app_spiele") ->
                    add(
                        HeaderItem(
                            actionType = HeaderItemAction.MATCH_LIST,
                            isBuiltIn = false,
                            iconNormalActive = savedGrouping,
                            iconNormal = R.drawable.ic_header_match_list_selected,
                            iconAlternate = R.drawable.ic_header_match_list
                        )
                    )

                // The statistics header uses the same icon in both states and offers a dropdown of
                // three statistics tab titles.
                link.contains("native_app_statistiken") ->
                    add(
                        HeaderItem(
                            iconNormal = R.drawable.ic_header_statistics,
                            iconAlternate = R.drawable.ic_header_statistics,
                            isBuiltIn = true,
                            actionType = null,
                            itemDropDownMenu = listOf(
                                R.string.statistics_tab_first,
                                R.string.statistics_tab_second,
                                R.string.statistics_tab_third
                            ),
                            iconNormalActive = true
                        )
                    )
            }
        }
    }

    /**
     * Cases are checked in order and the first hit wins. Through matchIdentifiers, a non-empty
     * iconIdentifier must equal the pair's first string, and the link is ignored. Only an empty
     * iconIdentifier falls back to checking whether the link contains the second string. For
     * example, iconIdentifier "" with a link containing "native_app_statistiken" gives the
     * statistics icons, while iconIdentifier "news" gives the news icons whatever the link is.
     */
    private fun mapIcon(iconIdentifier: String, link: String, isSelected: Boolean): Int {
        return when {
            "matchList" to "native_app_spiele" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_match_list_selected else R.drawable.ic_match_list
            }

            "liveTable" to "native_app_livetabelle" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_live_table_selected else R.drawable.ic_live_table
            }

            "statistics" to "native_app_statistiken" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_statistics_selected else R.drawable.ic_statistics
            }

            "news" to "native_app_nachrichten" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_news_selected else R.drawable.ic_news
            }

            "teams" to "native_app_mannschaften" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_teams_selected else R.drawable.ic_teams
            }

            "notifications" to "native_app_benachrichtigungen" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_notifications_selected else R.drawable.ic_notifications
            }

            "goalOfTheMonth" to "native_app_tordesmonats" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_goal_of_the_month_selected else R.drawable.ic_goal_of_the_month
            }

            "privacySettings" to "native_app_datenschutzeinstellungen" matchIdentifiers ((iconIdentifier to link)) -> {
                // Returns the same drawable whether selected or not.
                R.drawable.ic_privacy_settings
            }

            "legalNotice" to "native_app_datenschutzimpressum" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_legal_notice_selected else R.drawable.ic_legal_notice
            }

            "ticketsShop" to "native_app_ticketshop" matchIdentifiers ((iconIdentifier to link)) -> {
                // Returns the same drawable whether selected or not.
                R.drawable.ic_tickets_shop
            }

            "allStars" to "native_app_allstarteam" matchIdentifiers ((iconIdentifier to link)) -> {
                if (isSelected) R.drawable.ic_all_stars_selected else R.drawable.ic_all_stars
            }

            // From here on only the icon identifier is compared, with no link fallback, and only
            // after every pair case above has missed.
            iconIdentifier == "mvp" -> {
                R.drawable.ic_mvp
            }

            iconIdentifier == "mail" -> {
                if (isSelected) R.drawable.ic_mail_selected else R.drawable.ic_mail
            }

            // Returns the same drawable whether selected or not, as do the mvp, podcast and video
            // cases.
            iconIdentifier == "newTab" -> {
                R.drawable.ic_new_tab
            }

            iconIdentifier == "podcast" -> {
                R.drawable.ic_podcast
            }

            iconIdentifier == "startSeven" -> {
                if (isSelected) R.drawable.ic_start_seven_selected else R.drawable.ic_start_seven
            }

            iconIdentifier == "video" -> {
                R.drawable.ic_video
            }

            else -> R.drawable.ic_menu_default
        }
    }
}
