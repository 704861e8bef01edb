/*
 * Plain metadata record that kotlinx.serialization decodes.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

/**
 * Only codeVersion may be absent from input; decoding fails if any other property is missing.
 */
@Serializable
internal data class DatacoreMeta(
    val code: Int,
    val codeVersion: String = "",
    val count: Int,
    val fromCache: Boolean,
    val generationTime: Double,
    val limit: Int,
    val offset: Int,
    val time: String,
    val version: Int
)
