/*
 * Describes a handball competition as an immutable, serializable value, and defines four top-level
 * instances. Each instance takes its Synergy id from SynergyHandballCompetitionId.INSTANCE and its
 * logo from a drawable resource id.
 */
package ag.obraria.android.livescore.mvvm.models.competition

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.mvvm.repositories.core.SynergyHandballCompetitionId
import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Because the class is Serializable, every field added here must also be serializable. Data-class
 * equality compares all seven fields, not only synergyId.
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

/**
 * The four fixed competitions; the two leagues have standings and in-app stories, the two cups
 * have neither.
 */
val HBL = Competition(SynergyHandballCompetitionId.INSTANCE.getHBL(), 149L, "DAIKIN HBL", R.drawable.firstLeagueLogo,
    "native_app_sidemenu_liquimolyhbl", true, true)
val HBL2 = Competition(SynergyHandballCompetitionId.INSTANCE.getHBL2(), 921L, "2. HBL", R.drawable.secondLeagueLogo,
    "native_app_sidemenu_2hbl", true, true)
/**
 * Arguments are positional in constructor order, so swapping the two trailing Boolean flags would
 * still compile.
 */
val DHBPokal = Competition(SynergyHandballCompetitionId.INSTANCE.getPokal(), 57L, "DHB-POKAL", R.drawable.cupLogo,
    "native_app_sidemenu_dhbpokal", false, false)
val SuperCup = Competition(SynergyHandballCompetitionId.INSTANCE.getSupercup(), 434L, "REXEL SUPER CUP", R.drawable.superCupLogo,
    "native_app_sidemenu_pixumsupercup", false, false)
