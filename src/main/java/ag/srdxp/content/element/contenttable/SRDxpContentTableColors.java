/*
 * Extends SRDxpColors with three long colour values for content table items: background, icon tint
 * and text.
 */
package ag.srdxp.content.element.contenttable;

import ag.srdxp.content.appearance.colors.SRDxpColors;

public interface SRDxpContentTableColors extends SRDxpColors {
    long getItemBackgroundColor_0d7_KjU();

    long getItemIconTint_0d7_KjU();

    long getItemTextColor_0d7_KjU();
}
