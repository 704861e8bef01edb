package ag.obraria.avvplayer.player.skin

import android.graphics.Color
import java.util.Locale

/**
 * Wrapper for color strings. Supported formats are:
 * 6-chars color string, with '#' prefix, e.g. #FF0000
 * 8-chars color string, with '#' prefix, e.g. #FF0000FF
 * 3-chars color string, with '#' prefix, e.g. #F0F
 * rgb(r,g,b) and rgba(r,g,b,a) color strings
 * NOTE: 3-chars color strings are expanded to 8-chars strings by duplicating each char,
 * e.g. #F0F is expanded to #FFFF00FF
 */

class SkinColor(colorString: String) {

    companion object {

        fun getGrey() = GREY

        fun getTransparent() = TRANSPARENT

        fun getTransparentBlack() = TRANSPARENT_BLACK

        fun getWhite() = WHITE

        private val TRANSPARENT_BLACK = SkinColor("#80000000")
        private val TRANSPARENT = SkinColor("#00000000")
        private val WHITE = SkinColor("#FFFFFF")
        private val GREY = SkinColor("#a6a6a6")

        const val INVALID_COLOR = "INVALID"
    }

    /**
     * Holds either "#AARRGGBB" in upper case or INVALID_COLOR. Construction never throws, because
     * parse errors are caught and logged.
     */
    val hexColorString: String = convertToUpperCaseHex(colorString)

    private fun convertToUpperCaseHex(color: String): String {
        var hex = INVALID_COLOR
        try {
            if (color.startsWith("#")) {
                if (isValidHexColor(color)) {
                    hex = HexColorNormalizer().normalize(color)
                }
            } else if (color.startsWith("rgb")) {
                val (r, g, b, a) = RgbaColorParser(color).parseRgba()
                // Alpha goes first to match Android's ARGB order. For example, rgba(255,0,0,0.5)
                // gives a=127 and "#7fff0000". A component above 255 produces more than two hex
                // digits, so the string is validated again.
                hex = getHexFromRGBA(a, r, g, b)
                if (!isValidHexColor(hex)) hex = INVALID_COLOR
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Locale.ROOT keeps the result independent of the device locale.
        return hex.uppercase(Locale.ROOT)
    }

    private fun getHexFromRGBA(a: Int, r: Int, g: Int, b: Int) =
        String.format("#%02x%02x%02x%02x", a, r, g, b)

    private fun isValidHexColor(colorString: String): Boolean {
        return HexColorValidator().isValid(colorString)
    }

    /**
     * INVALID_COLOR, or anything Color.parseColor rejects, becomes fully transparent.
     */
    fun toAndroidColor(): Int = try {
        Color.parseColor(hexColorString)
    } catch (e: Throwable) {
        Color.TRANSPARENT
    }

    /**
     * Two unparsable inputs compare equal, since both store INVALID_COLOR.
     */
    override fun equals(other: Any?) =
        hexColorString.equals(
            (other as? SkinColor)?.hexColorString,
            ignoreCase = true
        )

    override fun hashCode() =
        hexColorString.hashCode()

    override fun toString() =
        hexColorString
}
