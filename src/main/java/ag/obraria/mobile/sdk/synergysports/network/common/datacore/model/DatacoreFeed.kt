/*
 * Serializable envelope wrapping a list of T, with optional includes, links and meta that default
 * to null when absent.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreFeed<T>(
    val data: List<T>,
    val includes: DatacoreIncludes? = null,
    val links: DatacoreLinks? = null,
    val meta: DatacoreMeta? = null,
)
