/*
 * Reports the toggle as on only when a shared cast context exists and its cast options carry a
 * non-empty receiver application id. A null context or null options gives false.
 */
package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.config.Toggle
import com.google.android.gms.cast.framework.CastContext

class CastConnectionCheck : Toggle {
    override fun isEnabled(): Boolean {
        val castContext: CastContext? = CastContext.getSharedInstance()
        val castSession = castContext?.castOptions
        val deviceName: String? = castSession?.receiverApplicationId
        return !deviceName.isNullOrEmpty()
    }
}
