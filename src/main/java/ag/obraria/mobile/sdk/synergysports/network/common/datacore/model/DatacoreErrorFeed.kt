/*
 * Wraps a single error with optional metadata, which decodes as null when absent.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreErrorFeed(
    val error: DatacoreError,
    val meta: DatacoreMeta? = null
)
