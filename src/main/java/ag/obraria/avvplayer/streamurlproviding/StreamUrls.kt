/*
 * Holds main and backup stream URLs plus an optional DRM token, valid up to an expiry time in the
 * caller's millisecond clock.
 */
package ag.obraria.avvplayer.streamurlproviding

class StreamUrls(private val expirationMillis: Long = -1) {
  enum class StreamType {
    Main,

    Backup
  }

  private val streamUrlMap = HashMap<StreamType, String>()

  var drmToken: String? = null

  fun setStreamUrl(type: StreamType, url: String) {
    streamUrlMap[type] = url
  }

  fun getStreamUrl(type: StreamType): String? {
    return streamUrlMap[type]
  }

  // A negative expiration means the URLs never expire
  fun isValidAt(timeMillis: Long): Boolean {
    return if (expirationMillis < 0) {
      true
    } else {
      // Expiry is exclusive: with expirationMillis 1000, time 999 is valid and 1000 is not.
      timeMillis < expirationMillis
    }
  }
}
