/*
 * Maps a feed's meta into ResponseMetadata; a null meta gives null times and fromCache false.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

internal fun <T> DatacoreFeed<T>.toResponseMetadata(): ResponseMetadata =
    ResponseMetadata(
        time = meta?.time,
        generationTime = meta?.generationTime,
        fromCache = meta?.fromCache ?: false
    )
