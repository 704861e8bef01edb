/*
 * Holds one shared instance with fixed colour values. Each value is built once from a long through
 * ColorKt.Color when the class loads, and its getter returns it unchanged; nothing here changes
 * the values afterwards. The label background and text values are also wrapped in a single
 * LabelColors, with null as its third argument, and every getLabelColors call returns that same
 * object.
 */
package ag.srdxp.content.appearance.colors.defaultimpl;

import ag.srdxp.content.element.common.label.LabelColors;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DefaultDarkColors {
    public static final int $stable = 0;

    @NotNull
    public static final DefaultDarkColors INSTANCE = new DefaultDarkColors();

    private static final long labelBackground = ColorKt.Color(4279575944L);

    private static final long labelText = ColorKt.Color(4294967295L);

    /**
     * Must stay below labelBackground and labelText, since static fields are set in textual order.
     */
    @NotNull
    private static final LabelColors labelColors = new LabelColors(labelBackground, labelText, null);

    private static final long heroTitleBackGround = ColorKt.Color(4294430278L);

    private static final long text = ColorKt.Color(4294967295L);

    private static final long listItemBackgroundColor = ColorKt.Color(4281084975L);

    private static final long dotsIndicatorSelected = ColorKt.Color(4294724610L);

    private static final long dotsIndicatorUnselected = ColorKt.Color(4288124828L);

    /**
     * Same long as labelBackground, but in a separate field, so changing one leaves the other
     * alone.
     */
    private static final long loadButtonBackground = ColorKt.Color(4279575944L);

    private DefaultDarkColors() {
    }

    public final long getHeroTitleBackGround_0d7_KjU() {
        return heroTitleBackGround;
    }

    public final long getDotsIndicatorSelected_0d7_KjU() {
        return dotsIndicatorSelected;
    }

    public final long getText_0d7_KjU() {
        return text;
    }

    public final long getListItemBackgroundColor_0d7_KjU() {
        return listItemBackgroundColor;
    }

    @NotNull
    public final LabelColors getLabelColors() {
        return labelColors;
    }

    public final long getDotsIndicatorUnselected_0d7_KjU() {
        return dotsIndicatorUnselected;
    }

    public final long getLoadButtonBackground_0d7_KjU() {
        return loadButtonBackground;
    }
}
