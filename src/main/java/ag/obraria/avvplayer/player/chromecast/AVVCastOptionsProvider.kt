/*
 * Supplies the Cast framework with the options it asks an OptionsProvider for. getCastOptions
 * builds notification and media options that both point at the one activity class from
 * getExpandedControlsActivityName, then attaches them to CastOptions along with the receiver id.
 * The receiver id comes from the abstract getReceiverApplicationId, so every concrete subclass
 * must supply it. No extra session providers are registered.
 */
package ag.obraria.avvplayer.player.chromecast

import ag.obraria.avvplayer.player.chromecast.widgets.AVVDefaultCastExpandedController
import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * The CastOptionsProvider is needed by the Cast framework to provide various options to the SDK.
 */
abstract class AVVCastOptionsProvider : OptionsProvider {

    /**
     * An empty list means the framework uses only its default Cast session provider.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        return ArrayList()
    }

    /**
     * The activity name is read once and passed to both the notification and the expanded
     * controller, so a subclass that overrides getExpandedControlsActivityName changes both
     * targets together.
     */
    override fun getCastOptions(context: Context): CastOptions {
        val expandedControllerClassName =
            getExpandedControlsActivityName()

        // Tapping the media notification opens the expanded controls activity.
        val notificationOptions: NotificationOptions =
            NotificationOptions.Builder().setTargetActivityClassName(expandedControllerClassName).build()
        val mediaOptions: CastMediaOptions =
            CastMediaOptions.Builder().setNotificationOptions(notificationOptions).setExpandedControllerActivityClassName(expandedControllerClassName).build()

        // The receiver id is the one value subclasses must choose; it decides which receiver
        // application the sender launches.
        return CastOptions.Builder().setReceiverApplicationId(getReceiverApplicationId(context))
            .setCastMediaOptions(mediaOptions).build()
    }

    /**
     * Returns the class name of the expanded controls activity.
     *
     * @return the classname for the expanded controls activity.
     */
    open fun getExpandedControlsActivityName(): String {
        // The default points at the library's own expanded controller, used unless a subclass
        // overrides this method.
        return AVVDefaultCastExpandedController::class.java.getName()
    }

    /**
     * Called on every getCastOptions call with the framework's context, so implementations may
     * read resources from it.
     */
    abstract fun getReceiverApplicationId(context: Context): String
}
