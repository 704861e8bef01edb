/*
 * Fallback DrmProvider that leaves the licence untouched; ProviderRegistry returns it for any type
 * with no registered class.
 */
package ag.obraria.avvplayer.player.drm.provider

import ag.obraria.avvplayer.player.drm.DrmLicence

internal class BaseLicenceProvider : DrmProvider {

    override val type: String = ProviderTypes.BASE
    override fun applyAuthorization(licence: DrmLicence, authorization: String?) {
        // do nothing
    }
}
