/*
 * Maps provider type names to StreamUrlProvider classes and creates a fresh instance on each
 * create call through the class's no-argument constructor.
 */
package ag.obraria.avvplayer.streamurlproviding

import ag.obraria.avvplayer.streamurlproviding.impl.BaseStreamUrlProvider

class StreamProviderRegistry {
  private var map = HashMap<String, Class<out StreamUrlProvider>>()

  fun register(type: String, provider: Class<out StreamUrlProvider>) {
    map[type] = provider
  }

  fun create(type: String): StreamUrlProvider {
    // An unregistered type gets a BaseStreamUrlProvider, and registering a type again replaces the
    // earlier class.
    return map[type]?.newInstance() ?: BaseStreamUrlProvider()
  }
}
