package ag.obraria.avvplayer.player.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.SessionProvider

/**
 * An [AVVCastOptionsProvider] that provides a default implementation to be used on Cast
 * applications.
 */
class AVVDefaultCastOptionsProvider : AVVCastOptionsProvider() {

    /**
     * Keeps the base behaviour of registering no extra session providers.
     */
    public override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> {
        return ArrayList()
    }

    public override fun getReceiverApplicationId(context: Context): String {
        return ""
    }
}
