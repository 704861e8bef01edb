/*
 * Hosts the app shell: a splash overlay, a welcome overlay, a bottom navigation, a main page
 * container and a sliding pane for articles, each filled with fragments from the white-label
 * SRDxpFrontend. onCreate starts an update check and two collectors on the domain's action flows.
 * The remaining setup (back handling, pane listener, splash and navigation) runs in
 * continueAppWorkFlow, which is reached only once an update step is over: a
 * ContinueAfterUpdateDialog action, a StartUpdateDialog for an already skipped ignorable version,
 * or dismissing an ignorable update dialog. Menu selections and user actions become fragment
 * transactions, player launches, dialogs or browser intents, while a list of BackStackItem entries
 * in the view model records which page or article to reveal on back.
 */
package ag.srdxp.ui.activities.main

import ag.srdxp.core.SRDxpCoreApplication
import ag.srdxp.core.storage.KeyValueStore
import ag.srdxp.domain.SRDxpDomain
import ag.srdxp.domain.SRDxpDomainApplication
import ag.srdxp.domain.common.ActionFlows
import ag.srdxp.domain.common.ArticleTeaserClicked
import ag.srdxp.domain.common.CloseWelcomeScreen
import ag.srdxp.domain.common.ContinueAfterUpdateDialog
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.GalleryTeaserClicked
import ag.srdxp.domain.common.LoginClicked
import ag.srdxp.domain.common.LogoutClicked
import ag.srdxp.domain.common.MenuItemSelected
import ag.srdxp.domain.common.MenuSelection
import ag.srdxp.domain.common.OpenLinkInBrowser
import ag.srdxp.domain.common.ShareClicked
import ag.srdxp.domain.common.Slug
import ag.srdxp.domain.common.StartUpdateDialog
import ag.srdxp.domain.common.VideoTeaserClicked
import ag.srdxp.domain.common.WebViewLinkClicked
import ag.srdxp.domain.common.WebViewSlugLinkClicked
import ag.srdxp.domain.frontend.UpdateVersion
import ag.srdxp.presentation.main.BackStackItem
import ag.srdxp.presentation.main.SRDxpMainActivityViewModel
import ag.srdxp.presentation.util.hideSystemUIForSplash
import ag.srdxp.presentation.util.showSystemUIForSplash
import ag.srdxp.presentation.util.showTransparentSystemUI
import ag.srdxp.ui.R
import ag.srdxp.ui.SRDxpUIComponents
import ag.srdxp.ui.SRDxpWhiteLabelApplication
import ag.srdxp.ui.activities.SRDxpFrontend
import ag.srdxp.ui.databinding.DxpActivityMainBinding
import ag.srdxp.ui.setStatusBarAndNavigationButtonsColor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.slidingpanelayout.widget.SlidingPaneLayout

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import android.content.res.Configuration

class SRDxpMainActivity : AppCompatActivity() {

    /**
     * Fails fast with a RuntimeException on first use if the application class is not
     * SRDxpWhiteLabelApplication. The view model factory, UI components and domain below are all
     * reached through it.
     */
    private val app: SRDxpWhiteLabelApplication by lazy {
        if (applicationContext !is SRDxpWhiteLabelApplication) {
            throw RuntimeException("Application must implement SRDxpWhiteLabelApplication")
        } else {
            applicationContext as SRDxpWhiteLabelApplication
        }
    }

