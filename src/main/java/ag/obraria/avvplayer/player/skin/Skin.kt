/*
 * Bundles a theme number with twelve player UI colors. Callers get a Skin only through
 * SkinBuilder: each setter parses its string into a SkinColor and returns the builder for
 * chaining, and build() copies the current values into a new SkinColors holder. Fields that are
 * never set keep the builder's defaults.
 */
package ag.obraria.avvplayer.player.skin

import ag.obraria.avvplayer.config.Config

/**
 * Wrapper class for player skin configuration
 */

class Skin private constructor(private val theme: Int, val colors: SkinColors): Config<Skin> {

    fun getTheme() = theme

    /**
     * Theme defaults to 1 when not given and is passed to Skin unchanged, with no range check
     * here.
     */
    class SkinBuilder(private val theme: Int = 1) {
        /**
         * The defaults are shared SkinColor constants, so unchanged fields in every built skin
         * refer to the same objects.
         */
        private var background = SkinColor.getTransparentBlack()
        private var iconButtonPrimary = SkinColor.getWhite()
        private var iconButtonHover = SkinColor.getTransparent()
        private var label = SkinColor.getWhite()
        private var labelActive = SkinColor.getTransparent()
        private var toggleButtonPrimary = SkinColor.getTransparent()
        private var toggleButtonActive = SkinColor.getTransparent()
        private var toggleButtonText = SkinColor.getWhite()
        private var toggleButtonTextActive = SkinColor.getWhite()
        private var slider = SkinColor.getWhite()
        private var sliderSeekBarBuffer = SkinColor.getTransparentBlack()
        private var sliderBackground = SkinColor.getWhite()

        /**
         * A string that does not parse is not rejected: SkinColor stores its INVALID marker, which
         * becomes transparent when converted to an Android color.
         */
        fun setBackground(color: String): SkinBuilder {
            this.background = SkinColor(color); return this
        }

        fun setIconButtonPrimary(color: String): SkinBuilder {
            this.iconButtonPrimary = SkinColor(color); return this
        }

        fun setIconButtonHover(color: String): SkinBuilder {
            this.iconButtonHover = SkinColor(color); return this
        }

        fun setLabel(color: String): SkinBuilder {
            this.label = SkinColor(color); return this
        }

        fun setLabelActive(color: String): SkinBuilder {
            this.labelActive = SkinColor(color); return this
        }

        fun setToggleButtonPrimary(color: String): SkinBuilder {
            this.toggleButtonPrimary = SkinColor(color); return this
        }

        fun setToggleButtonActive(color: String): SkinBuilder {
            this.toggleButtonActive = SkinColor(color); return this
        }

        fun setToggleButtonText(color: String): SkinBuilder {
            this.toggleButtonText = SkinColor(color); return this
        }

        fun setToggleButtonTextActive(color: String): SkinBuilder {
            this.toggleButtonTextActive = SkinColor(color); return this
        }

        fun setSlider(color: String): SkinBuilder {
            this.slider = SkinColor(color); return this
        }

        fun setSliderSeekBarBuffer(color: String): SkinBuilder {
            this.sliderSeekBarBuffer = SkinColor(color); return this
        }

        fun setSliderBackground(color: String): SkinBuilder {
            this.sliderBackground = SkinColor(color); return this
        }

        /**
         * Each call creates a new SkinColors from the builder's current fields, so the builder can
         * be changed and built again without altering earlier skins' color slots; the SkinColor
         * objects themselves are shared.
         */
        fun build() = Skin(
            theme,
            SkinColors(
                background,
                iconButtonPrimary,
                iconButtonHover,
                label,
                labelActive,
                toggleButtonPrimary,
                toggleButtonActive,
                toggleButtonText,
                toggleButtonTextActive,
                slider,
                sliderSeekBarBuffer,
                sliderBackground
            )
        )
    }

    /**
     * The properties are var, so a built skin's colors can be reassigned after build(). The
     * parameter order must match the positional call in build().
     */
    class SkinColors(
        var background: SkinColor,
        var iconButtonPrimary: SkinColor,
        var iconButtonHover: SkinColor,
        var label: SkinColor,
        var labelActive: SkinColor,
        var toggleButtonPrimary: SkinColor,
        var toggleButtonActive: SkinColor,
        var toggleButtonText: SkinColor,
        var toggleButtonTextActive: SkinColor,
        var slider: SkinColor,
        var sliderSeekbarBuffer: SkinColor,
        var sliderBackground: SkinColor
    )
}
