/*
 * DrmProvider for the verimatrix type. It appends a non-null authorization straight onto the
 * licence URL, so applying it twice to the same licence appends it twice.
 */
package ag.obraria.avvplayer.player.drm.provider

import ag.obraria.avvplayer.player.drm.DrmLicence

internal class VerimatrixLicenceProvider : DrmProvider {
    override val type: String = ProviderTypes.VERIMATRIX
    override fun applyAuthorization(licence: DrmLicence, authorization: String?) {
        if (authorization != null)
            licence.licenceAcquisitionUrl += authorization
    }
}
