/*
 * Builds the app's view models for ViewModelProvider by matching the requested class and passing
 * each one the domain use cases it needs. Only the main activity and player view models also
 * receive the schedulers. The presentation layer uses this factory by default, so every view model
 * it creates shares one domain and one scheduler set.
 */
package ag.srdxp.presentation

import ag.srdxp.domain.SRDxpDomain
import ag.srdxp.presentation.main.SRDxpMainActivityViewModel
import ag.srdxp.presentation.navigation.SRDxpNavigationViewModel
import ag.srdxp.presentation.page.PageViewModel
import ag.srdxp.presentation.player.PlayerPageViewModel
import ag.srdxp.presentation.splash.SplashViewModel
import ag.srdxp.presentation.welcome.SRDxpWelcomeViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * View Model factory responsible for creating view models by given class.
 */
open class SRDxpViewModelFactory(
    val domain: SRDxpDomain,
    val schedulers: SRDxpSchedulers
) : ViewModelProvider.Factory {

    /**
     * The casts to T are unchecked because T is erased at runtime; the branch that matched ensures
     * the instance fits the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first match wins. isAssignableFrom is true when
        // modelClass is the listed class or one of its supertypes, so asking for ViewModel itself
        // yields an SRDxpMainActivityViewModel. A subclass of a listed view model matches no
        // branch and reaches the exception.
        return when {
            modelClass.isAssignableFrom(SRDxpMainActivityViewModel::class.java) -> {
                SRDxpMainActivityViewModel(
                    domain.getTokenUseCase,
                    domain.refreshTokenUseCase,
                    domain.logoutUseCase,
                    domain.performUserActionUseCase,
                    domain.getFrontendUseCase,
                    schedulers
                ) as T
            }
            modelClass.isAssignableFrom(SRDxpNavigationViewModel::class.java) -> {
                SRDxpNavigationViewModel(
                    domain.getMenuUseCase,
                    domain.performMenuActionUseCase
                ) as T
            }
            // PageViewModel is the only one given the domain's pageWebViewClient, and it receives
            // no schedulers.
            modelClass.isAssignableFrom(PageViewModel::class.java) -> {
                PageViewModel(
                    domain.getPageUseCase,
                    domain.getTeaserUseCase,
                    domain.performUserActionUseCase,
                    domain.performMenuActionUseCase,
                    domain.observeUserStateUseCase,
                    domain.pageWebViewClient
                ) as T
            }
            modelClass.isAssignableFrom(PlayerPageViewModel::class.java) -> {
                PlayerPageViewModel(
                    domain.getPageUseCase,
                    domain.createPlayerPageUseCase,
                    domain.getPlayerAccessTokenUseCase,
                    schedulers
                ) as T
            }
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel() as T
            modelClass.isAssignableFrom(SRDxpWelcomeViewModel::class.java) -> {
                SRDxpWelcomeViewModel(
                    domain.getFrontendUseCase,
                    domain.performUserActionUseCase
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }
}
