/*
 * Maps provider type strings to DrmProvider classes and reflectively creates a new instance on
 * each create call. Unknown types fall back to BaseLicenceProvider, and registering a type again
 * replaces its class.
 */
package ag.obraria.avvplayer.player.drm.provider

class ProviderRegistry {
    private var map: HashMap<String, Class<out DrmProvider>> = HashMap()
    fun register(type: String, provider: Class<out DrmProvider>) {
        map[type] = provider
    }

    fun create(type: String): DrmProvider {
        var providerType = map[type]
        return providerType?.newInstance() ?: BaseLicenceProvider()
    }
}
