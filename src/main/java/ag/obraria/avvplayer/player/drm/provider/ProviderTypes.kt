/*
 * String constants naming the provider types, used as registry keys and as each provider's type.
 */
package ag.obraria.avvplayer.player.drm.provider

class ProviderTypes {
    companion object {
        const val BASE = "base"
        const val VERIMATRIX = "verimatrix"
        const val BUY = "buy"
    }
}
