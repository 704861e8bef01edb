/*
 * Holds Android resource ids as int fields, grouped by resource type into nested holder classes,
 * each with a private constructor so that none is instantiated. The fields are public and static
 * but not final, so readers get the current value at run time rather than an inlined constant, and
 * any code can reassign them.
 */
package com.callara.displaysdk;

/**
 * Resource ids of the SDK.
 */
public final class ResourceIds {
    private ResourceIds() {
    } // disallow instantiation

    /**
     * Color resource ids. Within each group the values ascend with the numeric suffix, and the
     * suffix marks only a position.
     */
    public static final class Colors {
        private Colors() {
        } // disallow instantiation

        /**
         * Because the field is not final, a new value assigned here is seen by any code that reads
         * the field afterwards.
         */
        public static int colorId1 = 2131099691;
        public static int colorId2 = 2131099840;
        public static int colorId3 = 2131099841;
        public static int colorId4 = 2131100559;
        public static int colorId5 = 2131100560;
        public static int colorId6 = 2131100561;
        public static int colorId7 = 2131100582;
        public static int colorId8 = 2131100583;
        public static int colorId9 = 2131100596;
    }

    /**
     * Drawable resource ids, ten in all, listed in ascending order.
     */
    public static final class Drawables {
        private Drawables() {
        } // disallow instantiation

        /**
         * Consecutive fields do not hold consecutive values, so no id can be derived by adding an
         * offset to drawableId1.
         */
        public static int drawableId1 = 2131230850;
        public static int drawableId2 = 2131230978;
        public static int drawableId3 = 2131231008;
        public static int drawableId4 = 2131231090;
        public static int drawableId5 = 2131231378;
        public static int drawableId6 = 2131231483;
        public static int drawableId7 = 2131231488;
        public static int drawableId8 = 2131231503;
        public static int drawableId9 = 2131231506;
        public static int drawableId10 = 2131231567;
    }

    /**
     * View ids, twenty-five in all, in ascending order.
     */
    public static final class Ids {
        private Ids() {
        } // disallow instantiation

        public static int viewId1 = 2131361877;
        public static int viewId2 = 2131362113;
        public static int viewId3 = 2131362140;
        public static int viewId4 = 2131362173;
        public static int viewId5 = 2131362180;
        public static int viewId6 = 2131362197;
        public static int viewId7 = 2131362208;
        public static int viewId8 = 2131362210;
        public static int viewId9 = 2131362212;
        public static int viewId10 = 2131362216;
        public static int viewId11 = 2131362260;
        public static int viewId12 = 2131362350;
        public static int viewId13 = 2131362352;
        public static int viewId14 = 2131362372;
        public static int viewId15 = 2131362384;
        public static int viewId16 = 2131362393;
        public static int viewId17 = 2131362592;
        public static int viewId18 = 2131362593;
        public static int viewId19 = 2131362594;
        public static int viewId20 = 2131362682;
        public static int viewId21 = 2131362691;
        public static int viewId22 = 2131362692;
        public static int viewId23 = 2131362728;
        public static int viewId24 = 2131362841;
        public static int viewId25 = 2131362866;
    }

    /**
     * Layout resource ids; layoutId3 to layoutId6 hold consecutive values.
     */
    public static final class Layouts {
        private Layouts() {
        } // disallow instantiation

        public static int layoutId1 = 2131558495;
        public static int layoutId2 = 2131558527;
        public static int layoutId3 = 2131558602;
        public static int layoutId4 = 2131558603;
        public static int layoutId5 = 2131558604;
        public static int layoutId6 = 2131558605;
        public static int layoutId7 = 2131558621;
        public static int layoutId8 = 2131558638;
    }

    /**
     * String resource ids; stringId2 and stringId3 hold consecutive values.
     */
    public static final class Strings {
        private Strings() {
        } // disallow instantiation

        public static int stringId1 = 2131886176;
        public static int stringId2 = 2131886862;
        public static int stringId3 = 2131886863;
    }

    /**
     * Style resource ids, three in all.
     */
    public static final class Styles {
        private Styles() {
        } // disallow instantiation

        public static int styleId1 = 2131951938;
        public static int styleId2 = 2131952056;
        public static int styleId3 = 2131952294;
    }
}
