/*
 * Static Android release checks, each marked with ChecksSdkIntAtLeast so Android Lint accepts a
 * call as an SDK guard. The checks from a (api 11) through p (api 29) return true without reading
 * the device. q to t compare Build.VERSION.SDK_INT with a fixed level. u and v build on the
 * earlier checks and on BuildCompat's preview-aware tests.
 */
package com.google.android.gms.common.util;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.core.os.BuildCompat;

@com.google.android.gms.common.annotation.a
public final class v {
    @ChecksSdkIntAtLeast(api = 12)
    @com.google.android.gms.common.annotation.a
    public static boolean b() {
        // A constant true, so a guard written with this method, or any other method up to p,
        // always passes.
        return true;
    }

    @ChecksSdkIntAtLeast(api = 14)
    @com.google.android.gms.common.annotation.a
    public static boolean c() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 15)
    @com.google.android.gms.common.annotation.a
    public static boolean d() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 16)
    @com.google.android.gms.common.annotation.a
    public static boolean e() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 17)
    @com.google.android.gms.common.annotation.a
    public static boolean f() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 18)
    @com.google.android.gms.common.annotation.a
    public static boolean g() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 19)
    @com.google.android.gms.common.annotation.a
    public static boolean h() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 20)
    @com.google.android.gms.common.annotation.a
    public static boolean i() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 21)
    @com.google.android.gms.common.annotation.a
    public static boolean j() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 22)
    @com.google.android.gms.common.annotation.a
    public static boolean k() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 23)
    @com.google.android.gms.common.annotation.a
    public static boolean l() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 24)
    @com.google.android.gms.common.annotation.a
    public static boolean m() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 26)
    @com.google.android.gms.common.annotation.a
    public static boolean n() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 28)
    @com.google.android.gms.common.annotation.a
    public static boolean o() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 29)
    @com.google.android.gms.common.annotation.a
    public static boolean p() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 30)
    @com.google.android.gms.common.annotation.a
    public static boolean q() {
        // From here on, the running device's SDK_INT is read. For example, on a device reporting
        // 31, q and r are true while s and t are false.
        return Build.VERSION.SDK_INT >= 30;
    }

    @ChecksSdkIntAtLeast(api = 31)
    @com.google.android.gms.common.annotation.a
    public static boolean r() {
        return Build.VERSION.SDK_INT >= 31;
    }

    @ChecksSdkIntAtLeast(api = 32)
    @com.google.android.gms.common.annotation.a
    public static boolean s() {
        return Build.VERSION.SDK_INT >= 32;
    }

    @ChecksSdkIntAtLeast(api = 33)
    @com.google.android.gms.common.annotation.a
    public static boolean t() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @ChecksSdkIntAtLeast(api = 33, codename = "UpsideDownCake")
    @com.google.android.gms.common.annotation.a
    public static boolean u() {
        // Both parts must hold, and && stops at t, so a device below 33 returns false without
        // calling isAtLeastU.
        return t() && BuildCompat.isAtLeastU();
    }

    @ChecksSdkIntAtLeast(api = 34, codename = "VanillaIceCream")
    @com.google.android.gms.common.annotation.a
    public static boolean v() {
        // True only when t, isAtLeastU and isAtLeastV all hold, checked in that order through u.
        return u() && BuildCompat.isAtLeastV();
    }

    /**
     * Private constructor: the class exists only for its static methods.
     */
    private v() {
    }

    @ChecksSdkIntAtLeast(api = 11)
    @com.google.android.gms.common.annotation.a
    public static boolean a() {
        return true;
    }
}
