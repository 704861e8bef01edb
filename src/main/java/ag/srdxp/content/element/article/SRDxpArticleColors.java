/*
 * Extends SRDxpColors with three article colours: a header background and a text colour as long
 * values, and a LabelColors for labels.
 */
package ag.srdxp.content.element.article;

import ag.srdxp.content.appearance.colors.SRDxpColors;
import ag.srdxp.content.element.common.label.LabelColors;

import org.jetbrains.annotations.NotNull;

public interface SRDxpArticleColors extends SRDxpColors {
    long getHeaderBackground_0d7_KjU();

    @NotNull
    LabelColors getLabelColors();

    long getTextColor_0d7_KjU();
}
