/*
 * Holds fixed int values and nothing else. Ten nested classes each hold the values of one
 * category, and an eleventh, Styleable, holds an int array plus index values that reach the Attr
 * values through that array. No class here can be instantiated and no method does any work, so
 * callers read the public static fields directly. Every field is static but not final, so its
 * value is not a compile-time constant: it is read at run time instead of being copied into
 * callers, it cannot serve as a switch case label, and any code can reassign it, with every later
 * reader seeing the new value. Within each of the ten category classes the values share their
 * upper sixteen bits, and those bits differ from one class to the next.
 */
package obraria.android;

//it's generated
public final class Resources2 {

    /**
     * The private constructor, like the one in every nested class, blocks instantiation from
     * outside. The class is final and has no instance members, so an instance would carry no data,
     * and all access goes through the static fields.
     */
    private Resources2() {
    }

    /**
     * Seven values, attr_a through attr_g, all sharing the upper half 0x7f04 and rising in name
     * order with uneven gaps, so one value cannot be computed from another by a fixed step.
     * Styleable.styleable_a repeats these exact seven numbers in the same order, written as
     * literals rather than field references. An edit here has to be mirrored there by hand, or the
     * two lists stop matching.
     */
    public static final class Attr {

        private Attr() {
        }

        /**
         * Same number as styleable_a[0], which Styleable.styleable_b (value 0) selects:
         * styleable_a[styleable_b] gives 0x7f0402c9. Reassigning this field at run time changes
         * only this field, because the array holds its own copy of the int.
         */
        public static int attr_a = 0x7f0402c9;
        public static int attr_b = 0x7f04047f;
        public static int attr_c = 0x7f0404a5;
        public static int attr_d = 0x7f040516;
        public static int attr_e = 0x7f040522;
        public static int attr_f = 0x7f040588;
        /**
         * Largest value in Attr and the last array entry: styleable_a[styleable_h] is
         * styleable_a[6], which is 0x7f0405ee, equal to this field.
         */
        public static int attr_g = 0x7f0405ee;
    }

    /**
     * Holds color_a through color_z followed by color_A through color_X, with no color_Y or
     * color_Z. The lowercase names carry the smaller values, from 0x7f06001b at color_a up to
     * 0x7f060378 at color_z, and the uppercase names continue above that from 0x7f06037c. Sorting
     * the values therefore yields that name sequence, not the order of the lines.
     */
    public static final class Color2 {

        private Color2() {
        }

        /**
         * First uppercase entry, placed numerically right after color_z: 0x7f06037c minus
         * 0x7f060378 is 4, so the three numbers between them belong to no field in this class.
         */
        public static int color_A = 0x7f06037c;
        public static int color_B = 0x7f06037d;
        public static int color_C = 0x7f06037e;
        public static int color_D = 0x7f060388;
        public static int color_E = 0x7f06038c;
        public static int color_F = 0x7f06038d;
        public static int color_G = 0x7f06038e;
        public static int color_H = 0x7f060392;
        public static int color_I = 0x7f060393;
        public static int color_J = 0x7f060396;
        public static int color_K = 0x7f060397;
        public static int color_L = 0x7f060398;
        public static int color_M = 0x7f060399;
        public static int color_N = 0x7f06039e;
        public static int color_O = 0x7f06039f;
        public static int color_P = 0x7f0603a8;
        public static int color_Q = 0x7f0603a9;
        public static int color_R = 0x7f0603aa;
        public static int color_S = 0x7f0603ab;
        public static int color_T = 0x7f0603ac;
        public static int color_U = 0x7f0603af;
        public static int color_V = 0x7f0603b0;
        public static int color_W = 0x7f0603b3;
        public static int color_X = 0x7f0603b4;
        /**
         * Smallest value in Color2. The next one, color_b at 0x7f06001e, is 3 higher, so
         * neighbouring names do not map to consecutive numbers.
         */
        public static int color_a = 0x7f06001b;
        public static int color_b = 0x7f06001e;
        public static int color_c = 0x7f060025;
        public static int color_d = 0x7f06002a;
        public static int color_e = 0x7f06002b;
        public static int color_f = 0x7f060081;
        public static int color_g = 0x7f060082;
        public static int color_h = 0x7f060083;
        public static int color_i = 0x7f060084;
        public static int color_j = 0x7f060085;
        public static int color_k = 0x7f060086;
        public static int color_l = 0x7f060087;
        public static int color_m = 0x7f060093;
        public static int color_n = 0x7f060094;
        public static int color_o = 0x7f0600bb;
        public static int color_p = 0x7f0600cb;
        public static int color_q = 0x7f0600ce;
        public static int color_r = 0x7f0600cf;
        public static int color_s = 0x7f0600d0;
        public static int color_t = 0x7f0600d1;
        public static int color_u = 0x7f0600d2;
        public static int color_v = 0x7f0600d5;
        public static int color_w = 0x7f0600d6;
        public static int color_x = 0x7f0600d7;
        public static int color_y = 0x7f0600d8;
        /**
         * Last line of the class but not its largest value: 0x7f060378 lies above color_y
         * (0x7f0600d8) and below color_A (0x7f06037c). The step from color_y to this field, 0x2a0,
         * is far larger than any step between the other lowercase names, the biggest of which is
         * 0x56 from color_e to color_f.
         */
        public static int color_z = 0x7f060378;
    }

