package ag.srdxp.ui.values

import androidx.lifecycle.MutableLiveData

/**
 * Settings of the white-label shell: whether the splash still has to show and for how long (in
 * ms, counted down while it shows), and whether the welcome screen may show.
 */
open class SRDxpAppSettings(
    val showSplashScreen: MutableLiveData<Boolean> = MutableLiveData(true),
    var splashCloseTime: Long = 2000L,
    val welcomeScreenEnabled: Boolean = false,
)
