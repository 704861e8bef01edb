/*
 * Builds an OTTApi through OTTRetrofit from the endpoint and logger, ignoring the class argument.
 */
package ag.srdxp.core.ott

import ag.srdxp.core.http.ApiClientBuilder
import ag.srdxp.core.util.SRDxpLogger

class OTTApiBuilder(
    private val endpoint: String,
    private val logger: SRDxpLogger? = null
) : ApiClientBuilder<OTTApi> {

    override fun build(clazz: Class<OTTApi>): OTTApi {
        return OTTRetrofit(endpoint, logger).create()
    }
}