    /**
     * Holds dimen_a through dimen_z and then dimen_A and dimen_B, ordered numerically in that
     * sequence, with values from 0x7f070130 to 0x7f0703f5. Runs of names map to consecutive
     * numbers, such as dimen_d through dimen_n at 0x7f07013d to 0x7f070147, but gaps separate the
     * runs.
     */
    public static final class Dimen {

        private Dimen() {
        }

        /**
         * Continues after dimen_z (0x7f0703f3) with the next two numbers, 0x7f0703f4 here and
         * 0x7f0703f5 for dimen_B. As a result, dimen_x through dimen_B form one consecutive run.
         */
        public static int dimen_A = 0x7f0703f4;
        public static int dimen_B = 0x7f0703f5;
        public static int dimen_a = 0x7f070130;
        public static int dimen_b = 0x7f070131;
        public static int dimen_c = 0x7f070132;
        /**
         * A gap opens here. Adding the three-step name distance to dimen_a (0x7f070130) gives
         * 0x7f070133, but the actual value is 0x7f07013d, because dimen_c is 0x7f070132 and this
         * field sits 11 above it.
         */
        public static int dimen_d = 0x7f07013d;
        public static int dimen_e = 0x7f07013e;
        public static int dimen_f = 0x7f07013f;
        public static int dimen_g = 0x7f070140;
        public static int dimen_h = 0x7f070141;
        public static int dimen_i = 0x7f070142;
        public static int dimen_j = 0x7f070143;
        public static int dimen_k = 0x7f070144;
        public static int dimen_l = 0x7f070145;
        public static int dimen_m = 0x7f070146;
        public static int dimen_n = 0x7f070147;
        public static int dimen_o = 0x7f0702cc;
        public static int dimen_p = 0x7f0702cd;
        public static int dimen_q = 0x7f0703dc;
        public static int dimen_r = 0x7f0703dd;
        public static int dimen_s = 0x7f0703e5;
        public static int dimen_t = 0x7f0703e6;
        public static int dimen_u = 0x7f0703e7;
        public static int dimen_v = 0x7f0703e8;
        public static int dimen_w = 0x7f0703e9;
        public static int dimen_x = 0x7f0703f1;
        public static int dimen_y = 0x7f0703f2;
        public static int dimen_z = 0x7f0703f3;
    }

    /**
     * Largest holder here, with names in four lettered series, a–z, A–Z, a0–z0 and A0–Z0, plus a1
     * and b1. Values rise through those series in that order, from 0x7f080079 at drawable_a to
     * 0x7f08034e at drawable_b1. The lines instead pair each plain name with its 0-suffixed
     * partner, so line order is not value order. Only the A–Z series takes an unbroken block of 26
     * numbers; the other series have gaps.
     */
    public static final class Drawable2 {

        private Drawable2() {
        }

