/*
 * DrmProvider for the buy type. It stores a non-null authorization as the x-keyos-authorization
 * request header, replacing any earlier value; null leaves the headers unchanged.
 */
package ag.obraria.avvplayer.player.drm.provider

import ag.obraria.avvplayer.player.drm.DrmLicence

internal class BuyLicenceProvider : DrmProvider {
    override val type: String = ProviderTypes.BUY
    override fun applyAuthorization(licence: DrmLicence, authorization: String?) {
        if (authorization != null)
            licence.requestHeaders["x-keyos-authorization"] = authorization
    }
}
