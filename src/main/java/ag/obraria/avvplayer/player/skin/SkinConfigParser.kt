/*
 * Builds a Skin from the "skin" object of a JSON config. It reads an integer theme and seeds a
 * Skin.SkinBuilder with it. It then hands each known key under "colors" to onString, whose block
 * passes the value to the matching builder setter, and finally builds the Skin.
 */
package ag.obraria.avvplayer.player.skin

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onString
import org.json.JSONObject

class SkinConfigParser : ConfigSectionParser<Skin> {

    constructor() : super()

    constructor(theme: Int) : this()

    override fun parse(json: JSONObject): Skin {
        val skin = json.optJSONObject("skin")
        // The theme falls back to 0 both when "skin" is missing and when it has no usable "theme"
        // value.
        val theme = skin?.optInt("theme", 0) ?: 0
        val colors = skin?.optJSONObject("colors")

        // apply runs every setter on the one builder, so build() sees all the colors that were
        // collected.
        return Skin.SkinBuilder(theme).apply {
            // With no "colors" object, the Skin is built from the theme alone.
            colors?.let {
                it.onString("background") {
                    setBackground(it)
                }
                it.onString("icon-button-primary") {
                    setIconButtonPrimary(it)
                }
                it.onString("icon-button-hover") {
                    setIconButtonHover(it)
                }
                it.onString("label") {
                    setLabel(it)
                }
                it.onString("label-active") {
                    setLabelActive(it)
                }
                it.onString("toggle-button-primary") {
                    setToggleButtonPrimary(it)
                }
                it.onString("toggle-button-active") {
                    setToggleButtonActive(it)
                }
                it.onString("toggle-button-text") {
                    setToggleButtonText(it)
                }
                it.onString("toggle-button-text-active") {
                    setToggleButtonTextActive(it)
                }
                it.onString("slider") {
                    setSlider(it)
                }
                it.onString("slider-seekbar-buffer") {
                    setSliderSeekBarBuffer(it)
                }
                it.onString("slider-background") {
                    setSliderBackground(it)
                }
            }
        }.build()
    }
}