        /**
         * First of the 26 consecutive uppercase values. drawable_z is 0x7f080262 and this is one
         * more, and drawable_Z ends the run at 0x7f08027c, which is 0x263 plus 25.
         */
        public static int drawable_A = 0x7f080263;
        /**
         * Opens the A0 series at the number right after drawable_z0 (0x7f080299). The series stays
         * consecutive only from A0 to C0 and then jumps to 0x7f0802a8 at D0.
         */
        public static int drawable_A0 = 0x7f08029a;
        public static int drawable_B = 0x7f080264;
        public static int drawable_B0 = 0x7f08029b;
        public static int drawable_C = 0x7f080265;
        public static int drawable_C0 = 0x7f08029c;
        public static int drawable_D = 0x7f080266;
        public static int drawable_D0 = 0x7f0802a8;
        public static int drawable_E = 0x7f080267;
        public static int drawable_E0 = 0x7f0802a9;
        public static int drawable_F = 0x7f080268;
        public static int drawable_F0 = 0x7f0802b4;
        public static int drawable_G = 0x7f080269;
        public static int drawable_G0 = 0x7f0802b5;
        public static int drawable_H = 0x7f08026a;
        public static int drawable_H0 = 0x7f0802b6;
        public static int drawable_I = 0x7f08026b;
        public static int drawable_I0 = 0x7f0802fa;
        public static int drawable_J = 0x7f08026c;
        public static int drawable_J0 = 0x7f0802fd;
        public static int drawable_K = 0x7f08026d;
        public static int drawable_K0 = 0x7f0802fe;
        public static int drawable_L = 0x7f08026e;
        public static int drawable_L0 = 0x7f0802ff;
        public static int drawable_M = 0x7f08026f;
        public static int drawable_M0 = 0x7f08030d;
        public static int drawable_N = 0x7f080270;
        public static int drawable_N0 = 0x7f080313;
        public static int drawable_O = 0x7f080271;
        public static int drawable_O0 = 0x7f08033e;
        public static int drawable_P = 0x7f080272;
        public static int drawable_P0 = 0x7f08033f;
        public static int drawable_Q = 0x7f080273;
        public static int drawable_Q0 = 0x7f080340;
        public static int drawable_R = 0x7f080274;
        public static int drawable_R0 = 0x7f080341;
        public static int drawable_S = 0x7f080275;
        public static int drawable_S0 = 0x7f080342;
        public static int drawable_T = 0x7f080276;
        public static int drawable_T0 = 0x7f080343;
        public static int drawable_U = 0x7f080277;
        public static int drawable_U0 = 0x7f080344;
        public static int drawable_V = 0x7f080278;
        public static int drawable_V0 = 0x7f080345;
        public static int drawable_W = 0x7f080279;
        public static int drawable_W0 = 0x7f080346;
        public static int drawable_X = 0x7f08027a;
        public static int drawable_X0 = 0x7f080347;
        public static int drawable_Y = 0x7f08027b;
        public static int drawable_Y0 = 0x7f080348;
        public static int drawable_Z = 0x7f08027c;
        public static int drawable_Z0 = 0x7f08034a;
        /**
         * Lowest value in Drawable2. The lowercase series has the widest spread: drawable_b is
         * already 0x7f080083, ten above this, and the series ends at 0x7f080262.
         */
        public static int drawable_a = 0x7f080079;
        public static int drawable_a0 = 0x7f08027d;
        /**
         * This field and drawable_b1 are the only names with suffix 1, and they carry the two
         * largest values, 0x7f08034d and 0x7f08034e. drawable_Z0 sits below them at 0x7f08034a.
         */
        public static int drawable_a1 = 0x7f08034d;
        public static int drawable_b = 0x7f080083;
        public static int drawable_b0 = 0x7f08027e;
        public static int drawable_b1 = 0x7f08034e;
        public static int drawable_c = 0x7f0800c5;
        public static int drawable_c0 = 0x7f08027f;
        public static int drawable_d = 0x7f0800c6;
        public static int drawable_d0 = 0x7f080280;
        public static int drawable_e = 0x7f0800c7;
        public static int drawable_e0 = 0x7f080281;
        public static int drawable_f = 0x7f080100;
        public static int drawable_f0 = 0x7f080282;
        public static int drawable_g = 0x7f080101;
        public static int drawable_g0 = 0x7f080283;
        public static int drawable_h = 0x7f08011f;
        public static int drawable_h0 = 0x7f080284;
        public static int drawable_i = 0x7f080173;
        public static int drawable_i0 = 0x7f080285;
        public static int drawable_j = 0x7f080174;
        public static int drawable_j0 = 0x7f080286;
        public static int drawable_k = 0x7f080177;
        public static int drawable_k0 = 0x7f080287;
        public static int drawable_l = 0x7f080178;
        public static int drawable_l0 = 0x7f080288;
        public static int drawable_m = 0x7f080195;
        public static int drawable_m0 = 0x7f080289;
        public static int drawable_n = 0x7f080196;
        public static int drawable_n0 = 0x7f08028a;
        public static int drawable_o = 0x7f080197;
        public static int drawable_o0 = 0x7f08028b;
        public static int drawable_p = 0x7f080198;
        public static int drawable_p0 = 0x7f08028c;
        public static int drawable_q = 0x7f080199;
        public static int drawable_q0 = 0x7f08028d;
        public static int drawable_r = 0x7f08019a;
        public static int drawable_r0 = 0x7f08028e;
        public static int drawable_s = 0x7f08019b;
        public static int drawable_s0 = 0x7f08028f;
        public static int drawable_t = 0x7f08019c;
        public static int drawable_t0 = 0x7f080291;
        public static int drawable_u = 0x7f08019d;
        public static int drawable_u0 = 0x7f080294;
        public static int drawable_v = 0x7f08019e;
        public static int drawable_v0 = 0x7f080295;
        /**
         * Widest single jump among the lowercase names: drawable_v is 0x7f08019e and this is
         * 0x7f080256, 0xb8 (184) higher.
         */
        public static int drawable_w = 0x7f080256;
        public static int drawable_w0 = 0x7f080296;
        public static int drawable_x = 0x7f080260;
        public static int drawable_x0 = 0x7f080297;
        public static int drawable_y = 0x7f080261;
        public static int drawable_y0 = 0x7f080298;
        public static int drawable_z = 0x7f080262;
        public static int drawable_z0 = 0x7f080299;
    }

    /**
     * Four values, one per name from animation_a to animation_d, on the unbroken numbers
     * 0x7f090001 through 0x7f090004. Subtracting 0x7f090000 gives 1 to 4, not 0 to 3, so a
     * zero-based position needs one more subtraction.
     */
    public static final class Animation2 {

        private Animation2() {
        }

        public static int animation_a = 0x7f090001;
        public static int animation_b = 0x7f090002;
        public static int animation_c = 0x7f090003;
        public static int animation_d = 0x7f090004;
    }

