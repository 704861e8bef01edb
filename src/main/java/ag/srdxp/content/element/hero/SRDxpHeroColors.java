/*
 * Describes the colors a hero element needs, adding hero-specific values to the shared color
 * contract.
 */
package ag.srdxp.content.element.hero;

import ag.srdxp.content.appearance.colors.SRDxpColors;
import ag.srdxp.content.element.common.label.LabelColors;

import org.jetbrains.annotations.NotNull;

public interface SRDxpHeroColors extends SRDxpColors {
    @NotNull
    LabelColors getLabelColors();

    /**
     * Each long getter returns a packed Compose color value.
     */
    long getText_0d7_KjU();

    long getTitleBoxBackground_0d7_KjU();
}
