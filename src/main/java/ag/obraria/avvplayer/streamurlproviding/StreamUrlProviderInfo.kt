/*
 * Config record naming the stream URL provider plus its free-form data. Because requestData is
 * declared in the body, equals, copy and toString ignore it.
 */
package ag.obraria.avvplayer.streamurlproviding

import ag.obraria.avvplayer.config.Config
import ag.obraria.avvplayer.task.http.PostRequestData
import ag.obraria.avvplayer.task.http.RequestData

data class StreamUrlProviderInfo(
  var providerClass: String = ProviderNames.BASE,
  val data: HashMap<String, Any> = HashMap()
) : Config<StreamUrlProviderInfo> {

  var requestData: RequestData = PostRequestData()
}