    /**
     * Holds id_a through id_z and id_A through id_Z, ordered numerically in that sequence. From
     * id_h (0x7f0a0264) to id_J (0x7f0a0280) the values run without a gap through 29 names.
     * Outside that stretch they are spread out, from id_a at 0x7f0a006c to id_Z at 0x7f0a044b.
     */
    public static final class Id {

        private Id() {
        }

        /**
         * Follows id_z (0x7f0a0276) by exactly one, so the lowercase and uppercase series join
         * without a gap even though their lines are far apart in the text.
         */
        public static int id_A = 0x7f0a0277;
        public static int id_B = 0x7f0a0278;
        public static int id_C = 0x7f0a0279;
        public static int id_D = 0x7f0a027a;
        public static int id_E = 0x7f0a027b;
        public static int id_F = 0x7f0a027c;
        public static int id_G = 0x7f0a027d;
        public static int id_H = 0x7f0a027e;
        public static int id_I = 0x7f0a027f;
        public static int id_J = 0x7f0a0280;
        /**
         * The consecutive run breaks here: id_J is 0x7f0a0280 and this is 0x7f0a0282, so
         * 0x7f0a0281 belongs to no field in Id.
         */
        public static int id_K = 0x7f0a0282;
        public static int id_L = 0x7f0a0298;
        public static int id_M = 0x7f0a0299;
        public static int id_N = 0x7f0a02a0;
        public static int id_O = 0x7f0a02bd;
        public static int id_P = 0x7f0a02be;
        public static int id_Q = 0x7f0a02bf;
        public static int id_R = 0x7f0a02c0;
        public static int id_S = 0x7f0a0360;
        public static int id_T = 0x7f0a0363;
        public static int id_U = 0x7f0a0365;
        public static int id_V = 0x7f0a0390;
        public static int id_W = 0x7f0a03fb;
        public static int id_X = 0x7f0a03fc;
        public static int id_Y = 0x7f0a03fd;
        public static int id_Z = 0x7f0a044b;
        /**
         * Smallest value in Id. id_b is 0x7f0a0190, 0x124 (292) above it, which is the largest
         * step between neighbouring names in the class.
         */
        public static int id_a = 0x7f0a006c;
        public static int id_b = 0x7f0a0190;
        public static int id_c = 0x7f0a01ad;
        public static int id_d = 0x7f0a01df;
        public static int id_e = 0x7f0a01e0;
        public static int id_f = 0x7f0a0238;
        public static int id_g = 0x7f0a023b;
        public static int id_h = 0x7f0a0264;
        public static int id_i = 0x7f0a0265;
        public static int id_j = 0x7f0a0266;
        public static int id_k = 0x7f0a0267;
        public static int id_l = 0x7f0a0268;
        public static int id_m = 0x7f0a0269;
        public static int id_n = 0x7f0a026a;
        public static int id_o = 0x7f0a026b;
        public static int id_p = 0x7f0a026c;
        public static int id_q = 0x7f0a026d;
        public static int id_r = 0x7f0a026e;
        public static int id_s = 0x7f0a026f;
        public static int id_t = 0x7f0a0270;
        public static int id_u = 0x7f0a0271;
        public static int id_v = 0x7f0a0272;
        public static int id_w = 0x7f0a0273;
        public static int id_x = 0x7f0a0274;
        public static int id_y = 0x7f0a0275;
        public static int id_z = 0x7f0a0276;
    }

    /**
     * Three values, layout_a to layout_c, on the consecutive numbers 0x7f0d0080 to 0x7f0d0082.
     */
    public static final class Layout2 {

        private Layout2() {
        }

        public static int layout_a = 0x7f0d0080;
        public static int layout_b = 0x7f0d0081;
        public static int layout_c = 0x7f0d0082;
    }

    /**
     * Four values on consecutive numbers starting at 0x7f0f0000. Subtracting that base gives 0 to
     * 3, matching the alphabetical positions of the names a to d.
     */
    public static final class Menu2 {

        private Menu2() {
        }

        /**
         * Smallest value in Menu2, and the only field here whose low sixteen bits are zero:
         * 0x7f0f0000 masked with 0xffff gives 0.
         */
        public static int menu_a = 0x7f0f0000;
        public static int menu_b = 0x7f0f0001;
        public static int menu_c = 0x7f0f0002;
        public static int menu_d = 0x7f0f0003;
    }

    /**
     * Holds lettered series a–z then A–Z, repeated with suffixes 0 through 4, and then a5 through
     * x5. Values rise in exactly that order, from 0x7f120000 at string_a to 0x7f12035d at
     * string_x5. The lines are grouped by letter instead, so each letter's entries are spread
     * across the whole range: string_a is 0x7f120000 while string_a5 is 0x7f120340. The plain
     * series a–Z takes 52 consecutive numbers, while the later series have gaps.
     */
    public static final class Strings {

        private Strings() {
        }

