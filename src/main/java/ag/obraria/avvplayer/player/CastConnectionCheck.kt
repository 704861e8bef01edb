package ag.obraria.avvplayer.player

import ag.obraria.avvplayer.config.Toggle
import com.google.android.gms.cast.framework.c

/**
 * Enabled only when every lookup step returns non-null and the final name is non-empty. Any null
 * along the way gives false.
 */
class CastConnectionCheck : Toggle {
    override fun isEnabled(): Boolean {
        val castContext: c? = c.k()
        val castSession = castContext?.d()
        val deviceName: String? = castSession?.f0()
        return !deviceName.isNullOrEmpty()
    }
}
