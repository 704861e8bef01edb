package ag.obraria.avvplayer.streamurlproviding

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.controls.DvrConfig
import ag.obraria.avvplayer.player.mediasession.StreamType
import java.net.URI

class StreamUrlResolver(val streamUrl: String) {
  private fun appendQueryParamToUrl(url: String, queryParam: String): String {
    // An empty parameter returns the URL untouched, not even trimmed.
    if (queryParam.isEmpty()) {
      return url
    }

    val urlUri = urlStringToURI(url)

    val originalQueryParams = urlUri.rawQuery
    val finalQueryParams = if (originalQueryParams == null) {
      queryParam
    } else {
      // "a=1" plus "dw=30" becomes "a=1&dw=30".
      originalQueryParams + "&" + queryParam
    }

    // Built from the raw parts, so percent escapes such as %2B, %26 or %2F in a signed token
    // stay as they came.
    val newUrl: String = urlUri.toString().substringBefore('#').substringBefore('?') +
      "?" + finalQueryParams + (urlUri.rawFragment?.let { "#$it" } ?: "")

    return newUrl
  }

  private fun isLiveStream(config: AvvConfig): Boolean {
    return config.streamMetaData.streamType == StreamType.LIVE
  }

  private fun urlStringToURI(url: String): URI {
    // URI.create throws IllegalArgumentException on a malformed URL.
    return URI.create(url.trim())
  }

  /**
   * Non-live streams are returned unchanged.
   */
  fun resolve(config: AvvConfig): String {
    var resolvedUrl: String = streamUrl

    // Live streams get the DVR window as "dw" query parameter
    if (isLiveStream(config)) {
      // A window of -1 adds no parameter. With DVR disabled, dw=0 is sent.
      if (config.dvr.getDvrSeconds() > DvrConfig.DEFAULT_DVR_SECONDS) {
        val dvrSeconds: Int = if (config.dvr.isAllowDvr()) config.dvr.getDvrSeconds() else 0
        resolvedUrl = appendQueryParamToUrl(resolvedUrl, "dw=" + dvrSeconds)
      }
    }

    return resolvedUrl
  }
}