        /**
         * Comes right after string_z (0x7f120019). Since 0x19 plus 1 is 0x1a, the plain uppercase
         * series continues the lowercase one without a gap and ends at string_Z, 0x7f120033.
         */
        public static int string_A = 0x7f12001a;
        public static int string_A0 = 0x7f120122;
        public static int string_A1 = 0x7f120197;
        public static int string_A2 = 0x7f12021f;
        public static int string_A3 = 0x7f1202d0;
        public static int string_A4 = 0x7f120313;
        public static int string_B = 0x7f12001b;
        public static int string_B0 = 0x7f120124;
        public static int string_B1 = 0x7f120198;
        public static int string_B2 = 0x7f120220;
        public static int string_B3 = 0x7f1202d1;
        public static int string_B4 = 0x7f120318;
        public static int string_C = 0x7f12001c;
        public static int string_C0 = 0x7f120125;
        public static int string_C1 = 0x7f120199;
        public static int string_C2 = 0x7f120221;
        public static int string_C3 = 0x7f1202d2;
        public static int string_C4 = 0x7f120319;
        public static int string_D = 0x7f12001d;
        public static int string_D0 = 0x7f120128;
        public static int string_D1 = 0x7f12019a;
        public static int string_D2 = 0x7f120222;
        public static int string_D3 = 0x7f1202d3;
        public static int string_D4 = 0x7f12031b;
        public static int string_E = 0x7f12001e;
        public static int string_E0 = 0x7f120129;
        public static int string_E1 = 0x7f12019b;
        public static int string_E2 = 0x7f120223;
        public static int string_E3 = 0x7f1202d4;
        public static int string_E4 = 0x7f12031c;
        public static int string_F = 0x7f12001f;
        public static int string_F0 = 0x7f12012a;
        public static int string_F1 = 0x7f12019c;
        public static int string_F2 = 0x7f120224;
        public static int string_F3 = 0x7f1202d5;
        public static int string_F4 = 0x7f12031d;
        public static int string_G = 0x7f120020;
        public static int string_G0 = 0x7f12012b;
        public static int string_G1 = 0x7f12019d;
        public static int string_G2 = 0x7f120225;
        public static int string_G3 = 0x7f1202d6;
        public static int string_G4 = 0x7f12031e;
        public static int string_H = 0x7f120021;
        public static int string_H0 = 0x7f12012c;
        public static int string_H1 = 0x7f12019e;
        public static int string_H2 = 0x7f120226;
        public static int string_H3 = 0x7f1202dc;
        public static int string_H4 = 0x7f12031f;
        public static int string_I = 0x7f120022;
        public static int string_I0 = 0x7f120169;
        public static int string_I1 = 0x7f12019f;
        public static int string_I2 = 0x7f120227;
        public static int string_I3 = 0x7f1202dd;
        public static int string_I4 = 0x7f120320;
        public static int string_J = 0x7f120023;
        public static int string_J0 = 0x7f12016a;
        public static int string_J1 = 0x7f1201a0;
        public static int string_J2 = 0x7f120228;
        public static int string_J3 = 0x7f1202de;
        public static int string_J4 = 0x7f120321;
        public static int string_K = 0x7f120024;
        public static int string_K0 = 0x7f12016b;
        public static int string_K1 = 0x7f1201a1;
        public static int string_K2 = 0x7f120229;
        public static int string_K3 = 0x7f1202df;
        public static int string_K4 = 0x7f120322;
        public static int string_L = 0x7f120025;
        public static int string_L0 = 0x7f12016d;
        public static int string_L1 = 0x7f1201a2;
        public static int string_L2 = 0x7f12022a;
        public static int string_L3 = 0x7f1202e0;
        public static int string_L4 = 0x7f120325;
        public static int string_M = 0x7f120026;
        public static int string_M0 = 0x7f12016e;
        public static int string_M1 = 0x7f1201a3;
        public static int string_M2 = 0x7f12022b;
        public static int string_M3 = 0x7f1202e1;
        public static int string_M4 = 0x7f120326;
        public static int string_N = 0x7f120027;
        public static int string_N0 = 0x7f120170;
        public static int string_N1 = 0x7f1201a4;
        public static int string_N2 = 0x7f12022c;
        public static int string_N3 = 0x7f1202e2;
        public static int string_N4 = 0x7f120327;
        public static int string_O = 0x7f120028;
        public static int string_O0 = 0x7f120171;
        public static int string_O1 = 0x7f1201a5;
        public static int string_O2 = 0x7f12022d;
        public static int string_O3 = 0x7f1202e3;
        public static int string_O4 = 0x7f120328;
        public static int string_P = 0x7f120029;
        public static int string_P0 = 0x7f120172;
        public static int string_P1 = 0x7f1201a6;
        public static int string_P2 = 0x7f12022e;
        public static int string_P3 = 0x7f1202e4;
        public static int string_P4 = 0x7f120329;
        public static int string_Q = 0x7f12002a;
        public static int string_Q0 = 0x7f120173;
        public static int string_Q1 = 0x7f1201a7;
        public static int string_Q2 = 0x7f12022f;
        public static int string_Q3 = 0x7f1202e5;
        public static int string_Q4 = 0x7f12032a;
        public static int string_R = 0x7f12002b;
        public static int string_R0 = 0x7f120174;
        public static int string_R1 = 0x7f1201a8;
        public static int string_R2 = 0x7f120230;
        public static int string_R3 = 0x7f1202e6;
        public static int string_R4 = 0x7f120333;
        public static int string_S = 0x7f12002c;
        public static int string_S0 = 0x7f120175;
        public static int string_S1 = 0x7f1201a9;
        public static int string_S2 = 0x7f120231;
        public static int string_S3 = 0x7f1202e7;
        public static int string_S4 = 0x7f120334;
        public static int string_T = 0x7f12002d;
        public static int string_T0 = 0x7f120176;
        public static int string_T1 = 0x7f1201aa;
        public static int string_T2 = 0x7f120232;
        public static int string_T3 = 0x7f1202e8;
        public static int string_T4 = 0x7f120337;
        public static int string_U = 0x7f12002e;
        public static int string_U0 = 0x7f120177;
        public static int string_U1 = 0x7f1201ab;
        public static int string_U2 = 0x7f120233;
        public static int string_U3 = 0x7f1202e9;
        public static int string_U4 = 0x7f12033a;
        public static int string_V = 0x7f12002f;
        public static int string_V0 = 0x7f120178;
        public static int string_V1 = 0x7f1201ac;
        public static int string_V2 = 0x7f120234;
        public static int string_V3 = 0x7f1202ea;
        public static int string_V4 = 0x7f12033b;
        public static int string_W = 0x7f120030;
        public static int string_W0 = 0x7f120179;
        public static int string_W1 = 0x7f1201ad;
        public static int string_W2 = 0x7f120235;
        public static int string_W3 = 0x7f1202eb;
        public static int string_W4 = 0x7f12033c;
        public static int string_X = 0x7f120031;
        public static int string_X0 = 0x7f12017a;
        public static int string_X1 = 0x7f1201ae;
        public static int string_X2 = 0x7f120236;
        public static int string_X3 = 0x7f1202ec;
        public static int string_X4 = 0x7f12033d;
        public static int string_Y = 0x7f120032;
        public static int string_Y0 = 0x7f12017b;
        public static int string_Y1 = 0x7f1201af;
        public static int string_Y2 = 0x7f120237;
        public static int string_Y3 = 0x7f1202ed;
        public static int string_Y4 = 0x7f12033e;
        public static int string_Z = 0x7f120033;
        public static int string_Z0 = 0x7f12017c;
        public static int string_Z1 = 0x7f1201b0;
        public static int string_Z2 = 0x7f120238;
        public static int string_Z3 = 0x7f1202ee;
        public static int string_Z4 = 0x7f12033f;
        /**
         * Smallest value in the class, with a low half of zero. Each of the 52 plain-named values
         * a–z and A–Z equals this plus its position from 0 to 51; for example, string_A is this
         * plus 26 (0x1a).
         */
        public static int string_a = 0x7f120000;
        public static int string_a0 = 0x7f120034;
        public static int string_a1 = 0x7f12017d;
        public static int string_a2 = 0x7f1201b1;
        public static int string_a3 = 0x7f120239;
        public static int string_a4 = 0x7f1202ef;
        /**
         * Starts the 5-suffixed series at the number after string_Z4 (0x7f12033f). The series runs
         * to string_x5 at 0x7f12035d, the highest value in Strings.
         */
        public static int string_a5 = 0x7f120340;
        public static int string_b = 0x7f120001;
        public static int string_b0 = 0x7f120035;
        public static int string_b1 = 0x7f12017e;
        public static int string_b2 = 0x7f1201b2;
        public static int string_b3 = 0x7f12023a;
        public static int string_b4 = 0x7f1202f0;
        public static int string_b5 = 0x7f120341;
        public static int string_c = 0x7f120002;
        public static int string_c0 = 0x7f120036;
        public static int string_c1 = 0x7f12017f;
        public static int string_c2 = 0x7f1201b3;
        public static int string_c3 = 0x7f12023b;
        public static int string_c4 = 0x7f1202f1;
        public static int string_c5 = 0x7f120342;
        public static int string_d = 0x7f120003;
        public static int string_d0 = 0x7f120037;
        public static int string_d1 = 0x7f120180;
        public static int string_d2 = 0x7f1201b4;
        public static int string_d3 = 0x7f12023c;
        public static int string_d4 = 0x7f1202f2;
        public static int string_d5 = 0x7f120343;
        public static int string_e = 0x7f120004;
        public static int string_e0 = 0x7f120038;
        public static int string_e1 = 0x7f120181;
        public static int string_e2 = 0x7f1201b5;
        public static int string_e3 = 0x7f12023d;
        public static int string_e4 = 0x7f1202f3;
        public static int string_e5 = 0x7f120344;
        public static int string_f = 0x7f120005;
        public static int string_f0 = 0x7f120039;
        public static int string_f1 = 0x7f120182;
        public static int string_f2 = 0x7f1201b6;
        public static int string_f3 = 0x7f12023e;
        public static int string_f4 = 0x7f1202f4;
        public static int string_f5 = 0x7f120345;
        public static int string_g = 0x7f120006;
        public static int string_g0 = 0x7f12003a;
        public static int string_g1 = 0x7f120183;
        public static int string_g2 = 0x7f1201b7;
        public static int string_g3 = 0x7f12023f;
        public static int string_g4 = 0x7f1202f5;
        public static int string_g5 = 0x7f120346;
        public static int string_h = 0x7f120007;
        public static int string_h0 = 0x7f12003b;
        public static int string_h1 = 0x7f120184;
        public static int string_h2 = 0x7f1201b8;
        public static int string_h3 = 0x7f120240;
        public static int string_h4 = 0x7f1202f6;
        public static int string_h5 = 0x7f120347;
        public static int string_i = 0x7f120008;
        public static int string_i0 = 0x7f12003c;
        public static int string_i1 = 0x7f120185;
        public static int string_i2 = 0x7f1201b9;
        public static int string_i3 = 0x7f120241;
        public static int string_i4 = 0x7f1202f7;
        public static int string_i5 = 0x7f120348;
        public static int string_j = 0x7f120009;
        public static int string_j0 = 0x7f12003d;
        public static int string_j1 = 0x7f120186;
        public static int string_j2 = 0x7f1201ba;
        public static int string_j3 = 0x7f120242;
        public static int string_j4 = 0x7f1202f8;
        public static int string_j5 = 0x7f12034b;
        public static int string_k = 0x7f12000a;
        public static int string_k0 = 0x7f12003e;
        public static int string_k1 = 0x7f120187;
        public static int string_k2 = 0x7f1201bb;
        public static int string_k3 = 0x7f1202ba;
        public static int string_k4 = 0x7f1202f9;
        public static int string_k5 = 0x7f12034c;
        public static int string_l = 0x7f12000b;
        public static int string_l0 = 0x7f12003f;
        public static int string_l1 = 0x7f120188;
        public static int string_l2 = 0x7f1201c3;
        public static int string_l3 = 0x7f1202bb;
        public static int string_l4 = 0x7f1202fa;
        public static int string_l5 = 0x7f12034d;
        public static int string_m = 0x7f12000c;
        public static int string_m0 = 0x7f120040;
        public static int string_m1 = 0x7f120189;
        public static int string_m2 = 0x7f1201c4;
        public static int string_m3 = 0x7f1202bc;
        public static int string_m4 = 0x7f1202fb;
        public static int string_m5 = 0x7f120350;
        public static int string_n = 0x7f12000d;
        public static int string_n0 = 0x7f120041;
        public static int string_n1 = 0x7f12018a;
        public static int string_n2 = 0x7f1201c5;
        public static int string_n3 = 0x7f1202bd;
        public static int string_n4 = 0x7f1202fc;
        public static int string_n5 = 0x7f120351;
        public static int string_o = 0x7f12000e;
        public static int string_o0 = 0x7f120042;
        public static int string_o1 = 0x7f12018b;
        public static int string_o2 = 0x7f1201c6;
        public static int string_o3 = 0x7f1202be;
        public static int string_o4 = 0x7f1202fd;
        public static int string_o5 = 0x7f120352;
        public static int string_p = 0x7f12000f;
        public static int string_p0 = 0x7f120043;
        public static int string_p1 = 0x7f12018c;
        public static int string_p2 = 0x7f1201c8;
        public static int string_p3 = 0x7f1202bf;
        public static int string_p4 = 0x7f1202fe;
        public static int string_p5 = 0x7f120353;
        public static int string_q = 0x7f120010;
        /**
         * First gap in the 0-suffixed series. string_a0 to string_p0 run on consecutive numbers
         * from 0x7f120034 to 0x7f120043, and this value, 0x7f120060, is 0x1d (29) above string_p0.
         */
        public static int string_q0 = 0x7f120060;
        public static int string_q1 = 0x7f12018d;
        public static int string_q2 = 0x7f120215;
        public static int string_q3 = 0x7f1202c0;
        public static int string_q4 = 0x7f1202ff;
        public static int string_q5 = 0x7f120356;
        public static int string_r = 0x7f120011;
        public static int string_r0 = 0x7f120061;
        public static int string_r1 = 0x7f12018e;
        public static int string_r2 = 0x7f120216;
        public static int string_r3 = 0x7f1202c1;
        public static int string_r4 = 0x7f120300;
        public static int string_r5 = 0x7f120357;
        public static int string_s = 0x7f120012;
        public static int string_s0 = 0x7f120062;
        public static int string_s1 = 0x7f12018f;
        public static int string_s2 = 0x7f120217;
        public static int string_s3 = 0x7f1202c2;
        public static int string_s4 = 0x7f120301;
        public static int string_s5 = 0x7f120358;
        public static int string_t = 0x7f120013;
        public static int string_t0 = 0x7f120064;
        public static int string_t1 = 0x7f120190;
        public static int string_t2 = 0x7f120218;
        public static int string_t3 = 0x7f1202c3;
        public static int string_t4 = 0x7f120302;
        public static int string_t5 = 0x7f120359;
        public static int string_u = 0x7f120014;
        public static int string_u0 = 0x7f1200c5;
        public static int string_u1 = 0x7f120191;
        public static int string_u2 = 0x7f120219;
        public static int string_u3 = 0x7f1202c4;
        public static int string_u4 = 0x7f120303;
        public static int string_u5 = 0x7f12035a;
        public static int string_v = 0x7f120015;
        public static int string_v0 = 0x7f120106;
        public static int string_v1 = 0x7f120192;
        public static int string_v2 = 0x7f12021a;
        public static int string_v3 = 0x7f1202cb;
        public static int string_v4 = 0x7f120306;
        public static int string_v5 = 0x7f12035b;
        public static int string_w = 0x7f120016;
        public static int string_w0 = 0x7f120107;
        public static int string_w1 = 0x7f120193;
        public static int string_w2 = 0x7f12021b;
        public static int string_w3 = 0x7f1202cc;
        public static int string_w4 = 0x7f12030c;
        public static int string_w5 = 0x7f12035c;
        public static int string_x = 0x7f120017;
        public static int string_x0 = 0x7f120108;
        public static int string_x1 = 0x7f120194;
        public static int string_x2 = 0x7f12021c;
        public static int string_x3 = 0x7f1202cd;
        public static int string_x4 = 0x7f120310;
        public static int string_x5 = 0x7f12035d;
        public static int string_y = 0x7f120018;
        public static int string_y0 = 0x7f12011e;
        public static int string_y1 = 0x7f120195;
        public static int string_y2 = 0x7f12021d;
        public static int string_y3 = 0x7f1202ce;
        public static int string_y4 = 0x7f120311;
        /**
         * string_y and string_z have no 5-suffixed partner, so these two letters have six entries
         * here while a through x have seven. Numerically, string_z4 (0x7f120312) is followed by
         * string_A4 (0x7f120313), not by a 5-suffixed name.
         */
        public static int string_z = 0x7f120019;
        public static int string_z0 = 0x7f12011f;
        public static int string_z1 = 0x7f120196;
        public static int string_z2 = 0x7f12021e;
        public static int string_z3 = 0x7f1202cf;
        public static int string_z4 = 0x7f120312;
    }

