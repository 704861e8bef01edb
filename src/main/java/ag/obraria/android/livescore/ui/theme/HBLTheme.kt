/*
 * Picks a colour palette for the competition being shown and gives it to Compose content through a
 * static composition local. HblTheme maps the competition's synergyId to one of six palettes that
 * are built ahead of time. ProvideHBLColors installs the chosen palette under LocalHblColors, and
 * descendants read it through HblTheme.hblColors. The palettes are built once by
 * createColorsForLeague and differ only in the colour passed as secondary. Reading
 * HblTheme.hblColors needs an enclosing HblTheme or ProvideHBLColors call.
 */
package ag.obraria.android.livescore.ui.theme

import ag.obraria.android.livescore.mvvm.models.competition.Competition
import ag.obraria.android.livescore.mvvm.models.competition.DHBPokal
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.models.competition.HBL2
import ag.obraria.android.livescore.mvvm.models.competition.SuperCup
import ag.obraria.android.livescore.ui.common.SportColors.allstarGameGold
import ag.obraria.android.livescore.ui.common.SportColors.colorAccent
import ag.obraria.android.livescore.ui.common.SportColors.colorPrimary
import ag.obraria.android.livescore.ui.common.SportColors.colorPrimaryAlpha
import ag.obraria.android.livescore.ui.common.SportColors.colorPrimaryDark
import ag.obraria.android.livescore.ui.common.SportColors.colorSecondary
import ag.obraria.android.livescore.ui.common.SportColors.colorSecondaryLight
import ag.obraria.android.livescore.ui.common.SportColors.colorTransparent
import ag.obraria.android.livescore.ui.common.SportColors.dhbPokalGreen
import ag.obraria.android.livescore.ui.common.SportColors.grey
import ag.obraria.android.livescore.ui.common.SportColors.hbl2Orange
import ag.obraria.android.livescore.ui.common.SportColors.hblTurquoise
import ag.obraria.android.livescore.ui.common.SportColors.labelColor
import ag.obraria.android.livescore.ui.common.SportColors.lightGray
import ag.obraria.android.livescore.ui.common.SportColors.liveColor
import ag.obraria.android.livescore.ui.common.SportColors.promotionColor2hbl
import ag.obraria.android.livescore.ui.common.SportColors.superCupBlue
import ag.obraria.android.livescore.ui.common.SportColors.team1ExtColor
import ag.obraria.android.livescore.ui.common.SportColors.team2ExtColor
import ag.obraria.android.livescore.ui.common.SportColors.transparentGrey
import ag.obraria.android.livescore.ui.common.SportColors.white
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * These top-level vals are created once and shared by every composition. The fallback passes
 * colorSecondary, so its variable slots match the fixed colorSecondary slots.
 */
private val baseTheme = createColorsForLeague(colorSecondary)
private val AllStarGame = createColorsForLeague(allstarGameGold)
private val DHBPokalTheme = createColorsForLeague(dhbPokalGreen)
private val SuperCupTheme = createColorsForLeague(superCupBlue)
private val HBL2ThemeTheme = createColorsForLeague(hbl2Orange)
private val LiquiMolyHBLTheme = createColorsForLeague(hblTurquoise)

/**
 * Only four argument slots take secondary: the fourth, the second list entry, the tenth and the
 * fourteenth. Every other slot gets the same SportColors value in all six palettes.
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

/**
 * The colours of the competition theme provided by [HblTheme].
 */
object HblTheme {
    /**
     * The getter returns whatever palette the nearest enclosing provider installed.
     * ReadOnlyComposable lets it be read inside composables without adding a group of its own.
     */
    val hblColors: HblColors
        @Composable
        @ReadOnlyComposable
        get() = LocalHblColors.current
}

@Composable
fun HblTheme(competition: Competition?, content: @Composable () -> Unit) {

    // A null competition gives a null id. That id reaches the else branch unless one of the
    // compared synergyIds is itself null.
    val synId = competition?.synergyId

    // Branches are tested top to bottom, so if two competitions shared an id the earlier branch
    // would win. Any id not listed gets baseTheme.
    ProvideHBLColors( colors = when {
        synId == HBL.synergyId -> LiquiMolyHBLTheme
        synId == HBL2.synergyId -> HBL2ThemeTheme
        synId == DHBPokal.synergyId -> DHBPokalTheme
        synId == SuperCup.synergyId -> SuperCupTheme
        else -> baseTheme
    }) {
        // Only shapes are set here. Material colours and typography stay at MaterialTheme's
        // defaults, separate from the HblColors palette.
        MaterialTheme(shapes = Shapes(), content = content)
    }
}

@Composable
fun ProvideHBLColors(colors: HblColors, content: @Composable () -> Unit) {
    // remember keeps one palette object per call site, first made by copying the incoming colors.
    // copyFrom(colors) then runs on every recomposition with the current argument, so the same
    // object stays provided even when a different palette is passed in.
    val colorPalette = remember { colors.copy() }.apply { copyFrom(colors) }
    // A static local recomposes its whole content whenever the provided value changes. Providing
    // the remembered instance keeps that value identical across recompositions.
    CompositionLocalProvider(LocalHblColors provides colorPalette, content = content)
}

/**
 * Reading this outside ProvideHBLColors (or HblTheme) throws at runtime.
 */
val LocalHblColors: ProvidableCompositionLocal<HblColors> =
    staticCompositionLocalOf<HblColors> { error("No AmbientHblColors provided") }
