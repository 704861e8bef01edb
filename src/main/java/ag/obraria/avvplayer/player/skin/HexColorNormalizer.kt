package ag.obraria.avvplayer.player.skin

import java.util.Locale

/**
 * Normalizes given color to 8 digit hex string
 * Normalization is as follows:
 * #fff >> #FFFFFFFF, each char from 3-character notation is duplicated to make 8-character notation
 * #f00000 >> #FFF00000, alpha is added to 6-character notation
 */

class HexColorNormalizer {

    /**
     * Expects input that has already been validated. For example, "#f0a" becomes "#FFFF00AA", and
     * six digits get an opaque "FF" alpha prefix.
     */
    fun normalize(colorString: String): String {
        val colorString = colorString.removePrefix("#").uppercase(Locale.ROOT)
        return when (colorString.length) {
            3 -> {
                val r = colorString[0]
                val g = colorString[1]
                val b = colorString[2]
                "#FF" + "$r$r$g$g$b$b"
            }
            6 -> {
                "#FF" + colorString
            }
            // Eight digits are kept as given and read as AARRGGBB.
            8 -> {
                "#" + colorString
            }
            else -> {
                // Any other length yields INVALID_COLOR, which has no '#' prefix.
                return SkinColor.INVALID_COLOR
            }
        }
    }
}
