package ag.obraria.mobile.sdk.synergysports.controller

import obraria.mobile.sdk.synergysports.mapping.nextPagingParams
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.ResultMeta
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.toResponseMetadata

/**
 * Converts DatacoreFeed metadata into a public facing result metadata, including [PagingParams]
 *
 * @param paging The params used to retrieve the current page
 */
internal fun <T> DatacoreFeed<T>.toPageResult(
    paging: PagingParams,
): ResultMeta {
    // The metadata fields are copied as they are; only the paging part is derived here.
    val metadata = toResponseMetadata()
    // The first argument is null when the feed has no next link, so a null there marks the last
    // page.
    return ResultMeta(
        nextPagingParams(paging),
        metadata.time,
        metadata.generationTime,
        metadata.fromCache,
    )
}
