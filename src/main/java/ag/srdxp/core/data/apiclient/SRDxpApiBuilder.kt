package ag.srdxp.core.data.apiclient

import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.core.data.SRDxpCredentials
import ag.srdxp.core.data.apiclient.deserializers.CmsContentTypes
import ag.srdxp.core.http.ApiClientBuilder
import ag.srdxp.core.util.SRDxpLogger

/**
 * API implementation
 *
 * @param endpoint - the basic http url of the api server
 * @param credentials - if the API server is http protected - user and psw are required
 * @param fieldClassMap - a map [String, Class] of the content types to deserialize;
 *  by default the SRDxp CmsContentTypes map
 * @param logger - pass a custom logger to be used by the Api instance.
 *
 */
class SRDxpApiBuilder<DxpApi : SRDxpApi> (
    private val endpoint: String,
    private val credentials: SRDxpCredentials? = null,
    private val fieldClassMap: Map<String, Class<*>> = CmsContentTypes().types,
    private val logger: SRDxpLogger? = null,
) : ApiClientBuilder<DxpApi> {

    /**
     * Every build call creates a new DxpRetrofit, so APIs built separately never share an OkHttp
     * client or its connection pool.
     */
    override fun build(clazz: Class<DxpApi>) : DxpApi {
        return DxpRetrofit<DxpApi>(endpoint, credentials, fieldClassMap, logger).create(clazz)
    }
}