    /**
     * Seventeen values, style_a to style_q, rising in name order. style_a to style_d run
     * consecutively from 0x7f13000e to 0x7f130011, and style_e to style_j from 0x7f13012e to
     * 0x7f130133. The rest are more spread out, from style_k at 0x7f13013c up to style_q at
     * 0x7f1302a7.
     */
    public static final class Style {

        private Style() {
        }

        public static int style_a = 0x7f13000e;
        public static int style_b = 0x7f13000f;
        public static int style_c = 0x7f130010;
        public static int style_d = 0x7f130011;
        /**
         * Jump from style_d (0x7f130011) to 0x7f13012e, 0x11d (285) higher.
         */
        public static int style_e = 0x7f13012e;
        public static int style_f = 0x7f13012f;
        public static int style_g = 0x7f130130;
        public static int style_h = 0x7f130131;
        public static int style_i = 0x7f130132;
        public static int style_j = 0x7f130133;
        public static int style_k = 0x7f13013c;
        public static int style_l = 0x7f13013f;
        public static int style_m = 0x7f130165;
        public static int style_n = 0x7f1301bd;
        public static int style_o = 0x7f1301be;
        public static int style_p = 0x7f1301fd;
        public static int style_q = 0x7f1302a7;
    }

    /**
     * Pairs an int array with seven index values. styleable_a lists the same seven numbers as
     * Attr.attr_a through attr_g in that order, and styleable_b through styleable_h are 0 through
     * 6. Indexing the array with one of them therefore returns the Attr value one letter earlier:
     * styleable_a[styleable_e] is styleable_a[3], which is 0x7f040516, the value of Attr.attr_d.
     */
    public static final class Styleable {

