/*
 * Holds the app's fixed Compose colours in a single object. Many entries are aliases of others, so
 * changing a base value changes them too: nightBlue feeds colorPrimary and colorPrimaryDark, and
 * hblTurquoise feeds colorSecondary.
 */
package ag.obraria.android.livescore.ui.common

import androidx.compose.ui.graphics.Color

/**
 * The app's fixed colours: the league palette, the competition accents and the greys.
 */
object SportColors {
    val nightBlue = Color(0xFF0B142C)
    val primeBlue = Color(0xFF1D2F56)
    val arenaBlue = Color(0xFF234579)
    val pitchBlue = Color(0xFF295A9C)
    val lightGrey = Color(0xFFEDEDED)
    val hblTurquoise = Color(0xFF00F2D5)
    val superCupBlue = Color(0xFF4599FF)
    val final4Red = Color(0xFFFF3045)
    val hbl2Orange = Color(0xFFFF9514)
    /**
     * Has the same literal value as hbl2Orange, and liveColor aliases it.
     */
    val allstarGameGold = Color(0xFFFF9514)
    val dhbPokalGreen = Color(0xFF17FF8F)
    /**
     * colorPrimaryDark aliases this, so both always equal nightBlue.
     */
    val colorPrimary = nightBlue
    val colorPrimaryAlpha = Color(0x6620376F)
    val colorPrimaryDark = colorPrimary
    val colorAccent = Color(0xFFD81B60)
    val colorSecondary = hblTurquoise
    val colorSecondaryLight = Color(0xFF0D665A)
    val lightGray = Color(0xFFCCCCCC)
    val team1ExtColor = Color(0xFF8F9BB7)
    val team2ExtColor = Color(0xFF8EF1E4)
    val team2ExtHbl2Color = Color(0xFFF4A495)
    val transparent = Color(0x00000000)
    val white = Color(0xFFFFFFFF)
    val grey = Color(0xFF999999)
    val transparentGrey = Color(0x22999999)
    val transparentGrey2 = Color(0xDD999999)
    val transparentBlack = Color(0x80000000)
    val liveColor = allstarGameGold
    val promotionColor2 = Color(0x1A1DE4C9)
    val promotionColor2hbl = Color(0x1AE9492C)
    val labelColor = grey
    val colorSecondaryHBL2 = hbl2Orange
    val colorSecondaryHBL2Light = Color(0x33E9492C)
    val colorPrimaryPixum = superCupBlue
    val colorTransparent = Color.Transparent
    /**
     * Without the JvmName, White and white would both compile to a getter named getWhite, and the
     * JVM signatures would clash.
     */
    @get:JvmName("getWhiteUpper")
    val WHITE = white
    @get:JvmName("getWhiteCapital")
    val White = white
    val WHITE_ICON_COLOR = white
}
