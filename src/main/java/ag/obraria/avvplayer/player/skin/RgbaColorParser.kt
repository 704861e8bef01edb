/*
 * Parses CSS-style rgb(...) and rgba(...) strings into a four-element array of red, green, blue
 * and alpha integers, and reports any malformed input as IllegalArgumentException carrying the
 * original string.
 */
package ag.obraria.avvplayer.player.skin

class RgbaColorParser(private val rgbaColorString: String) {

    fun parseRgba(): Array<Int> = try {
        // Whitespace is stripped first, so "rgb( 1, 2, 3 )" parses like "rgb(1,2,3)".
        rgbaColorString.replace("\\s".toRegex(),"").let {
            val numberOfDigits: Int
            when {
                it.startsWith("rgb(") -> {
                    numberOfDigits = 3
                }
                it.startsWith("rgba(") -> {
                    numberOfDigits = 4
                }
                else -> {
                    throw IllegalArgumentException("Could not parse $rgbaColorString")
                }
            }
            val components = it.removePrefix("rgb(").removePrefix("rgba(").removeSuffix(")").split(",")
            if (components.size == numberOfDigits) {
                val r = components[0].toInt()
                val g = components[1].toInt()
                val b = components[2].toInt()
                // Alpha arrives as a fraction and is scaled to 0..255 by truncation, so 0.5 gives
                // 127; plain rgb gets 255.
                val a = if (numberOfDigits == 4) (255 * components[3].toFloat()).toInt() else 255
                arrayOf(r, g, b, a)
            } else {
                throw IllegalArgumentException("Could not parse $rgbaColorString")
            }
        }
    } catch (e: Throwable) {
        // Number format errors from the component parsing end up here, so callers see only one
        // exception type.
        throw IllegalArgumentException("Could not parse $rgbaColorString")
    }
}
