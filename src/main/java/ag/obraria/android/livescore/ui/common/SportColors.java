/*
 * Fixed palette of Compose colors. Each color is built once at class load and exposed through a
 * static getter that returns the stored color long. Several role names alias a base color by
 * reading an earlier field, such as colorPrimary from nightBlue and liveColor from
 * allstarGameGold, so changing a base color also changes its aliases.
 */
package ag.obraria.android.livescore.ui.common;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class SportColors {
    /**
     * ColorKt.Color returns the packed Compose color as a long, not the literal it was given, so
     * treat these fields only as color values and never as plain ARGB numbers.
     */
    private static final long nightBlue = ColorKt.Color(4278916140L);
    private static final long primeBlue = ColorKt.Color(4280102742L);
    private static final long arenaBlue = ColorKt.Color(4280501625L);
    private static final long pitchBlue = ColorKt.Color(4280900252L);
    private static final long lightGrey = ColorKt.Color(4293783021L);
    private static final long hblTurquoise = ColorKt.Color(4278252245L);
    private static final long superCupBlue = ColorKt.Color(4282751487L);
    private static final long final4Red = ColorKt.Color(4294914117L);
    private static final long hbl2Orange = ColorKt.Color(4294939924L);
    /**
     * Uses the same literal as hbl2Orange, so both fields hold an identical color.
     */
    private static final long allstarGameGold = ColorKt.Color(4294939924L);
    private static final long dhbPokalGreen = ColorKt.Color(4279762831L);
    /**
     * Aliases must stay below the fields they read, because a static initializer that reads a
     * later static field by simple name does not compile. colorPrimaryDark chains through
     * colorPrimary to nightBlue.
     */
    private static final long colorPrimary = nightBlue;
    /**
     * A literal without the L suffix is an int and uses the Int overload of Color. Values above
     * Integer.MAX_VALUE need the L suffix and the Long overload.
     */
    private static final long colorPrimaryAlpha = ColorKt.Color(1713387375);
    private static final long colorPrimaryDark = colorPrimary;
    private static final long colorAccent = ColorKt.Color(4292352864L);
    private static final long colorSecondary = hblTurquoise;
    private static final long colorSecondaryLight = ColorKt.Color(857597129);
    private static final long lightGray = ColorKt.Color(4291611852L);
    private static final long team1ExtColor = ColorKt.Color(4287601591L);
    private static final long team2ExtColor = ColorKt.Color(4287558116L);
    private static final long team2ExtHbl2Color = ColorKt.Color(4294222997L);
    /**
     * This field is separate from colorTransparent, which reads Transparent from the Color
     * companion. getTransparent and getColorTransparent return these two fields independently.
     */
    private static final long transparent = ColorKt.Color(0);
    private static final long white = ColorKt.Color(4294967295L);
    private static final long grey = ColorKt.Color(4288256409L);
    private static final long transparentGrey = ColorKt.Color(580491673);
    private static final long transparentGrey2 = ColorKt.Color(3717831065L);
    private static final long transparentBlack = ColorKt.Color(2147483648L);
    /**
     * Aliases allstarGameGold, which shares its literal with hbl2Orange. As a result liveColor,
     * allstarGameGold, hbl2Orange and colorSecondaryHBL2 all hold one color.
     */
    private static final long liveColor = allstarGameGold;
    private static final long promotionColor2 = ColorKt.Color(438166729);
    private static final long promotionColor2hbl = ColorKt.Color(451496236);
    /**
     * Role aliases: labelColor reads grey, colorSecondaryHBL2 reads hbl2Orange and
     * colorPrimaryPixum reads superCupBlue.
     */
    private static final long labelColor = grey;
    private static final long colorSecondaryHBL2 = hbl2Orange;
    private static final long colorSecondaryHBL2Light = ColorKt.Color(870926636);
    private static final long colorPrimaryPixum = superCupBlue;
    private static final long colorTransparent = Color.Companion.getTransparent_0d7_KjU();

    /**
     * Each getter returns its field unchanged with no work per call, so every caller gets the same
     * value for a given name.
     */
    public static final long getAllstarGameGold() {
        return allstarGameGold;
    }

    public static final long getArenaBlue() {
        return arenaBlue;
    }

    public static final long getColorAccent() {
        return colorAccent;
    }

    public static final long getColorPrimary() {
        return colorPrimary;
    }

    public static final long getColorPrimaryAlpha() {
        return colorPrimaryAlpha;
    }

    public static final long getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public static final long getColorPrimaryPixum() {
        return colorPrimaryPixum;
    }

    public static final long getColorSecondary() {
        return colorSecondary;
    }

    public static final long getColorSecondaryHBL2() {
        return colorSecondaryHBL2;
    }

    public static final long getColorSecondaryHBL2Light() {
        return colorSecondaryHBL2Light;
    }

    public static final long getColorSecondaryLight() {
        return colorSecondaryLight;
    }

    public static final long getColorTransparent() {
        return colorTransparent;
    }

    public static final long getDhbPokalGreen() {
        return dhbPokalGreen;
    }

    public static final long getFinal4Red() {
        return final4Red;
    }

    public static final long getGrey() {
        return grey;
    }

    public static final long getHbl2Orange() {
        return hbl2Orange;
    }

    public static final long getHblTurquoise() {
        return hblTurquoise;
    }

    public static final long getLabelColor() {
        return labelColor;
    }

    /**
     * lightGray and lightGrey come from different literals, so these two getters return different
     * colors.
     */
    public static final long getLightGray() {
        return lightGray;
    }

    public static final long getLightGrey() {
        return lightGrey;
    }

    public static final long getLiveColor() {
        return liveColor;
    }

    public static final long getNightBlue() {
        return nightBlue;
    }

    public static final long getPitchBlue() {
        return pitchBlue;
    }

    public static final long getPrimeBlue() {
        return primeBlue;
    }

    public static final long getPromotionColor2() {
        return promotionColor2;
    }

    public static final long getPromotionColor2hbl() {
        return promotionColor2hbl;
    }

    public static final long getSuperCupBlue() {
        return superCupBlue;
    }

    public static final long getTeam1ExtColor() {
        return team1ExtColor;
    }

    public static final long getTeam2ExtColor() {
        return team2ExtColor;
    }

    public static final long getTeam2ExtHbl2Color() {
        return team2ExtHbl2Color;
    }

    public static final long getTransparent() {
        return transparent;
    }

    public static final long getTransparentBlack() {
        return transparentBlack;
    }

    public static final long getTransparentGrey() {
        return transparentGrey;
    }

    public static final long getTransparentGrey2() {
        return transparentGrey2;
    }

    public static final long getWhite() {
        return white;
    }
}
