package ag.obraria.android.livescore.mvvm.models.competition

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Serializable so it can go into a Bundle; every field must stay serializable.
 */
data class Competition(
    val synergyId: String,
    val legacyObrariaId: Long,
    val name: String,
    @DrawableRes val logo: Int,
    val sideMenuDxpIdentifier: String,
    val hasStandings: Boolean,
    val showsInAppStories: Boolean,
): Serializable {}
