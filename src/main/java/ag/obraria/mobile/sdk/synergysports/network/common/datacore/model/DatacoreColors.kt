/*
 * Serializable holder for up to three optional color strings, each of which decodes as null when
 * absent.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreColors(
    val primary: String? = null,
    val secondary: String? = null,
    val tertiary: String? = null,
)
