package ag.obraria.android.livescore.mvvm.viewmodels

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.config.NavConfig
import ag.obraria.android.livescore.mvvm.models.HeaderItem
import ag.obraria.android.livescore.mvvm.models.HeaderItemAction
import ag.obraria.android.livescore.mvvm.models.SidebarNavigationItem
import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.repositories.competition.CompetitionRepository
import ag.obraria.android.livescore.mvvm.repositories.navigation.GetHblNavigationUseCase
import ag.obraria.android.livescore.utils.MutableStateFlowItem
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.norrivio.cmp.isUpdateNeeded
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import obraria.sdk.SRSDK

class NavigationViewModel(
) : ViewModel() {
    @Inject
    lateinit var getHblNavigationUseCase: GetHblNavigationUseCase
    @Inject
    lateinit var competitionRepository: CompetitionRepository

    val lastActiveBottomNavItem = MutableStateFlowItem<NavConfig?>(null)
    private val navigationHolder =
        MutableStateFlow<List<Pair<SidebarNavigationItem, List<NavConfig>>>>(listOf())

    val activeBottomNavItem = MutableStateFlowItem<NavConfig?>(null)
    val moreButtonActive = MutableStateFlowItem(false)
    val headerItemAction = MutableSharedFlow<HeaderItemAction>()
    val bottomNavigation = MutableStateFlowItem<List<NavConfig>>(emptyList())
    val sidebarNavigation = MutableStateFlowItem<List<SidebarNavigationItem>>(emptyList())

    // injection has to happen before the repository is read below
    init {
        LivescoreApplication.getApplicationComponent().inject(this)
    }

    /**
     * This reads competitionRepository, so it must stay below the init block.
     */
    val activeSideNavigationItem = MutableStateFlowItem<SidebarNavigationItem>(
        competitionRepository.activeCompetition.value.let {
            SidebarNavigationItem.CompetitionItem(it, it.logo)
        }
    )
    val activeTournament: StateFlow<Competition> = competitionRepository.activeCompetition

    // maps an identifier to a fixed id by the keyword it contains; 999 when none matches
    private fun findIdentifierID(dxpIdentifier: String): Int {
        // Matching is by substring, so an identifier with any prefix or suffix around a keyword
        // still maps to its id.
        return if (dxpIdentifier.contains("native_app_spiele")) {
            1
        } else if (dxpIdentifier.contains("native_app_livetabelle")) {
            2
        } else if (dxpIdentifier.contains("native_app_statistiken")) {
            3
        } else if (dxpIdentifier.contains("native_app_nachrichten")) {
            4
        } else if (dxpIdentifier.contains("native_app_mannschaften")) {
            5
        } else if (dxpIdentifier.contains("native_app_benachrichtigungen")) {
            6
        } else if (dxpIdentifier.contains("native_app_tordesmonats")) {
            7
        } else if (dxpIdentifier.contains("native_app_datenschutzeinstellungen")) {
            8
        } else if (dxpIdentifier.contains("native_app_datenschutzimpressum")) {
            9
        } else if (dxpIdentifier.contains("native_app_ticketshop")) {
            10
        } else if (dxpIdentifier.contains("native_app_allstarteam")) {
            11
        } else {
            999
        }
    }

    private fun setNavigation(holderList: List<Pair<SidebarNavigationItem, List<NavConfig>>>) {
        val activeCompetition = competitionRepository.activeCompetition.value
        val items = holderList.map { it.first }
        val competitionItems = items.filterIsInstance<SidebarNavigationItem.CompetitionItem>()
        // Competitions are matched by synergyId. With no match, the active tournament is left as
        // it is and the bottom navigation becomes empty.
        val selectedCompetition = competitionItems.find { it.extra.synergyId == activeCompetition.synergyId }
        if (selectedCompetition != null) {
            updateActiveTournament(selectedCompetition)
        }
        val fromRepoHolder =
            holderList.find { (it.first as? SidebarNavigationItem.CompetitionItem)?.extra?.synergyId == activeCompetition.synergyId }
        val fromRepoNavigation = fromRepoHolder?.second ?: emptyList()
        bottomNavigation.value = fromRepoNavigation
        sidebarNavigation.value = items

        // The active bottom item is only reset when competitions exist. It becomes null if the
        // matched competition has no configs.
        if (competitionItems.isNotEmpty()) {
            activeBottomNavItem.value = fromRepoNavigation.firstOrNull()
        }
    }

    /**
     * Checks if the active identifier is the same as the current active tab
     * @param currentActiveIdentifier String
     * @param identifier String
     * @return Boolean
     */
    fun isSameNavigationItem(currentActiveIdentifier: String, identifier: String): Boolean {
        val currentActiveId = findIdentifierID(currentActiveIdentifier)
        val itemId = findIdentifierID(identifier)
        // Identifiers containing none of the known keywords all map to 999, so two unrelated
        // unknown identifiers count as the same item.
        return currentActiveId == itemId
    }

    /**
     * Checks if the active identifier is in the more menu or in the main menu items
     * @param identifier String?
     * @return Boolean
     */
    fun isInMoreMenu(identifier: String?): Boolean {
        if (identifier == null) return false
        val itemId = findIdentifierID(identifier)
        // When several configs share an id, only the first one's position is checked.
        val navConfig =
            bottomNavigation.value.find { findIdentifierID(it.dxpIdentifier) == itemId }
        // items after the fourth position are shown in the more menu
        return navConfig != null && bottomNavigation.value.indexOf(navConfig) + 1 > 4
    }

    /**
     * Checks if the update is needed for the norrivio
     * @param norrivioSiteId String?
     * @return Boolean
     */
    suspend fun isNorrivioUpdateNeeded(norrivioSiteId: String?): Boolean {
        // A missing site id always counts as needing an update, while any exception from the check
        // counts as no update.
        if (norrivioSiteId == null) return true
        return try {
            isUpdateNeeded("<NORRIVIO_ID>", norrivioSiteId)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Loads the navigation if none is held yet, otherwise applies the held navigation
     */
    fun loadNavigation() {

        if (navigationHolder.value.isEmpty()) {
            viewModelScope.launch {
                // run load
                val navigation = getHblNavigationUseCase.invoke()
                // The result is stored before it is applied, so later calls reuse it without
                // loading again.
                navigationHolder.value = navigation
                setNavigation(navigation)
            }
        } else {
            navigationHolder.value.takeIf { it.isNotEmpty() }?.let {
                setNavigation(it)
            }
        }
    }

    /**
     * Update head action item that can be triggered by clicking on the action item
     * Need to implement further logic in the parent implementation
     * @param it HeaderItem
     */
    fun onHeaderActionClicked(headerItem: HeaderItem) {
        viewModelScope.launch {
            // A null action type emits nothing. With no collector, emit returns at once and the
            // action is dropped.
            headerItem.actionType?.let { actionType ->
                headerItemAction.emit(actionType)
            }
        }
    }

    /**
     * Update selected index on a drop down and writes to event trigger
     * Need to implement further logic in the parent that handles emitted events
     * @param itemId Int
     */
    fun onHeaderDropDownIndexSelected(itemId: Int) {
        // This emits only when the active item has a built-in header item with a drop-down. An
        // itemId matching no action emits nothing.
        activeBottomNavItem.value?.headerItems
            ?.find { it.isBuiltIn }
            ?.takeIf { it.itemDropDownMenu != null }
            ?.run {
                viewModelScope.launch {
                    HeaderItemAction.entries.find { it.itemId == itemId }?.let {
                        headerItemAction.emit(it)
                    }
                }
            }
    }


    /**
     * Update active sidebar item
     * @param sidebarNavigationItem SidebarNavigationItem
     */
    fun updateActiveTournament(sidebarNavigationItem: SidebarNavigationItem) {
        // The sidebar selection changes at once, but the repository update runs later in a
        // coroutine, so activeTournament briefly holds the old competition.
        activeSideNavigationItem.value = sidebarNavigationItem
        // Items that are not competitions only change the sidebar selection.
        if (sidebarNavigationItem is SidebarNavigationItem.CompetitionItem) {
            // updated active competition
            viewModelScope.launch {
                competitionRepository.updateActiveCompetition(sidebarNavigationItem.extra)
            }
        }
    }

    /**
     * Resets the navigation to the given bottom items: the last regular page (else the first item)
     * is active again and the more menu closes. Used by pages that only hand off (ticket shop) or
     * close themselves (consent panel).
     */
    fun setItems(items: List<NavConfig>) {
        bottomNavigation.value = items
        activeBottomNavItem.value = lastActiveBottomNavItem.value ?: items.firstOrNull()
        moreButtonActive.value = false
    }

    /**
     * Emits each later active competition (not the current one), for data that is loaded per
     * competition.
     */
    fun getRefreshEvents(): Flow<Competition> = activeTournament.drop(1)

    /**
     * The Firebase push token, handed to the notification back end when it differs from the one
     * sent last (stored after the back end took it); null without a Firebase app or token.
     */
    suspend fun getPushToken(context: Context): String? {
        if (FirebaseApp.getApps(context).isEmpty()) return null
        val token = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        } ?: return null
        val prefs = context.getSharedPreferences(PUSH_TOKEN_PREFS, Context.MODE_PRIVATE)
        if (token != prefs.getString(PUSH_TOKEN_KEY, null)) {
            SRSDK.notificationsController.setPushToken(token, {
                prefs.edit().putString(PUSH_TOKEN_KEY, token).apply()
            }, {})
        }
        return token
    }

    private companion object {
        const val PUSH_TOKEN_PREFS = "push"
        const val PUSH_TOKEN_KEY = "firebaseToken"
    }
}
