package ag.obraria.avvplayer.player.skin

/**
 * A skin colour is a hex colour of 3, 6 or 8 digits (RGB, RRGGBB, AARRGGBB), with or without '#'.
 */
class HexColorValidator {
    fun isValid(colorString: String): Boolean = HEX_COLOR.matches(colorString)

    private companion object {
        val HEX_COLOR = Regex("^#?([0-9A-Fa-f]{3}|[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$")
    }
}
