package ag.obraria.android.livescore.mvvm.models.remoteConfig

import kotlinx.serialization.Serializable

/**
 * Class representation of the remote config editorial object.
 */

@Serializable
data class Editorial(
    val title: String,
    val description: String,
    val closeButtonTitle: String? = null,
    val actionButtonTitle: String,
    val actionLinkAndroid: String? = null,
)
