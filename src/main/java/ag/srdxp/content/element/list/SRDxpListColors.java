/*
 * Describes the colors a list element needs, adding list-specific values to the shared color
 * contract.
 */
package ag.srdxp.content.element.list;

import ag.srdxp.content.appearance.colors.SRDxpColors;
import ag.srdxp.content.element.common.label.LabelColors;

import org.jetbrains.annotations.NotNull;

public interface SRDxpListColors extends SRDxpColors {
    @NotNull
    LabelColors getLabelColors();

    /**
     * Each long getter returns a packed Compose color value for one part of the list.
     */
    long getListHeaderTextColor_0d7_KjU();

    long getListItemBackgroundColor_0d7_KjU();

    long getLoadButtonBackground_0d7_KjU();

    long getTextColor_0d7_KjU();

    long getTitleBackgroundColor_0d7_KjU();
}