    /**
     * Holds one boolean per skipped ignorable update, stored under IGNORABLE_UPDATE_SKIPPED
     * followed by the update's minimum build number.
     */
    private val keyValueStore: KeyValueStore by lazy {
        (applicationContext as SRDxpCoreApplication).core.keyValueStore
    }

    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        app.presentation.viewModelFactory
    }

    private val whiteLabelComponents: SRDxpUIComponents by lazy { app.uiComponents }
    private val domain: SRDxpDomain by lazy { app.domain }

    /**
     * The model is scoped to this activity's store. backStackFragments therefore survives
     * configuration changes; the splash timer is cancelled at destroy and started anew for the
     * time left.
     */
    private val viewModel: SRDxpMainActivityViewModel by lazy {
        ViewModelProvider(
            store = viewModelStore,
            factory = viewModelFactory
        )[SRDxpMainActivityViewModel::class.java]
    }

    private val fragmentCreator: SRDxpFrontend by lazy {
        whiteLabelComponents.frontend
    }

    /**
     * Assigned in onCreate right after super.onCreate. The pane, the containers and the splash
     * timer all read it afterwards.
     */
    lateinit var binding: DxpActivityMainBinding

    private val actionFlows: ActionFlows by lazy { domain.publishers }

    /**
     * Stays true until the first menu selection has been opened, so that initial selection is not
     * reported to tracking as a click.
     */
    private var isInitialMenuItemSelected = true

    @SuppressLint("WrongConstant")
    @SuppressWarnings("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library expects. The exit listener
        // removes the system splash at once and leaves the timed part to the splash fragment.
        installSplashScreen().setOnExitAnimationListener { it.remove() }
        //edge-to-edge only on a fresh start, not after a restart or a recreation
        if ((intent.extras == null || !intent.extras!!.getBoolean(RESTART_MAIN_ACTIVITY)) && savedInstanceState == null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        super.onCreate(savedInstanceState)
        binding = DxpActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activity = this
        // Hands in a callback that recreates the activity through restartMainActivity. The new
        // instance then gets its locale from attachBaseContext.
        app.domain.getLanguageUseCase.invoke {
            activity.restartMainActivity()
        }
        app.uiComponents.dxpTrackingService?.onApplicationStarted(intent)
        lifecycleScope.launch {
            // Passes the installed versionCode, or 1 if the package lookup fails.
            viewModel.isUpdateAvailableSuspend(getCurrentAppVersionCode(activity = activity))
        }
        // Both collectors start before any other setup, because continueAppWorkFlow is only
        // reached through actions they receive. savedInstanceState is handed down so those
        // branches can pass it on.
        collectMenuActions()
        collectUserActions(savedInstanceState)
    }

    /**
     * Finishes startup once the update step is done. It can run more than once per instance,
     * because each qualifying action or dialog dismissal calls it, and each call registers another
     * back callback and another slide listener.
     */
    internal fun continueAppWorkFlow(savedInstanceState: Bundle?) {
        val activity = this
        // The last entry of viewModel.backStackFragments drives back. With the pane open, an
        // article entry is put back into the pane and popped; any other entry closes the pane and
        // clears the pending action. With the pane closed, a page entry is popped and the page
        // below it is re-selected. With an empty stack, back only closes an open pane.
        onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val lastFragmentInfo = viewModel.backStackFragments.lastOrNull()
                lastFragmentInfo?.let { lastFragmentInfo ->
                    if (binding.slidingPaneLayout.isOpen) {
                        // Only the article being replaced is ever pushed, so the last article
                        // entry is the previous article rather than the one on screen.
                        if (lastFragmentInfo.containerId == R.id.articleContainer) {
                            activity.supportFragmentManager.beginTransaction().apply {
                                replace(
                                    lastFragmentInfo.containerId,
                                    lastFragmentInfo.fragment,
                                    lastFragmentInfo.tag
                                )
                            }.commit()
                            viewModel.backStackFragments.removeLastOrNull()
                        } else {
                            closeSlidingPanel()
                            deleteLastAction()
                        }
                    } else if (lastFragmentInfo.containerId == R.id.pageContainer) {
                        val backStack = viewModel.backStackFragments
                        // With a single page left, back finishes the activity.
                        if (backStack.size > 1) {
                            backStack.removeLastOrNull()?.let {
                                // Cleared so that the openPage call triggered by the re-selection
                                // below does not push the page being left back onto the stack.
                                // saveCurrentFragmentState sets the flag to true again.
                                viewModel.saveOldFragment = false
                                activity.supportFragmentManager.beginTransaction().apply {
                                    remove(lastFragmentInfo.fragment)
                                }.commit()
                                val fragmentToReveal =
                                    viewModel.backStackFragments.lastOrNull()
                                fragmentToReveal?.let {
                                    val menuSelection =
                                        MenuSelection.fromTag(it.tag)
                                    val previousSelection =
                                        actionFlows.menuSlugSelected.value
                                    if (previousSelection?.slug?.rawSlug == menuSelection.slug.rawSlug)
                                    //in this scenario we have to reset flow first so it can emit same value again
                                        actionFlows.menuSlugSelected.update { null }
                                    // Emitting makes collectMenuActions open the revealed page in
                                    // the main container.
                                    actionFlows.menuSlugSelected.update { menuSelection }
                                } ?: finish()
                            } ?: finish()
                        } else finish()
                    }
                } ?: run {
                    if (binding.slidingPaneLayout.isOpen) {
                        closeSlidingPanel()
                        deleteLastAction()
                    }
                }
            }

        })
        // The pane view is new in each instance, so its listener is set up every time.
        binding.slidingPaneLayout.addPanelSlideListener(object :
            SlidingPaneLayout.PanelSlideListener {

            override fun onPanelSlide(panel: View, slideOffset: Float) {}

            override fun onPanelOpened(panel: View) {}

            // Removes the article fragment whenever the pane closes. The back stack entries are
            // left as they are.
            override fun onPanelClosed(panel: View) {
                (supportFragmentManager.findFragmentById(R.id.articleContainer))?.let {
                    supportFragmentManager.beginTransaction().apply {
                        remove(it)
                    }.commit()
                }
            }

        })
        // After recreation the FragmentManager restores its fragments, so adding them again would
        // duplicate them, and the pane restores its own lock mode. The fragments and the lock mode
        // are only set up here on first creation.
        if (savedInstanceState == null) {
            //show splash screen only once
            if (whiteLabelComponents.settings.showSplashScreen.value == true) {
                hideSystemUIForSplash(window, binding.pageContainer)
                addSplashScreenFragment()
            }
            //lock sliding pane so that user can't open it by swiping
            binding.slidingPaneLayout.lockMode = SlidingPaneLayout.LOCK_MODE_LOCKED_CLOSED
            //add bottom navigation fragment
            addBottomNavigation()
        } else if (whiteLabelComponents.settings.showSplashScreen.value == true) {
            // The old instance's splash timer was cancelled at destroy: the splash is shown and
            // timed again here for the time left, replacing the restored splash fragment.
            hideSystemUIForSplash(window, binding.pageContainer)
            addSplashScreenFragment()
        }
    }

    /**
     * Each non-null action is first reported to the tracking service and then dispatched.
     * Collecting from CREATED keeps the collector running from onCreate until destroy, including
     * while the activity is stopped.
     */
    private fun collectUserActions(savedInstanceState: Bundle?) {
        val activity = this
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actionFlows.actionPerformed.collect { action ->
                    action?.let { whiteLabelComponents.dxpTrackingService?.onUserAction(it) }
                    when (action) {
                        //open article in sliding pane
                        is ArticleTeaserClicked -> action.slug.rawSlug?.let {
                            // A null rawSlug drops the action without effect. The same holds for
                            // the other slug-based cases below.
                            activity.openPageInSlidingPage(it)
                        }

                        //start player activity
                        is VideoTeaserClicked -> action.slug.rawSlug?.let {
                            fragmentCreator.startPlayerActivity(activity, it)
                        }

                        is GalleryTeaserClicked -> action.slug.rawSlug?.let {
                            activity.openPageInSlidingPage(it)
                        }

                        //start player activity
                        is EmbedVideoClicked -> fragmentCreator.startPlayerActivity(
                            activity,
                            action.videoConfigUrl,
                            action.videoId,
                            isFree = action.isVideoFree,
                            title = action.title,
                        )

                        is LoginClicked -> {
                            viewModel.login(activity)
                        }

                        is LogoutClicked -> {
                            val strings = whiteLabelComponents.strings
                            // The dialog can be cancelled. Only the positive button calls
                            // viewModel.logout, while the negative button just dismisses it.
                            val builder = AlertDialog.Builder(activity)
                                .setMessage(strings.logoutAlertMessage)
                                .setTitle(strings.logoutAlertTitle)
                            builder.setCancelable(true)
                            builder.setPositiveButton(strings.logoutAlertPositiveButtonText
                            ) { _, _ -> viewModel.logout() }
                            builder.setNegativeButton(strings.logoutAlertNegativeButtonText) { dialog, _ ->
                                dialog.dismiss()
                            }
                            val dialog = builder.create()
                            dialog.show()
                        }

                        //open page in main container
                        is MenuItemSelected -> action.slug.rawSlug?.let {
                            // Opened directly rather than through menuSlugSelected, so this path
                            // reports only onUserAction and never onMenuItemClicked.
                            activity.openPage(it, action.linkType, action.link, action.nativeAppLinkSettings)
                        }
                        //open page from slug in sliding pane or main container based on is sliding page open
                        is WebViewSlugLinkClicked -> action.slug.rawSlug?.let {
                            if (activity.isSlidingPageOpen)
                                activity.openPageInSlidingPage(it)
                            else
                                activity.openPage(it, linkType = "", link = "", nativeAppLinkSettings = "")
                        }
                        //open link in sliding pane or main container based on is sliding page open
                        is WebViewLinkClicked -> {
                            if (activity.isSlidingPageOpen)
                                // When the pane is closed, openPage receives linkType external
                                // with the URL as link. A URL containing native_app therefore goes
                                // to createFragmentForIdentifier, and any other URL to a web page
                                // fragment.
                                activity.openPageInSlidingPage(action.url, true)
                            else
                                activity.openPage("", "external", action.url, "")
                        }

                        is OpenLinkInBrowser -> {
                            activity.openUrlInExternalBrowser(action.url)
                            // Cleared only after the browser intent has been started.
                            deleteLastAction()
                        }

                        is CloseWelcomeScreen -> activity.closeWelcomeScreen()

                        is ShareClicked -> activity.openShareLinkFromWebView(action.url ?: "")
                        is StartUpdateDialog -> {
                            // A mandatory update always shows the dialog. An ignorable one shows
                            // it only if its minimumBuild has no skip flag. For example, with
                            // minimumBuild 120 and IgnorableUpdateSkipped_120 stored as true,
                            // startup continues with no dialog. The action is cleared once a
                            // dialog is shown, and the dialog's own buttons decide what happens
                            // next.
                            if (!action.updateVersion.isIgnorable) {
                                activity.startUpdateDialog(action.updateVersion, savedInstanceState)
                                deleteLastAction()
                            } else {
                                if (!activity.isIgnorableVersionSkipped(action.updateVersion.minimumBuild)) {
                                    activity.startUpdateDialog(action.updateVersion, savedInstanceState)
                                    deleteLastAction()
                                } else {
                                    continueAppWorkFlow(savedInstanceState)
                                }
                            }
                        }
                        is ContinueAfterUpdateDialog -> {
                            continueAppWorkFlow(savedInstanceState)
                        }

                        // A cleared action needs no handling.
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * Opens each selected menu entry in the main container, honouring the selection's
     * allowStateLoss flag. A null value, which the back handler emits to force a repeat, is
     * ignored, and so is a selection without rawSlug. Selections re-emitted by back navigation are
     * also reported as clicks, except when one happens to be the first.
     */
    private fun collectMenuActions() {
        val activity = this
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actionFlows.menuSlugSelected.collect {
                    it?.let {
                        val rawSlug = it.slug.rawSlug
                        if (rawSlug != null) {
                            activity.openPage(
                                rawSlug,
                                it.linkType,
                                it.link,
                                it.nativeAppLinkSettings,
                                it.allowStateLoss
                            )
                            if (!isInitialMenuItemSelected) {
                                whiteLabelComponents.dxpTrackingService?.onMenuItemClicked(it)
                            } else isInitialMenuItemSelected = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only when the splash timer finishes, with the welcome screen enabled and its config
     * saying it should show.
     */
    internal fun startWelcomeScreen() {
        addWelcomeScreenFragment()
        showTransparentSystemUI(window, binding.root)
    }

    /**
     * Reverses startWelcomeScreen and restores the default status bar colour.
     */
    internal fun closeWelcomeScreen() {
        removeWelcomeScreenFragment()
        showSystemUIForSplash(window, binding.root)
        setStatusBarAndNavigationButtonsColor(window, app.uiComponents.defaultColors.statusBarColor.toArgb())
    }

    private fun addBottomNavigation() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = fragmentCreator.createBottomNavigationFragment()
            // Replace with a fixed tag keeps a single navigation fragment in the container.
            replace(R.id.navigationContainer, fragment, "bottomNavigation")
        }.commitAllowingStateLoss()
    }

    /**
     * Shows the splash fragment and starts a CountDownTimer for settings.splashCloseTime. onTick
     * writes the remaining time back into the settings, so a recreated activity runs its new timer
     * only for what was left. For example, with 3000 ms and a rotation after a tick reporting 2000
     * ms, the new timer runs for 2000 ms. onFinish removes the splash, restores the system UI and
     * colours, clears showSplashScreen and may open the welcome screen.
     */
    private fun addSplashScreenFragment() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = fragmentCreator.createSplashScreenFragment()
            replace(R.id.splashScreenContainer, fragment, "fragmentSplash")
        }.commitAllowingStateLoss()
            .also {
                val activity = this
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                        with(viewModel) {
                            // Cancels any timer still held by the view model, so that only one
                            // counts down at a time.
                            splashScreenTimer?.cancel()
                            splashScreenTimer = object :
                                CountDownTimer(whiteLabelComponents.settings.splashCloseTime, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    activity.whiteLabelComponents.settings.splashCloseTime =
                                        millisUntilFinished
                                }

                                override fun onFinish() {
                                    activity.supportFragmentManager.findFragmentById(R.id.splashScreenContainer)
                                        ?.let {
                                            activity.supportFragmentManager.beginTransaction().apply {
                                                remove(it)
                                            }.commitAllowingStateLoss()
                                        }
                                    showSystemUIForSplash(activity.window, activity.binding.pageContainer)
                                    setStatusBarAndNavigationButtonsColor(
                                        activity.window,
                                        activity.app.uiComponents.defaultColors.statusBarColor.toArgb()
                                    )
                                    //close splash screen
                                    activity.whiteLabelComponents.settings.showSplashScreen.value = false
                                    if (whiteLabelComponents.settings.welcomeScreenEnabled &&
                                        whiteLabelComponents.welcomeScreenConfig.shouldShow()
                                    ) activity.startWelcomeScreen()
                                }
                            }.apply { start() }
                        }
                    }
                }
            }
    }

    private fun addWelcomeScreenFragment() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = fragmentCreator.createWelcomeScreenFragment()
            replace(R.id.welcomeScreenContainer, fragment, "fragmentWelcome")
        }.commitAllowingStateLoss()
    }

    @SuppressLint("WrongConstant")
    private fun closeSlidingPanel() {
        if (binding.slidingPaneLayout.isOpen) {
            binding.slidingPaneLayout.lockMode = SlidingPaneLayout.LOCK_MODE_LOCKED_CLOSED
            binding.slidingPaneLayout.closePane()
        }
    }

    private fun removeWelcomeScreenFragment() {
        supportFragmentManager.findFragmentById(R.id.welcomeScreenContainer)?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Records the page in pageContainer before it is replaced. Any entry with the same tag first
     * has its fragment reference refreshed to the live instance. The page is then pushed if saving
     * is wanted, it differs from the page being opened, and the stack does not already end with
     * it. An empty container or an untagged fragment returns early and leaves saveOldFragment
     * unchanged. Otherwise the flag ends up true, so a false set by the back handler suppresses
     * exactly one save.
     */
    private fun saveCurrentFragmentState(currentSelectedTag: String, doSave: Boolean) {
        supportFragmentManager.findFragmentById(R.id.pageContainer)?.let {
            if (it.tag == null) return
            viewModel.backStackFragments.find { backStackItem ->
                backStackItem.tag == it.tag
            }?.fragment = it
            if (doSave
                && viewModel.saveOldFragment
                && currentSelectedTag != it.tag
            ) {
                val backStackItem = viewModel.backStackFragments.lastOrNull()
                if (backStackItem?.tag != it.tag) {
                    viewModel.backStackFragments.add(
                        BackStackItem(
                            it, R.id.pageContainer, it.tag ?: ""
                        )
                    )
                }
            }
            viewModel.saveOldFragment = true
        }
    }

    /**
     * Pushes the article currently in the pane, if it has a tag, differs from the slug being
     * opened and is not already last. For example, opening art1 and then art2 pushes art1, which
     * back later restores.
     */
    private fun saveCurrentArticleFragmentState(currentSelectedTag: String) {
        supportFragmentManager.findFragmentById(R.id.articleContainer)?.let {
            if (it.tag != null && it.tag != currentSelectedTag) {
                if (viewModel.backStackFragments.last().tag != it.tag) {
                    viewModel.backStackFragments.add(
                        BackStackItem(
                            it, R.id.articleContainer, it.tag ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Passes null to performUserActionUseCase. A null action reaching collectUserActions does
     * nothing.
     */
    internal fun deleteLastAction() {
        domain.performUserActionUseCase.invoke(null)
    }

    private fun ignorableVersionIsSkipped(versionCode: Long) {
        keyValueStore.putBoolean(IGNORABLE_UPDATE_SKIPPED + versionCode, true)
    }

    /**
     * Builds the tag from all four link values and saves the outgoing page. It then picks the
     * fragment kind from linkType: empty, none or internal gives a native page for slug; external
     * with a link containing native_app gives createFragmentForIdentifier, and a null result
     * changes nothing; anything else gives a web page for link. A new fragment is created every
     * time, and an older entry with the same tag only affects whether a new entry is pushed.
     */
    internal fun openPage(
        slug: String,
        linkType: String,
        link: String,
        nativeAppLinkSettings: String,
        allowStateLoss: Boolean = false
    ) {
        val currentSelectionTag =
            MenuSelection(Slug(slug), linkType, link, nativeAppLinkSettings).toTag()
        saveCurrentFragmentState(currentSelectionTag, viewModel.saveOldFragment)
        val fragment = viewModel.backStackFragments.lastOrNull {
            it.tag == currentSelectionTag
        }?.fragment
        val currentFragment = when {
            linkType.isEmpty() || linkType == "none" || linkType == "internal" ->
                fragmentCreator.createPageFragment(slug)
            (linkType == "external" && link.contains("native_app")) ->
                fragmentCreator.createFragmentForIdentifier(link, nativeAppLinkSettings)
            else -> fragmentCreator.createWebPageFragment(link)
        }
        currentFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.pageContainer, currentFragment, currentSelectionTag )
                if (allowStateLoss) commitAllowingStateLoss() else commit()
            }
            // Pushes when the tag is new, or when it exists but is not last. For example, [A, B]
            // becomes [A, B, A] on reopening A, and opening A again adds nothing. The second check
            // runs only when an entry was found, so the stack is not empty at that point.
            if (fragment == null || currentSelectionTag != viewModel.backStackFragments.last().tag) {
                viewModel.backStackFragments.add(
                    BackStackItem(
                        currentFragment, R.id.pageContainer, currentSelectionTag
                    )
                )
            }
        }
    }

    @SuppressLint("WrongConstant")
    internal fun openPageInSlidingPage(slug: String, isWebLink: Boolean = false) {
        saveCurrentArticleFragmentState(slug)
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.articleContainer,
                if (isWebLink) fragmentCreator.createWebPageFragment(slug, true)
                else fragmentCreator.createPageFragment(slug, isFullScreen = true),
                slug
            )
        }.commit()
        binding.slidingPaneLayout.lockMode = SlidingPaneLayout.LOCK_MODE_LOCKED_OPEN
        binding.slidingPaneLayout.openPane()
    }

    internal fun openUrlInExternalBrowser(url: String) {
        val urlIntent = Intent(
            Intent.ACTION_VIEW, url.toUri()
        )
        startActivity(urlIntent)
    }

    /**
     * Does nothing when the URL is null or empty.
     */
    internal fun openShareLinkFromWebView(url: String?) {
        url?.let { if (it.isNotEmpty()) {
            val urlIntent = Intent(
                Intent.ACTION_VIEW, url.toUri()
            )
            startActivity(urlIntent)
        } }
    }

    fun addBottomSheet(composable: @Composable () -> Unit) {
        // Replaces whatever content the view held, and the composition is disposed when the view
        // leaves the window.
        binding.bottomSheetCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                composable()
            }
        }
    }

    /**
     * Empties the compose view by setting blank content and returns the view.
     */
    fun clearBottomSheetContainer(): ComposeView {
        return binding.bottomSheetCompose.apply {
            setContent { }
        }
    }

    /**
     * Decides whether web view links open in the pane or in the main container.
     */
    val isSlidingPageOpen: Boolean
        get() = binding.slidingPaneLayout.isOpen

    /**
     * Falls back to 1 when the package lookup throws NameNotFoundException.
     */
    private fun getCurrentAppVersionCode(activity: Activity): Long {
        var versionCode = 1L
        try {
            versionCode =
                activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    fun restartMainActivity() {
        // The extra tells the new instance's onCreate to skip the edge-to-edge setup. The current
        // instance is finished so that only one remains.
        val intent = Intent(this, SRDxpMainActivity::class.java).apply {
            putExtra(RESTART_MAIN_ACTIVITY, true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Runs before onCreate and blocks on the language returned by getLanguageUseCase, called here
     * with an empty callback. When a language comes back, the base context is wrapped with that
     * locale. If the application is not a SRDxpDomainApplication or no language results, the base
     * context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val applicationContext = newBase.applicationContext
        (applicationContext as? SRDxpDomainApplication)?.domain?.getLanguageUseCase?.invoke {
        }?.blockingGet()?.let { language ->
            super.attachBaseContext(ContextWrapper(newBase.setAppLocale(language)))
            return
        }
        super.attachBaseContext(newBase)
    }

    private fun startUpdateDialog(updateVersion: UpdateVersion, savedInstanceState: Bundle?) {
        val builder = AlertDialog.Builder(this)
            .setMessage(updateVersion.updateInfo.description)
            .setTitle(updateVersion.updateInfo.title)
        // Not cancelable, so only the two buttons can leave the dialog.
        builder.setCancelable(false)
        builder.setPositiveButton(updateVersion.updateInfo.actionButtonTitle, null)
        // For an ignorable update this dismisses the dialog, continues startup and records the
        // skip. For a mandatory update it closes the app's task.
        builder.setNegativeButton(updateVersion.updateInfo.closeButtonTitle) { dialog, _ ->
            if (updateVersion.isIgnorable) {
                dialog.dismiss()
                continueAppWorkFlow(savedInstanceState)
                ignorableVersionIsSkipped(updateVersion.minimumBuild)
            } else {
                finishAndRemoveTask()
            }
        }

        val alertDialog = builder.create()
        alertDialog.show()

        // The button exists only after show(). A listener set this way opens the store without
        // dismissing the dialog, so a mandatory update stays blocking.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            openAppInPlayStoreOrWeb(updateVersion.updateInfo.playStoreAppId)
        }
    }

    /**
     * Open app in play store or in web if play store is not installed on device
     *
     * @param appId:String
     */
    private fun openAppInPlayStoreOrWeb(appId: String) {
        // Tries the market scheme first and falls back to the web page when no activity handles
        // it.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$appId".toUri()
                )
            )
        } catch (exception: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appId".toUri()
                )
            )
        }
    }

    internal fun isIgnorableVersionSkipped(versionCode: Long): Boolean {
        // Reads the flag written by ignorableVersionIsSkipped for the same build number.
        return keyValueStore.getBoolean(IGNORABLE_UPDATE_SKIPPED + versionCode)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes login state every time the activity returns to the foreground.
        viewModel.refreshLogin()
    }

    override fun onDestroy() {
        // The timer refers to this instance; a recreated one starts its own for the time left.
        viewModel.splashScreenTimer?.cancel()
        viewModel.splashScreenTimer = null
        super.onDestroy()
    }

    companion object {
        /**
         * Prefix for the key-value store keys. The minimum build number is appended to it.
         */
        internal const val IGNORABLE_UPDATE_SKIPPED = "IgnorableUpdateSkipped_"
    }
}

/**
 * Returns a context whose configuration carries the language's locale and layout direction, so a
 * right-to-left language also mirrors the layout.
 */
fun Context.setAppLocale(language: String): Context {
    val locale = Locale(language)
    val config: Configuration = this.getResources().getConfiguration()
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    return this.createConfigurationContext(config)
}

/**
 * Intent extra key that marks a restart made by restartMainActivity.
 */
const val RESTART_MAIN_ACTIVITY = "restartMainActivity"