        private Styleable() {
        }

        /**
         * Index 0 into styleable_a, selecting 0x7f0402c9, the same number as Attr.attr_a. The
         * array has seven elements, so any value outside 0 to 6 here would make
         * styleable_a[styleable_b] throw ArrayIndexOutOfBoundsException.
         */
        public static int styleable_b = 0;
        public static int styleable_c = 1;
        public static int styleable_d = 2;
        public static int styleable_e = 3;
        public static int styleable_f = 4;
        public static int styleable_g = 5;
        /**
         * Last valid index, 6, one less than styleable_a.length (7). Reading
         * styleable_a[styleable_h] returns 0x7f0405ee, the value of Attr.attr_g.
         */
        public static int styleable_h = 6;
        /**
         * Declared after the indexes, but the order does not matter: static initialisers run in
         * text order and none of the index fields reads this array. The field is not final and the
         * array is mutable, so code holding it can replace elements or the whole array, and every
         * reader sees the change. Inserting or removing an element shifts later positions, so
         * styleable_b through styleable_h must be renumbered to keep each index pointing at the
         * same Attr value.
         */
        public static int[] styleable_a = new int[]{0x7f0402c9, 0x7f04047f, 0x7f0404a5, 0x7f040516, 0x7f040522, 0x7f040588, 0x7f0405ee};
    }
}
