package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable

/**
 * Social entity for DataCore.
 *
 * @property facebook Facebook link
 * @property instagram Instagram link
 * @property twitter Twitter link
 * @property website Website link
 * @property wikipedia Wikipedia link
 */
@Serializable
data class DatacoreSocial(
    val facebook: String? = null,
    val instagram: String? = null,
    val twitter: String? = null,
    val website: String? = null,
    val wikipedia: String? = null,
)
