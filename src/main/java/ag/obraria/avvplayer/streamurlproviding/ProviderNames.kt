/*
 * String names for stream URL providers; BASE is the default providerClass and the parser's legacy
 * fallback.
 */
package ag.obraria.avvplayer.streamurlproviding

class ProviderNames {
  companion object {
    const val BASE: String = "Base"
    const val STREAM_ACCESS: String = "StreamAccess"
  }

}
