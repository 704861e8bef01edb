package obraria.mobile.sdk.synergysports.mapping

import obraria.mobile.sdk.synergysports.model.common.IdMapping
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.SynergyImage
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreExternalIds
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreImage

/**
 * Attempts to derive a [PagingParams] from the current feed's link section, returning the
 * next logical step of paging information.
 *
 * @param currentParams The params used for the current page
 *
 * @return [PagingParams] if there is a next page, otherwise null
 */
internal fun DatacoreFeed<*>.nextPagingParams(
    currentParams: PagingParams,
) = takeIf { it.links?.next != null }?.let {
    // The offset moves on by one page size: size 20 at offset 40 gives offset 60. The next link is
    // only checked for presence; its contents are not read.
    PagingParams(
        pageSize = currentParams.pageSize,
        pageOffset = currentParams.pageOffset + currentParams.pageSize,
    )
}

/**
 * The caller supplies the Datacore id. The Fishnet id is the external id of the source.
 */
internal fun DatacoreExternalIds.toIdentity(datacoreId: String) = IdMapping(
    datacoreId = datacoreId,
    fishnetId = sourceExternalId,
)

/**
 * Every image field is copied one to one, with no defaults or changes.
 */
internal fun DatacoreImage.toImageModel() = SynergyImage(
    baseId = baseId,
    imageId = imageId,
    baseType = baseType,
    imageType = imageType,
    url = url,
)
