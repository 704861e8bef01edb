package ag.obraria.android.livescore.ui.theme

import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.competition.DHBPokal
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.models.competition.HBL2
import ag.obraria.android.livescore.mvvm.models.competition.SuperCup
import ag.obraria.android.livescore.ui.common.allstarGameGold
import ag.obraria.android.livescore.ui.common.colorAccent
import ag.obraria.android.livescore.ui.common.colorPrimary
import ag.obraria.android.livescore.ui.common.colorPrimaryAlpha
import ag.obraria.android.livescore.ui.common.colorPrimaryDark
import ag.obraria.android.livescore.ui.common.colorSecondary
import ag.obraria.android.livescore.ui.common.colorSecondaryLight
import ag.obraria.android.livescore.ui.common.colorTransparent
import ag.obraria.android.livescore.ui.common.dhbPokalGreen
import ag.obraria.android.livescore.ui.common.grey
import ag.obraria.android.livescore.ui.common.hbl2Orange
import ag.obraria.android.livescore.ui.common.hblTurquoise
import ag.obraria.android.livescore.ui.common.labelColor
import ag.obraria.android.livescore.ui.common.lightGray
import ag.obraria.android.livescore.ui.common.liveColor
import ag.obraria.android.livescore.ui.common.promotionColor2hbl
import ag.obraria.android.livescore.ui.common.superCupBlue
import ag.obraria.android.livescore.ui.common.team1ExtColor
import ag.obraria.android.livescore.ui.common.team2ExtColor
import ag.obraria.android.livescore.ui.common.transparentGrey
import ag.obraria.android.livescore.ui.common.white
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Built once at file load; each league palette differs only in its secondary color.
 */
private val baseTheme = createColorsForLeague(colorSecondary)
private val AllStarGame = createColorsForLeague(allstarGameGold)
private val DHBPokalTheme = createColorsForLeague(dhbPokalGreen)
private val SuperCupTheme = createColorsForLeague(superCupBlue)
private val HBL2ThemeTheme = createColorsForLeague(hbl2Orange)
private val LiquiMolyHBLTheme = createColorsForLeague(hblTurquoise)

/**
 * Arguments are positional and every one is a Color except the list, so a shifted argument still
 * compiles and silently moves a color to another role. Only `secondary` varies per league; the
 * `colorSecondary` slots stay fixed.
 */
private fun createColorsForLeague(secondary: Color): HblColors {
    // Arguments are passed in the order of the HblColors constructor
    return HblColors(
        colorPrimary,
        colorPrimaryDark,
        colorAccent,
        secondary,
        white,
        white,
        colorPrimary,
        listOf(colorPrimary, secondary),
        promotionColor2hbl,
        secondary,
        team2ExtColor,
        colorPrimary,
        colorPrimaryDark,
        secondary,
        colorSecondary,
        white,
        white,
        colorAccent,
        colorSecondary,
        colorPrimary,
        colorPrimary,
        colorPrimary,
        colorPrimary,
        colorTransparent,
        labelColor,
        grey,
        lightGray,
        colorPrimaryAlpha,
        team1ExtColor,
        transparentGrey,
        colorSecondaryLight,
        liveColor
    )
}

@Composable
fun HBLTheme(competition: Competition?, content: @Composable () -> Unit) {

    // A null competition gives a null id; the first matching branch wins, and any other id uses
    // baseTheme.
    val synId = competition?.synergyId

    ProvideHBLColors( colors = when {
        synId == HBL.synergyId -> LiquiMolyHBLTheme
        synId == HBL2.synergyId -> HBL2ThemeTheme
        synId == DHBPokal.synergyId -> DHBPokalTheme
        synId == SuperCup.synergyId -> SuperCupTheme
        else -> baseTheme
    }) {
        // Shapes() uses Material defaults.
        MaterialTheme(shapes = Shapes(), content = content)
    }
}

@Composable
fun ProvideHBLColors(colors: HblColors, content: @Composable () -> Unit) {
    // remember keeps one copy across recompositions and update applies the current colors to it
    // each time, so the provided instance stays the same. With a static local, a new instance
    // would recompose everything below.
    val colorPalette = remember { colors.copyColors() }.apply { update(colors) }
    CompositionLocalProvider(LocalHblColors provides colorPalette, content = content)
}

/**
 * Reading this outside ProvideHBLColors (or HBLTheme) throws at runtime.
 */
val LocalHblColors: ProvidableCompositionLocal<HblColors> =
    staticCompositionLocalOf<HblColors> { error("No AmbientHblColors provided") }
