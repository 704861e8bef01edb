package ag.srdxp.core

import ag.srdxp.core.auth.SRDxpAuthentication
import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.core.ott.OTTApi
import ag.srdxp.core.storage.KeyValueStore

/** Interface that defines core functionality */
interface SRDxpCore {
    /** Access to the basic API for the SRDxp backend */
    val dxpApi: SRDxpApi

    /** Access to the key value store */
    val keyValueStore: KeyValueStore

    /** To access authentication functionality optional. */
    val authentication: SRDxpAuthentication?

    /**
     * Optional like authentication. This may be null, so callers must check it before sending any
     * access request.
     */
    val ottApi: OTTApi?
}
