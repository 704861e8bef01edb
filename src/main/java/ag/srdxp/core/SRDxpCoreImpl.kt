package ag.srdxp.core

import ag.srdxp.core.auth.SRDxpAuthentication
import ag.srdxp.core.data.SRDxpApi
import ag.srdxp.core.ott.OTTApi
import ag.srdxp.core.storage.KeyValueStore

/** The core services as the host app builds them; authentication and OTT are optional. */
class SRDxpCoreImpl(
    override val dxpApi: SRDxpApi,
    override val keyValueStore: KeyValueStore,
    override val authentication: SRDxpAuthentication? = null,
    override val ottApi: OTTApi? = null,
) : SRDxpCore
