package ag.obraria.android.livescore.mvvm.models.remoteConfig

import kotlinx.serialization.Serializable

/**
 * Class representation of the remote config in-app update object.
 */

@Serializable
data class MobileUpdateConfig(
    val minimumBuildAndroid: Long,
    val isActive: Boolean,
    val isIgnorable: Boolean,
    val editorial: Editorial,
)
