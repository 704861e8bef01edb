package ag.srdxp.presentation.splash

import androidx.lifecycle.ViewModel

/**
 * The splash screen shows only a picture; its timing is kept by the main activity, so this view
 * model holds no state.
 */
class SplashViewModel : ViewModel()
